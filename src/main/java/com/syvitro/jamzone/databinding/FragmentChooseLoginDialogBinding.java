/*
 * Binds the fragment_choose_login_dialog layout, a FrameLayout with a close button, a required
 * login container and an optional content container. inflate creates the tree and passes its root
 * to bind. bind requires close and loginContent and throws a NullPointerException naming whichever
 * is found missing first. It accepts a missing content as null.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class FragmentChooseLoginDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton close;

  /**
   * May be null, unlike every other field; callers must check it before use.
   */
  @Nullable
  public final FrameLayout content;

  @NonNull
  public final FrameLayout loginContent;

  private FragmentChooseLoginDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton close, @Nullable FrameLayout content,
      @NonNull FrameLayout loginContent) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.loginContent = loginContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_choose_login_dialog, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseLoginDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup so a break reports the ID that failed.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      id = R.id.content;
      // With no null check, a missing content is stored as null. Because id is overwritten at the
      // next step before any break, the content ID never appears in the error message.
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);

      id = R.id.login_content;
      FrameLayout loginContent = ViewBindings.findChildViewById(rootView, id);
      if (loginContent == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after close and loginContent were both found.
      return new FragmentChooseLoginDialogBinding((FrameLayout) rootView, close, content,
          loginContent);
    }
    // Example: if close exists but login_content does not, id is R.id.login_content and that
    // resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
