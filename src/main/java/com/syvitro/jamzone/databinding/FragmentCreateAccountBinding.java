/*
 * Wraps the inflated create-account layout in one object that holds typed references to its email,
 * password and coupon fields, its coupon panel, form container, two buttons and a nested loading
 * view. Callers go through either inflate overload or hand an existing view to bind, and every
 * route ends in bind. bind resolves each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The loading view is kept as its own
 * binding, built by passing the found child to LoadingBinding.bind.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;
import com.syvitro.jamzone.ui.CustomEditTextView;

public final class FragmentCreateAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button createAccountButton;

  @NonNull
  public final CustomEditTextView createAccountCoupon;

  @NonNull
  public final LinearLayout createAccountCouponPanel;

  @NonNull
  public final LinearLayout createForm;

  @NonNull
  public final CustomEditTextView email;

  /**
   * Holds the nested binding built from the child found under the loading_view id, not a plain
   * View.
   */
  @NonNull
  public final LoadingBinding loadingView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final CustomEditTextView password;

  /**
   * Only bind calls this, so every reference passed in has already been checked for null.
   */
  private FragmentCreateAccountBinding(@NonNull FrameLayout rootView,
      @NonNull Button createAccountButton, @NonNull CustomEditTextView createAccountCoupon,
      @NonNull LinearLayout createAccountCouponPanel, @NonNull LinearLayout createForm,
      @NonNull CustomEditTextView email, @NonNull LoadingBinding loadingView,
      @NonNull Button loginButton, @NonNull CustomEditTextView password) {
    this.rootView = rootView;
    this.createAccountButton = createAccountButton;
    this.createAccountCoupon = createAccountCoupon;
    this.createAccountCouponPanel = createAccountCouponPanel;
    this.createForm = createForm;
    this.email = email;
    this.loadingView = loadingView;
    this.loginButton = loginButton;
    this.password = password;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout attributes take effect only once the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams; attaching is left
    // to addView below, and a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateAccountBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup, so after any break it still
    // holds the id whose lookup returned null.
    int id;
    // Any break leaves this block and skips the return, so the code after it runs only when a
    // lookup failed.
    missingId: {
      id = R.id.create_account_button;
      Button createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.create_account_coupon;
      CustomEditTextView createAccountCoupon = ViewBindings.findChildViewById(rootView, id);
      if (createAccountCoupon == null) {
        break missingId;
      }

      id = R.id.create_account_coupon_panel;
      LinearLayout createAccountCouponPanel = ViewBindings.findChildViewById(rootView, id);
      if (createAccountCouponPanel == null) {
        break missingId;
      }

      id = R.id.create_form;
      LinearLayout createForm = ViewBindings.findChildViewById(rootView, id);
      if (createForm == null) {
        break missingId;
      }

      id = R.id.email;
      CustomEditTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The nested bind resolves the included layout's own children and can itself throw if one of
      // those is missing.
      LoadingBinding binding_loadingView = LoadingBinding.bind(loadingView);

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.password;
      CustomEditTextView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type would throw
      // ClassCastException here.
      return new FragmentCreateAccountBinding((FrameLayout) rootView, createAccountButton,
          createAccountCoupon, createAccountCouponPanel, createForm, email, binding_loadingView,
          loginButton, password);
    }
    // getResourceName yields the full name in package:type/entry form, so a missing email field
    // gives a message ending in ":id/email".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
