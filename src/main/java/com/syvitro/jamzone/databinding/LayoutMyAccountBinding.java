/*
 * Gives typed access to the views of the layout_my_account layout, whose root is a
 * ConstraintLayout, including a nested LayoutSettingsBinding for the included settings block. Both
 * inflate overloads create the view tree and pass its root to bind. bind resolves twenty-three
 * required children by id in the order listed, wraps the included view in its own binding, and
 * only then builds the instance through the private constructor. Any absent child aborts with a
 * NullPointerException naming its id, so a caller gets either a binding with every field set or
 * none at all.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.syvitro.jamzone.R;

public final class LayoutMyAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnPremiumBanner;

  @NonNull
  public final Button btnProBanner;

  @NonNull
  public final Button btnSettingsInfo;

  @NonNull
  public final CardView cdvPremiumBanner;

  @NonNull
  public final CardView cdvProBanner;

  @NonNull
  public final CardView cdvUserInfo;

  /**
   * Looked up like any other child, so the layout must give this Group the grp_cdv_content id even
   * though it is a ConstraintLayout helper rather than an ordinary widget.
   */
  @NonNull
  public final Group grpCdvContent;

  @NonNull
  public final ImageView imvUserProfile;

  /**
   * Not a view but the binding of the included settings layout, built in bind from the view with
   * id incl_settings. The settings buttons are reached through this field.
   */
  @NonNull
  public final LayoutSettingsBinding inclSettings;

  @NonNull
  public final Button logout;

  @NonNull
  public final ProgressBar prbInfoLoading;

  /**
   * Typed as plain View, so any view class placed under the separator id satisfies bind.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final ImageView subscriptionLevelIndicator;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final TextView txvBuildVersion;

  @NonNull
  public final TextView txvPremiumDesc;

  @NonNull
  public final TextView txvPremiumTitle;

  @NonNull
  public final TextView txvProDesc;

  @NonNull
  public final TextView txvProTitle;

  @NonNull
  public final TextView txvSubscriptionBadge;

  @NonNull
  public final TextView txvUserName;

  @NonNull
  public final TextView txvUserSubscriptionDetail;

  /**
   * Private, so instances come only from bind, after all twenty-three lookups and the nested
   * settings bind have succeeded.
   */
  private LayoutMyAccountBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnPremiumBanner, @NonNull Button btnProBanner,
      @NonNull Button btnSettingsInfo, @NonNull CardView cdvPremiumBanner,
      @NonNull CardView cdvProBanner, @NonNull CardView cdvUserInfo, @NonNull Group grpCdvContent,
      @NonNull ImageView imvUserProfile, @NonNull LayoutSettingsBinding inclSettings,
      @NonNull Button logout, @NonNull ProgressBar prbInfoLoading, @NonNull View separator,
      @NonNull ImageView subscriptionLevelIndicator, @NonNull MaterialTextView title,
      @NonNull TextView txvBuildVersion, @NonNull TextView txvPremiumDesc,
      @NonNull TextView txvPremiumTitle, @NonNull TextView txvProDesc,
      @NonNull TextView txvProTitle, @NonNull TextView txvSubscriptionBadge,
      @NonNull TextView txvUserName, @NonNull TextView txvUserSubscriptionDetail) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnPremiumBanner = btnPremiumBanner;
    this.btnProBanner = btnProBanner;
    this.btnSettingsInfo = btnSettingsInfo;
    this.cdvPremiumBanner = cdvPremiumBanner;
    this.cdvProBanner = cdvProBanner;
    this.cdvUserInfo = cdvUserInfo;
    this.grpCdvContent = grpCdvContent;
    this.imvUserProfile = imvUserProfile;
    this.inclSettings = inclSettings;
    this.logout = logout;
    this.prbInfoLoading = prbInfoLoading;
    this.separator = separator;
    this.subscriptionLevelIndicator = subscriptionLevelIndicator;
    this.title = title;
    this.txvBuildVersion = txvBuildVersion;
    this.txvPremiumDesc = txvPremiumDesc;
    this.txvPremiumTitle = txvPremiumTitle;
    this.txvProDesc = txvProDesc;
    this.txvProTitle = txvProTitle;
    this.txvSubscriptionBadge = txvSubscriptionBadge;
    this.txvUserName = txvUserName;
    this.txvUserSubscriptionDetail = txvUserSubscriptionDetail;
  }

  /**
   * Returns the same ConstraintLayout the binding was built on, narrowing the View return type of
   * ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here, and attaching is done below. With
    // attachToParent true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.layout_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a freshly inflated root or one taken from an existing tree. Nothing is inflated or
   * attached here; views are only looked up and checked.
   */
  @NonNull
  public static LayoutMyAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_login;
      // The lookup result is cast to Button at this assignment, so a view with this id but of
      // another class throws ClassCastException instead of breaking out.
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_premium_banner;
      Button btnPremiumBanner = ViewBindings.findChildViewById(rootView, id);
      if (btnPremiumBanner == null) {
        break missingId;
      }

      id = R.id.btn_pro_banner;
      Button btnProBanner = ViewBindings.findChildViewById(rootView, id);
      if (btnProBanner == null) {
        break missingId;
      }

      id = R.id.btn_settings_info;
      Button btnSettingsInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsInfo == null) {
        break missingId;
      }

      id = R.id.cdv_premium_banner;
      CardView cdvPremiumBanner = ViewBindings.findChildViewById(rootView, id);
      if (cdvPremiumBanner == null) {
        break missingId;
      }

      id = R.id.cdv_pro_banner;
      CardView cdvProBanner = ViewBindings.findChildViewById(rootView, id);
      if (cdvProBanner == null) {
        break missingId;
      }

      id = R.id.cdv_user_info;
      CardView cdvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (cdvUserInfo == null) {
        break missingId;
      }

      id = R.id.grp_cdv_content;
      Group grpCdvContent = ViewBindings.findChildViewById(rootView, id);
      if (grpCdvContent == null) {
        break missingId;
      }

      id = R.id.imv_user_profile;
      ImageView imvUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (imvUserProfile == null) {
        break missingId;
      }

      id = R.id.incl_settings;
      // Fetched as a plain View because only its binding is stored. The root type of the included
      // layout is checked by the cast inside LayoutSettingsBinding.bind.
      View inclSettings = ViewBindings.findChildViewById(rootView, id);
      if (inclSettings == null) {
        break missingId;
      }
      // Runs before the later lookups, so a settings layout missing one of its buttons throws from
      // the nested bind, naming that button, even if a view further down is also missing here.
      LayoutSettingsBinding binding_inclSettings = LayoutSettingsBinding.bind(inclSettings);

      id = R.id.logout;
      Button logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.prb_info_loading;
      ProgressBar prbInfoLoading = ViewBindings.findChildViewById(rootView, id);
      if (prbInfoLoading == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.subscription_level_indicator;
      ImageView subscriptionLevelIndicator = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLevelIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txv_build_version;
      TextView txvBuildVersion = ViewBindings.findChildViewById(rootView, id);
      if (txvBuildVersion == null) {
        break missingId;
      }

      id = R.id.txv_premium_desc;
      TextView txvPremiumDesc = ViewBindings.findChildViewById(rootView, id);
      if (txvPremiumDesc == null) {
        break missingId;
      }

      id = R.id.txv_premium_title;
      TextView txvPremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvPremiumTitle == null) {
        break missingId;
      }

      id = R.id.txv_pro_desc;
      TextView txvProDesc = ViewBindings.findChildViewById(rootView, id);
      if (txvProDesc == null) {
        break missingId;
      }

      id = R.id.txv_pro_title;
      TextView txvProTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvProTitle == null) {
        break missingId;
      }

      id = R.id.txv_subscription_badge;
      TextView txvSubscriptionBadge = ViewBindings.findChildViewById(rootView, id);
      if (txvSubscriptionBadge == null) {
        break missingId;
      }

      id = R.id.txv_user_name;
      TextView txvUserName = ViewBindings.findChildViewById(rootView, id);
      if (txvUserName == null) {
        break missingId;
      }

      id = R.id.txv_user_subscription_detail;
      TextView txvUserSubscriptionDetail = ViewBindings.findChildViewById(rootView, id);
      if (txvUserSubscriptionDetail == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup succeeds, so a root of
      // another type passes all checks and then fails with ClassCastException.
      return new LayoutMyAccountBinding((ConstraintLayout) rootView, btnLogin, btnPremiumBanner,
          btnProBanner, btnSettingsInfo, cdvPremiumBanner, cdvProBanner, cdvUserInfo, grpCdvContent,
          imvUserProfile, binding_inclSettings, logout, prbInfoLoading, separator,
          subscriptionLevelIndicator, title, txvBuildVersion, txvPremiumDesc, txvPremiumTitle,
          txvProDesc, txvProTitle, txvSubscriptionBadge, txvUserName, txvUserSubscriptionDetail);
    }
    // Reached only through a break, with id set to the lookup that returned null. For example, a
    // missing logout button gives "Missing required view with ID: com.syvitro.jamzone:id/logout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
