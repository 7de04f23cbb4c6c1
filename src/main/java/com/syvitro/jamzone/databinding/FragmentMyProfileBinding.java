/*
 * Binds the fragment_my_profile layout under a FrameLayout root and separates views that must
 * exist from views that may be absent. bind stops with a NullPointerException at the first missing
 * required view and wraps the error and loading includes in their own bindings. It looks up
 * credit_email, my_informations, myinformations and start_guideline without checks and stores null
 * when they are not found. Callers must null-check those four fields before use, while the others
 * are guaranteed present.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class FragmentMyProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  /**
   * Nullable: bind stores whatever the lookup returns, so this is null whenever the inflated
   * layout has no credit_email.
   */
  @Nullable
  public final TextView creditEmail;

  @NonNull
  public final TextView creditLeft;

  @NonNull
  public final TextView creditPastille;

  @NonNull
  public final Button creditPurchase;

  /**
   * Included layouts are held as bindings, built by NetworkErrorBinding.bind and
   * LoadingBinding.bind from the included root views.
   */
  @NonNull
  public final NetworkErrorBinding errorView;

  @NonNull
  public final LoadingBinding loadingView;

  /**
   * myInformations and myinformations are separate fields bound to the different IDs
   * my_informations and myinformations; one is a container, the other a button, and their names
   * differ only in letter case.
   */
  @Nullable
  public final FragmentContainerView myInformations;

  @Nullable
  public final Button myinformations;

  @Nullable
  public final Guideline startGuideline;

  /**
   * Nullable arguments sit in the same positions as the nullable fields, and the constructor does
   * not check any argument.
   */
  private FragmentMyProfileBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentView, @Nullable TextView creditEmail,
      @NonNull TextView creditLeft, @NonNull TextView creditPastille, @NonNull Button creditPurchase,
      @NonNull NetworkErrorBinding errorView, @NonNull LoadingBinding loadingView,
      @Nullable FragmentContainerView myInformations, @Nullable Button myinformations,
      @Nullable Guideline startGuideline) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.creditEmail = creditEmail;
    this.creditLeft = creditLeft;
    this.creditPastille = creditPastille;
    this.creditPurchase = creditPurchase;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.myInformations = myInformations;
    this.myinformations = myinformations;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself; attaching happens next only if requested,
    // and it fails on a null parent.
    View root = inflater.inflate(R.layout.fragment_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyProfileBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its ID below;
    // optional views may be null.
    int id;
    // id changes only before required lookups, so the optional lookups never alter which ID the
    // error reports.
    missingId: {
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // Looked up with the ID inline and no null check, so a missing view yields null instead of
      // ending the block.
      TextView creditEmail = ViewBindings.findChildViewById(rootView, R.id.credit_email);

      id = R.id.credit_left;
      TextView creditLeft = ViewBindings.findChildViewById(rootView, id);
      if (creditLeft == null) {
        break missingId;
      }

      id = R.id.credit_pastille;
      TextView creditPastille = ViewBindings.findChildViewById(rootView, id);
      if (creditPastille == null) {
        break missingId;
      }

      id = R.id.credit_purchase;
      Button creditPurchase = ViewBindings.findChildViewById(rootView, id);
      if (creditPurchase == null) {
        break missingId;
      }

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Called only after errorView is known to be non-null; any exception from it propagates out
      // of bind.
      NetworkErrorBinding binding_errorView = NetworkErrorBinding.bind(errorView);

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingBinding binding_loadingView = LoadingBinding.bind(loadingView);

      // Optional like credit_email: for example, with my_informations absent and everything else
      // present, bind still returns, with myInformations null.
      FragmentContainerView myInformations = ViewBindings.findChildViewById(rootView,
          R.id.my_informations);

      Button myinformations = ViewBindings.findChildViewById(rootView, R.id.myinformations);

      Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.start_guideline);

      // Throws ClassCastException if the root is not a FrameLayout, even when every required view
      // was found.
      return new FragmentMyProfileBinding((FrameLayout) rootView, contentView, creditEmail,
          creditLeft, creditPastille, creditPurchase, binding_errorView, binding_loadingView,
          myInformations, myinformations, startGuideline);
    }
    // Only required IDs reach here; for example, if loading_view is missing, error_view has
    // already been bound and the message names loading_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
