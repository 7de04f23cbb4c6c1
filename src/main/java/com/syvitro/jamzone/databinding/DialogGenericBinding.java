/*
 * Holds typed references to the three views of the dialog_generic layout: a title text, a close
 * image and a fragment container. inflate builds the layout detached, attaches it if asked, and
 * passes the root to bind. bind requires all three views and throws, naming the first one it
 * cannot find.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

/**
 * Binding for dialog_generic: a title, a close button and the container for the hosted fragment.
 */
public final class DialogGenericBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so that view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fcvGenericContent;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final TextView title;

  private DialogGenericBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fcvGenericContent, @NonNull ImageView imvClose,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.fcvGenericContent = fcvGenericContent;
    this.imvClose = imvClose;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A detached inflate keeps bind working on the layout root; attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenericBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up in this order, so when several views are absent the error names the container
      // first.
      id = R.id.fcv_generic_content;
      FragmentContainerView fcvGenericContent = ViewBindings.findChildViewById(rootView, id);
      if (fcvGenericContent == null) {
        break missingId;
      }

      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogGenericBinding((LinearLayout) rootView, fcvGenericContent, imvClose, title);
    }
    // Reports the full resource name of the missing ID, for example package:id/imv_close when only
    // the close view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
