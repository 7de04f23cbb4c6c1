/*
 * Gives typed access to the fragment_login layout: a FrameLayout root with three buttons, two
 * CustomEditTextView fields, a LinearLayout container and an included loading layout. inflate
 * builds the tree and passes it to bind. bind looks up seven ids, wraps the included view in its
 * own LoadingBinding, and returns a binding holding every reference, or throws on the first id it
 * cannot find.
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

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button createAccountButton;

  @NonNull
  public final LinearLayout createAccountContentView;

  @NonNull
  public final CustomEditTextView email;

  /**
   * Holds the binding made by LoadingBinding.bind from the view at loading_view, not that view
   * itself.
   */
  @NonNull
  public final LoadingBinding loadingView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final CustomEditTextView password;

  @NonNull
  public final Button passwordLost;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; no field is ever
   * null.
   */
  private FragmentLoginBinding(@NonNull FrameLayout rootView,
      @NonNull Button createAccountButton, @NonNull LinearLayout createAccountContentView,
      @NonNull CustomEditTextView email, @NonNull LoadingBinding loadingView,
      @NonNull Button loginButton, @NonNull CustomEditTextView password,
      @NonNull Button passwordLost) {
    this.rootView = rootView;
    this.createAccountButton = createAccountButton;
    this.createAccountContentView = createAccountContentView;
    this.email = email;
    this.loadingView = loadingView;
    this.loginButton = loginButton;
    this.password = password;
    this.passwordLost = passwordLost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to derive the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it while still returning the
    // layout's own root. addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in this order and the first absent one is reported, e.g. "Missing required
   * view with ID: com.syvitro.jamzone:id/email".
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.create_account_button;
      Button createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.create_account_content_view;
      LinearLayout createAccountContentView = ViewBindings.findChildViewById(rootView, id);
      if (createAccountContentView == null) {
        break missingId;
      }

      id = R.id.email;
      CustomEditTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Only the include's root is fetched here, as a plain View; its contents are handled on the
      // next line.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The included layout is bound before login_button is looked up, so if this throws, none of
      // the remaining ids are checked.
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

      id = R.id.password_lost;
      Button passwordLost = ViewBindings.findChildViewById(rootView, id);
      if (passwordLost == null) {
        break missingId;
      }

      // Arguments are positional and three are Buttons, so reordering them still compiles yet
      // swaps fields; keep this call in step with the constructor.
      return new FragmentLoginBinding((FrameLayout) rootView, createAccountButton,
          createAccountContentView, email, binding_loadingView, loginButton, password,
          passwordLost);
    }
    // id still holds the last id assigned, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
