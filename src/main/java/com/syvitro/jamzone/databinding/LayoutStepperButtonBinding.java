/*
 * Wraps a stepper layout whose root is a CardView holding two image views, one for decrement and
 * one for increment, so callers reach them as typed fields instead of looking them up by id. Both
 * inflate overloads lead into bind, which checks the required children and then either builds the
 * instance or throws naming the first absent id.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class LayoutStepperButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivDecrement;

  @NonNull
  public final AppCompatImageView ivIncrement;

  private LayoutStepperButtonBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivDecrement, @NonNull AppCompatImageView ivIncrement) {
    this.rootView = rootView;
    this.ivDecrement = ivDecrement;
    this.ivIncrement = ivIncrement;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStepperButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStepperButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater use its layout parameters, while false leaves attaching to
    // the explicit addView below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_stepper_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStepperButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labeled block leaves id
    // pointing at the view that was not found.
    missingId: {
      id = R.id.iv_decrement;
      AppCompatImageView ivDecrement = ViewBindings.findChildViewById(rootView, id);
      if (ivDecrement == null) {
        break missingId;
      }

      id = R.id.iv_increment;
      AppCompatImageView ivIncrement = ViewBindings.findChildViewById(rootView, id);
      if (ivIncrement == null) {
        break missingId;
      }

      // The root itself must be a CardView; any other root type makes this cast throw
      // ClassCastException rather than the missing-view error.
      return new LayoutStepperButtonBinding((CardView) rootView, ivDecrement, ivIncrement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
