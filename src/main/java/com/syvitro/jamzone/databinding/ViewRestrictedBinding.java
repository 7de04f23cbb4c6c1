/*
 * Binds the view_restricted layout: a ConstraintLayout root with a close ImageView and a
 * description TextView. Both inflate overloads end in bind, which resolves the two children by id
 * and either returns the binding or throws naming the absent one.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class ViewRestrictedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvCloseRestricted;

  @NonNull
  public final TextView txvRestrictedDescription;

  /**
   * Private, so every instance comes from bind with both children already found.
   */
  private ViewRestrictedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvCloseRestricted, @NonNull TextView txvRestrictedDescription) {
    this.rootView = rootView;
    this.imvCloseRestricted = imvCloseRestricted;
    this.txvRestrictedDescription = txvRestrictedDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRestrictedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRestrictedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value. parent only contributes
    // layout params, and attaching, if requested, follows through addView.
    View root = inflater.inflate(R.layout.view_restricted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRestrictedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // imv_close_restricted is sought first, so if both children are missing the message names that
    // id.
    missingId: {
      id = R.id.imv_close_restricted;
      ImageView imvCloseRestricted = ViewBindings.findChildViewById(rootView, id);
      if (imvCloseRestricted == null) {
        break missingId;
      }

      id = R.id.txv_restricted_description;
      TextView txvRestrictedDescription = ViewBindings.findChildViewById(rootView, id);
      if (txvRestrictedDescription == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ViewRestrictedBinding((ConstraintLayout) rootView, imvCloseRestricted,
          txvRestrictedDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
