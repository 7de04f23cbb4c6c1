/*
 * Binds the fragment_change_password layout: an included app bar, an included loading view, three
 * CustomEditTextView fields for old, new and confirmed password, and two LinearLayout sections,
 * one for the form and one for the updated state, each with its own button. inflate creates the
 * tree and calls bind. bind resolves every child by ID and wraps both includes in their own
 * binding classes. It either returns a binding whose fields are all non-null or throws a
 * NullPointerException naming the first absent ID.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;
import com.syvitro.jamzone.ui.CustomEditTextView;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutAppBarBinding inclAppBar;

  /**
   * Holds the nested LoadingBinding for the included loading view, not the include's root View.
   */
  @NonNull
  public final LoadingBinding loadingView;

  @NonNull
  public final CustomEditTextView newPassword;

  @NonNull
  public final CustomEditTextView newPasswordConfirmation;

  @NonNull
  public final CustomEditTextView oldPassword;

  /**
   * passwordForm and passwordUpdated are separate containers, letting a caller show one and hide
   * the other as the screen moves from entry to the updated state.
   */
  @NonNull
  public final LinearLayout passwordForm;

  @NonNull
  public final LinearLayout passwordUpdated;

  @NonNull
  public final AppCompatButton passwordUpdatedButton;

  @NonNull
  public final Button updatePasswordButton;

  private FragmentChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAppBarBinding inclAppBar, @NonNull LoadingBinding loadingView,
      @NonNull CustomEditTextView newPassword,
      @NonNull CustomEditTextView newPasswordConfirmation,
      @NonNull CustomEditTextView oldPassword, @NonNull LinearLayout passwordForm,
      @NonNull LinearLayout passwordUpdated, @NonNull AppCompatButton passwordUpdatedButton,
      @NonNull Button updatePasswordButton) {
    this.rootView = rootView;
    this.inclAppBar = inclAppBar;
    this.loadingView = loadingView;
    this.newPassword = newPassword;
    this.newPasswordConfirmation = newPasswordConfirmation;
    this.oldPassword = oldPassword;
    this.passwordForm = passwordForm;
    this.passwordUpdated = passwordUpdated;
    this.passwordUpdatedButton = passwordUpdatedButton;
    this.updatePasswordButton = updatePasswordButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, giving a detached tree without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so inflate returns the layout root rather than parent; attaching
    // happens by hand below.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent whenever attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block turns any failed lookup into a single exit. id always holds the ID last
    // searched.
    missingId: {
      id = R.id.incl_app_bar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      // The nested app-bar binding is built right after its include is found, before any later
      // lookup runs.
      LayoutAppBarBinding binding_inclAppBar = LayoutAppBarBinding.bind(inclAppBar);

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Two include bindings are built in this method, and each is stored instead of its include
      // View.
      LoadingBinding binding_loadingView = LoadingBinding.bind(loadingView);

      id = R.id.new_password;
      // All three password fields are required; a layout missing any of them fails here rather
      // than leaving a null field.
      CustomEditTextView newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.new_password_confirmation;
      CustomEditTextView newPasswordConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordConfirmation == null) {
        break missingId;
      }

      id = R.id.old_password;
      CustomEditTextView oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.password_form;
      LinearLayout passwordForm = ViewBindings.findChildViewById(rootView, id);
      if (passwordForm == null) {
        break missingId;
      }

      id = R.id.password_updated;
      LinearLayout passwordUpdated = ViewBindings.findChildViewById(rootView, id);
      if (passwordUpdated == null) {
        break missingId;
      }

      id = R.id.password_updated_button;
      AppCompatButton passwordUpdatedButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordUpdatedButton == null) {
        break missingId;
      }

      id = R.id.update_password_button;
      Button updatePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (updatePasswordButton == null) {
        break missingId;
      }

      // The root cast runs only once every child, including both nested bindings, has been
      // resolved. The argument order must match the constructor's parameters.
      return new FragmentChangePasswordBinding((ConstraintLayout) rootView, binding_inclAppBar,
          binding_loadingView, newPassword, newPasswordConfirmation, oldPassword, passwordForm,
          passwordUpdated, passwordUpdatedButton, updatePasswordButton);
    }
    // Example: if password_updated_button is absent, every earlier view was found, and id is
    // R.id.password_updated_button. The message therefore names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
