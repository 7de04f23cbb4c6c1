/*
 * Holds typed references to the views of the view_simplification layout: a ConstraintLayout root,
 * three MaterialButtons, a MaterialButtonToggleGroup, a text view and a plain View. Both inflate
 * methods build the view tree and pass its root to bind. bind looks up each child by id and either
 * returns an instance with every field filled or throws if a view is absent. The fields are final
 * and set once in the private constructor, so every instance handed out holds non-null references.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.syvitro.jamzone.R;

public final class ViewSimplificationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSimplify1;

  @NonNull
  public final MaterialButton btnSimplify2;

  @NonNull
  public final MaterialButton btnSimplify3;

  @NonNull
  public final View disabledView;

  @NonNull
  public final MaterialButtonToggleGroup tglSimplifyGroup;

  @NonNull
  public final AppCompatTextView txvSimplifyValue;

  private ViewSimplificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSimplify1, @NonNull MaterialButton btnSimplify2,
      @NonNull MaterialButton btnSimplify3, @NonNull View disabledView,
      @NonNull MaterialButtonToggleGroup tglSimplifyGroup,
      @NonNull AppCompatTextView txvSimplifyValue) {
    this.rootView = rootView;
    this.btnSimplify1 = btnSimplify1;
    this.btnSimplify2 = btnSimplify2;
    this.btnSimplify3 = btnSimplify3;
    this.disabledView = disabledView;
    this.tglSimplifyGroup = tglSimplifyGroup;
    this.txvSimplifyValue = txvSimplifyValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ViewSimplificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, so parent only supplies layout params.
   * When attachToParent is true the root is added afterwards with addView, which requires a
   * non-null parent.
   */
  @NonNull
  public static ViewSimplificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_simplification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimplificationBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup, so when the block is left early it still holds the id of
    // the view that was not found.
    int id;
    // Breaking out of this labelled block is the only path to the exception below, and reaching
    // its end returns the binding. Lookups run in field order, so if two views are missing, the
    // one checked first is reported.
    missingId: {
      id = R.id.btn_simplify_1;
      MaterialButton btnSimplify1 = ViewBindings.findChildViewById(rootView, id);
      if (btnSimplify1 == null) {
        break missingId;
      }

      id = R.id.btn_simplify_2;
      MaterialButton btnSimplify2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSimplify2 == null) {
        break missingId;
      }

      id = R.id.btn_simplify_3;
      MaterialButton btnSimplify3 = ViewBindings.findChildViewById(rootView, id);
      if (btnSimplify3 == null) {
        break missingId;
      }

      id = R.id.disabled_view;
      View disabledView = ViewBindings.findChildViewById(rootView, id);
      if (disabledView == null) {
        break missingId;
      }

      id = R.id.tgl_simplify_group;
      MaterialButtonToggleGroup tglSimplifyGroup = ViewBindings.findChildViewById(rootView, id);
      if (tglSimplifyGroup == null) {
        break missingId;
      }

      id = R.id.txv_simplify_value;
      AppCompatTextView txvSimplifyValue = ViewBindings.findChildViewById(rootView, id);
      if (txvSimplifyValue == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new ViewSimplificationBinding((ConstraintLayout) rootView, btnSimplify1, btnSimplify2,
          btnSimplify3, disabledView, tglSimplifyGroup, txvSimplifyValue);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the view
    // by name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
