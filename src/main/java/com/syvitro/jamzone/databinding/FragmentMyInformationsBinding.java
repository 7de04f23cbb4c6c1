/*
 * Holds typed references to the named views of the fragment_my_informations layout, so callers use
 * fields instead of repeated ID lookups. Both inflate methods create the root and end in bind, and
 * bind can also take a root inflated elsewhere. bind looks up each required view by ID in a fixed
 * order, wraps the included app bar with LayoutAppBarBinding.bind, and passes everything to the
 * private constructor. The first view it cannot find stops the process with a NullPointerException
 * naming that view's resource. Every field is final and set once, so an instance stays tied to the
 * root it was built from.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

/**
 * Implementing ViewBinding lets code written against that interface reach the layout root through
 * getRoot without knowing this concrete class.
 */
public final class FragmentMyInformationsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDeleteAccount;

  @NonNull
  public final Button btnManageSubscription;

  @NonNull
  public final ConstraintLayout cellBirthday;

  @NonNull
  public final ConstraintLayout cellEmail;

  @NonNull
  public final ConstraintLayout cellFirstName;

  @NonNull
  public final ConstraintLayout cellLastName;

  @NonNull
  public final ConstraintLayout cellPassword;

  @NonNull
  public final ConstraintLayout cellSubscription;

  /**
   * Declared as TextView rather than EditText like the other edt fields, so methods specific to
   * EditText need a cast.
   */
  @NonNull
  public final TextView edtBirthDate;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtFirstName;

  @NonNull
  public final EditText edtLastName;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final ImageView imvBirthDate;

  @NonNull
  public final AppCompatImageView imvEmail;

  @NonNull
  public final ImageView imvFirstName;

  @NonNull
  public final ImageView imvLastName;

  @NonNull
  public final AppCompatImageView imvPassword;

  @NonNull
  public final ImageView imvPasswordChevron;

  @NonNull
  public final ImageView imvSubscription;

  /**
   * Held as a binding rather than a raw View; bind builds it from the included root with
   * LayoutAppBarBinding.bind.
   */
  @NonNull
  public final LayoutAppBarBinding inclAppBar;

  @NonNull
  public final ScrollView scvContent;

  @NonNull
  public final TextView txvBirthDate;

  @NonNull
  public final TextView txvEmail;

  @NonNull
  public final TextView txvFirstName;

  @NonNull
  public final TextView txvLastName;

  @NonNull
  public final TextView txvPassword;

  @NonNull
  public final TextView txvSubscription;

  @NonNull
  public final TextView txvSubscriptionDesc;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found and is non-null.
   */
  private FragmentMyInformationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDeleteAccount, @NonNull Button btnManageSubscription,
      @NonNull ConstraintLayout cellBirthday, @NonNull ConstraintLayout cellEmail,
      @NonNull ConstraintLayout cellFirstName, @NonNull ConstraintLayout cellLastName,
      @NonNull ConstraintLayout cellPassword, @NonNull ConstraintLayout cellSubscription,
      @NonNull TextView edtBirthDate, @NonNull EditText edtEmail, @NonNull EditText edtFirstName,
      @NonNull EditText edtLastName, @NonNull EditText edtPassword, @NonNull ImageView imvBirthDate,
      @NonNull AppCompatImageView imvEmail, @NonNull ImageView imvFirstName,
      @NonNull ImageView imvLastName, @NonNull AppCompatImageView imvPassword,
      @NonNull ImageView imvPasswordChevron, @NonNull ImageView imvSubscription,
      @NonNull LayoutAppBarBinding inclAppBar, @NonNull ScrollView scvContent,
      @NonNull TextView txvBirthDate, @NonNull TextView txvEmail, @NonNull TextView txvFirstName,
      @NonNull TextView txvLastName, @NonNull TextView txvPassword,
      @NonNull TextView txvSubscription, @NonNull TextView txvSubscriptionDesc) {
    this.rootView = rootView;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnManageSubscription = btnManageSubscription;
    this.cellBirthday = cellBirthday;
    this.cellEmail = cellEmail;
    this.cellFirstName = cellFirstName;
    this.cellLastName = cellLastName;
    this.cellPassword = cellPassword;
    this.cellSubscription = cellSubscription;
    this.edtBirthDate = edtBirthDate;
    this.edtEmail = edtEmail;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtPassword = edtPassword;
    this.imvBirthDate = imvBirthDate;
    this.imvEmail = imvEmail;
    this.imvFirstName = imvFirstName;
    this.imvLastName = imvLastName;
    this.imvPassword = imvPassword;
    this.imvPasswordChevron = imvPasswordChevron;
    this.imvSubscription = imvSubscription;
    this.inclAppBar = inclAppBar;
    this.scvContent = scvContent;
    this.txvBirthDate = txvBirthDate;
    this.txvEmail = txvEmail;
    this.txvFirstName = txvFirstName;
    this.txvLastName = txvLastName;
    this.txvPassword = txvPassword;
    this.txvSubscription = txvSubscription;
    this.txvSubscriptionDesc = txvSubscriptionDesc;
  }

  /**
   * Returns the same object that bind received as rootView, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentMyInformationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyInformationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the inflater returns the layout's
    // own root rather than parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_my_informations, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so attachToParent true with a null parent
      // throws a NullPointerException here.
      parent.addView(root);
    }
    // bind runs on the new root in both cases, so a layout that lacks any required ID fails as
    // soon as it is inflated.
    return bind(root);
  }

  /**
   * The root passed in must be a ConstraintLayout, or the cast in the final return throws
   * ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static FragmentMyInformationsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its ID below.
    int id;
    // id is reassigned before each lookup so that on break it still holds the ID that failed;
    // because the lookups run in this order, only the first missing view listed is reported when
    // several are missing.
    missingId: {
      id = R.id.btn_delete_account;
      // ViewBindings.findChildViewById searches below rootView and returns null instead of
      // throwing when no view has the ID.
      Button btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btn_manage_subscription;
      Button btnManageSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnManageSubscription == null) {
        break missingId;
      }

      id = R.id.cell_birthday;
      ConstraintLayout cellBirthday = ViewBindings.findChildViewById(rootView, id);
      if (cellBirthday == null) {
        break missingId;
      }

      id = R.id.cell_email;
      ConstraintLayout cellEmail = ViewBindings.findChildViewById(rootView, id);
      if (cellEmail == null) {
        break missingId;
      }

      id = R.id.cell_first_name;
      ConstraintLayout cellFirstName = ViewBindings.findChildViewById(rootView, id);
      if (cellFirstName == null) {
        break missingId;
      }

      id = R.id.cell_last_name;
      ConstraintLayout cellLastName = ViewBindings.findChildViewById(rootView, id);
      if (cellLastName == null) {
        break missingId;
      }

      id = R.id.cell_password;
      ConstraintLayout cellPassword = ViewBindings.findChildViewById(rootView, id);
      if (cellPassword == null) {
        break missingId;
      }

      id = R.id.cell_subscription;
      ConstraintLayout cellSubscription = ViewBindings.findChildViewById(rootView, id);
      if (cellSubscription == null) {
        break missingId;
      }

      id = R.id.edt_birth_date;
      TextView edtBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (edtBirthDate == null) {
        break missingId;
      }

      id = R.id.edt_email;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_first_name;
      EditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edt_last_name;
      EditText edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.edt_password;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.imv_birth_date;
      ImageView imvBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (imvBirthDate == null) {
        break missingId;
      }

      id = R.id.imv_email;
      AppCompatImageView imvEmail = ViewBindings.findChildViewById(rootView, id);
      if (imvEmail == null) {
        break missingId;
      }

      id = R.id.imv_first_name;
      ImageView imvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (imvFirstName == null) {
        break missingId;
      }

      id = R.id.imv_last_name;
      ImageView imvLastName = ViewBindings.findChildViewById(rootView, id);
      if (imvLastName == null) {
        break missingId;
      }

      id = R.id.imv_password;
      AppCompatImageView imvPassword = ViewBindings.findChildViewById(rootView, id);
      if (imvPassword == null) {
        break missingId;
      }

      id = R.id.imv_password_chevron;
      ImageView imvPasswordChevron = ViewBindings.findChildViewById(rootView, id);
      if (imvPasswordChevron == null) {
        break missingId;
      }

      id = R.id.imv_subscription;
      ImageView imvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (imvSubscription == null) {
        break missingId;
      }

      id = R.id.incl_app_bar;
      // The include is fetched as a plain View; the typed wrapper comes from
      // LayoutAppBarBinding.bind on the next step.
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception it raises leaves bind before
      // scv_content and the text views are checked.
      LayoutAppBarBinding binding_inclAppBar = LayoutAppBarBinding.bind(inclAppBar);

      id = R.id.scv_content;
      ScrollView scvContent = ViewBindings.findChildViewById(rootView, id);
      if (scvContent == null) {
        break missingId;
      }

      id = R.id.txv_birth_date;
      TextView txvBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (txvBirthDate == null) {
        break missingId;
      }

      id = R.id.txv_email;
      TextView txvEmail = ViewBindings.findChildViewById(rootView, id);
      if (txvEmail == null) {
        break missingId;
      }

      id = R.id.txv_first_name;
      TextView txvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (txvFirstName == null) {
        break missingId;
      }

      id = R.id.txv_last_name;
      TextView txvLastName = ViewBindings.findChildViewById(rootView, id);
      if (txvLastName == null) {
        break missingId;
      }

      id = R.id.txv_password;
      TextView txvPassword = ViewBindings.findChildViewById(rootView, id);
      if (txvPassword == null) {
        break missingId;
      }

      id = R.id.txv_subscription;
      TextView txvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (txvSubscription == null) {
        break missingId;
      }

      id = R.id.txv_subscription_desc;
      TextView txvSubscriptionDesc = ViewBindings.findChildViewById(rootView, id);
      if (txvSubscriptionDesc == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded; arguments must follow the constructor's
      // parameter order, and many share a type, so two swapped arguments would still compile.
      return new FragmentMyInformationsBinding((ConstraintLayout) rootView, btnDeleteAccount,
          btnManageSubscription, cellBirthday, cellEmail, cellFirstName, cellLastName, cellPassword,
          cellSubscription, edtBirthDate, edtEmail, edtFirstName, edtLastName, edtPassword,
          imvBirthDate, imvEmail, imvFirstName, imvLastName, imvPassword, imvPasswordChevron,
          imvSubscription, binding_inclAppBar, scvContent, txvBirthDate, txvEmail, txvFirstName,
          txvLastName, txvPassword, txvSubscription, txvSubscriptionDesc);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, and
    // itself throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if cell_email is absent, the lookups stop right after cell_birthday succeeds
    // and the message ends with id/cell_email.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
