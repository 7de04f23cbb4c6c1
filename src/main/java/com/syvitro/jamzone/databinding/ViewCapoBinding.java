/*
 * Binds the view_capo layout: a ConstraintLayout root holding a Group named content, an icon, a
 * text label and a value text. Callers inflate through either inflate overload or bind an existing
 * root. bind resolves the four children in order and throws naming the first absent one.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class ViewCapoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn child, yet bind still requires it by
   * id like the others.
   */
  @NonNull
  public final Group content;

  @NonNull
  public final AppCompatImageView icCapoIcon;

  @NonNull
  public final AppCompatTextView icCapoText;

  @NonNull
  public final AppCompatTextView icCapoValue;

  private ViewCapoBinding(@NonNull ConstraintLayout rootView, @NonNull Group content,
      @NonNull AppCompatImageView icCapoIcon, @NonNull AppCompatTextView icCapoText,
      @NonNull AppCompatTextView icCapoValue) {
    this.rootView = rootView;
    this.content = content;
    this.icCapoIcon = icCapoIcon;
    this.icCapoText = icCapoText;
    this.icCapoValue = icCapoValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCapoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCapoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false is what makes the inflater return the inflated root instead of parent.
    // Attaching then happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_capo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCapoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is overwritten before each lookup, so after a break it names the view that was not found.
    // For example, with content and ic_capo_icon present but ic_capo_text absent, the message
    // names ic_capo_text and ic_capo_value is never searched.
    missingId: {
      id = R.id.content;
      Group content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ic_capo_icon;
      AppCompatImageView icCapoIcon = ViewBindings.findChildViewById(rootView, id);
      if (icCapoIcon == null) {
        break missingId;
      }

      id = R.id.ic_capo_text;
      AppCompatTextView icCapoText = ViewBindings.findChildViewById(rootView, id);
      if (icCapoText == null) {
        break missingId;
      }

      id = R.id.ic_capo_value;
      AppCompatTextView icCapoValue = ViewBindings.findChildViewById(rootView, id);
      if (icCapoValue == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ViewCapoBinding((ConstraintLayout) rootView, content, icCapoIcon, icCapoText,
          icCapoValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
