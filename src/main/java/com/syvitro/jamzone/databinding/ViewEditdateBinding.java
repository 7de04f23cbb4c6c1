/*
 * Binds the view_editdate layout, whose root is typed as plain View and also serves as ccContent.
 * bind resolves the error, icon, label and value children in that order. The binding is built only
 * if all are found; otherwise a NullPointerException names the first missing id.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class ViewEditdateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The same object as rootView, set in bind without a lookup.
   */
  @NonNull
  public final View ccContent;

  @NonNull
  public final TextView viewError;

  @NonNull
  public final ImageView viewIcon;

  @NonNull
  public final TextView viewLabel;

  @NonNull
  public final TextView viewValue;

  private ViewEditdateBinding(@NonNull View rootView, @NonNull View ccContent,
      @NonNull TextView viewError, @NonNull ImageView viewIcon, @NonNull TextView viewLabel,
      @NonNull TextView viewValue) {
    this.rootView = rootView;
    this.ccContent = ccContent;
    this.viewError = viewError;
    this.viewIcon = viewIcon;
    this.viewLabel = viewLabel;
    this.viewValue = viewValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root. parent is only used for
    // layout params unless attachToParent adds the root afterwards.
    View root = inflater.inflate(R.layout.view_editdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // No findChildViewById for ccContent: the root itself fills this role, so it can never be
      // missing, and id is first set by the view_error lookup.
      View ccContent = rootView;

      id = R.id.view_error;
      TextView viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      id = R.id.view_label;
      TextView viewLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewLabel == null) {
        break missingId;
      }

      id = R.id.view_value;
      TextView viewValue = ViewBindings.findChildViewById(rootView, id);
      if (viewValue == null) {
        break missingId;
      }

      // rootView is passed uncast and twice, as the root and as ccContent, so a root of any View
      // subclass is accepted.
      return new ViewEditdateBinding(rootView, ccContent, viewError, viewIcon, viewLabel,
          viewValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
