/*
 * Binds the view_edittext layout: a root typed as plain View, with a clear ImageButton, error and
 * label TextViews, an icon, and an AppCompatEditText value field. inflate produces the tree, and
 * bind looks up all five children, failing with the resource name of the first one not found.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class ViewEdittextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton viewClear;

  @NonNull
  public final TextView viewError;

  @NonNull
  public final ImageView viewIcon;

  @NonNull
  public final TextView viewLabel;

  /**
   * The editable field is typed AppCompatEditText, so a view of an unrelated class under
   * view_value makes bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatEditText viewValue;

  private ViewEdittextBinding(@NonNull View rootView, @NonNull ImageButton viewClear,
      @NonNull TextView viewError, @NonNull ImageView viewIcon, @NonNull TextView viewLabel,
      @NonNull AppCompatEditText viewValue) {
    this.rootView = rootView;
    this.viewClear = viewClear;
    this.viewError = viewError;
    this.viewIcon = viewIcon;
    this.viewLabel = viewLabel;
    this.viewValue = viewValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Typed View, not a layout subclass, so bind applies no cast to the root.
    return rootView;
  }

  @NonNull
  public static ViewEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_edittext, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEdittextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in the order clear, error, icon, label, value. The first null breaks out
    // with id still holding that view's id.
    missingId: {
      id = R.id.view_clear;
      ImageButton viewClear = ViewBindings.findChildViewById(rootView, id);
      if (viewClear == null) {
        break missingId;
      }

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
      AppCompatEditText viewValue = ViewBindings.findChildViewById(rootView, id);
      if (viewValue == null) {
        break missingId;
      }

      // All five fields are non-null here, which the @NonNull fields rely on.
      return new ViewEdittextBinding(rootView, viewClear, viewError, viewIcon, viewLabel,
          viewValue);
    }
    // Converts the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
