/*
 * Binds the forgot-password layout, a ConstraintLayout root, to one object with typed references
 * to its email field, send button, confirmation text, two linear-layout panels, a go-to-login
 * button, an included app bar and a loading view. Both inflate overloads end in bind. bind
 * resolves the eight children in a fixed order, building nested bindings for the app bar and
 * loading view. It throws a NullPointerException naming the first id it cannot find, so all eight
 * are required.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;
import com.syvitro.jamzone.ui.CustomEditTextView;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button forgotButton;

  @NonNull
  public final TextView forgotConfirmation;

  @NonNull
  public final LinearLayout forgotContent;

  @NonNull
  public final CustomEditTextView forgotEmail;

  @NonNull
  public final Button forgotGoToLogin;

  @NonNull
  public final LinearLayout forgotSent;

  /**
   * Unlike the discover binding, the app bar here is required and never null.
   */
  @NonNull
  public final LayoutAppBarBinding inclAppBar;

  /**
   * Nested binding created from the loading_view child.
   */
  @NonNull
  public final LoadingBinding loadingView;

  /**
   * Private, so the only instances are those bind builds after every child has been found.
   */
  private FragmentForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button forgotButton, @NonNull TextView forgotConfirmation,
      @NonNull LinearLayout forgotContent, @NonNull CustomEditTextView forgotEmail,
      @NonNull Button forgotGoToLogin, @NonNull LinearLayout forgotSent,
      @NonNull LayoutAppBarBinding inclAppBar, @NonNull LoadingBinding loadingView) {
    this.rootView = rootView;
    this.forgotButton = forgotButton;
    this.forgotConfirmation = forgotConfirmation;
    this.forgotContent = forgotContent;
    this.forgotEmail = forgotEmail;
    this.forgotGoToLogin = forgotGoToLogin;
    this.forgotSent = forgotSent;
    this.inclAppBar = inclAppBar;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment; the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attachment happens only through the explicit addView; the parent
    // still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error path after the block can report the id that
    // failed.
    int id;
    // A break from any failed lookup skips the return and falls through to the exception below.
    missingId: {
      id = R.id.forgot_button;
      Button forgotButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotButton == null) {
        break missingId;
      }

      id = R.id.forgot_confirmation;
      TextView forgotConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (forgotConfirmation == null) {
        break missingId;
      }

      id = R.id.forgot_content;
      LinearLayout forgotContent = ViewBindings.findChildViewById(rootView, id);
      if (forgotContent == null) {
        break missingId;
      }

      id = R.id.forgot_email;
      CustomEditTextView forgotEmail = ViewBindings.findChildViewById(rootView, id);
      if (forgotEmail == null) {
        break missingId;
      }

      id = R.id.forgot_go_to_login;
      Button forgotGoToLogin = ViewBindings.findChildViewById(rootView, id);
      if (forgotGoToLogin == null) {
        break missingId;
      }

      id = R.id.forgot_sent;
      LinearLayout forgotSent = ViewBindings.findChildViewById(rootView, id);
      if (forgotSent == null) {
        break missingId;
      }

      id = R.id.incl_app_bar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      // LayoutAppBarBinding.bind checks the app bar's own children and may throw before
      // loading_view is looked up.
      LayoutAppBarBinding binding_inclAppBar = LayoutAppBarBinding.bind(inclAppBar);

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingBinding binding_loadingView = LoadingBinding.bind(loadingView);

      // The root is cast to ConstraintLayout, so the layout's root element must be one or this
      // throws ClassCastException.
      return new FragmentForgotPasswordBinding((ConstraintLayout) rootView, forgotButton,
          forgotConfirmation, forgotContent, forgotEmail, forgotGoToLogin, forgotSent,
          binding_inclAppBar, binding_loadingView);
    }
    // If every view but loading_view is present, id is R.id.loading_view and the message reads
    // "Missing required view with ID: " followed by its full resource name ending in
    // ":id/loading_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
