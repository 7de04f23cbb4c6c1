/*
 * Binds the views of the player_simplify layout to typed final fields on a ConstraintLayout root:
 * three MaterialButtons, a MaterialButtonToggleGroup, a separator image and a value TextView.
 * inflate builds the tree and hands its root to bind. bind checks the six ids in declaration order
 * and returns an instance only when it finds all of them. Otherwise it throws with the name of the
 * first missing one. getRoot returns that root so callers can add it to the screen.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.syvitro.jamzone.R;

/**
 * Only bind builds instances, through the private constructor, so every public field is non-null
 * once an instance exists.
 */
public final class PlayerSimplifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSimplify1;

  @NonNull
  public final MaterialButton btnSimplify2;

  @NonNull
  public final MaterialButton btnSimplify3;

  @NonNull
  public final AppCompatImageView imvSimplifySeparator;

  @NonNull
  public final MaterialButtonToggleGroup tglSimplifyGroup;

  @NonNull
  public final TextView txvSymplifyValue;

  private PlayerSimplifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSimplify1, @NonNull MaterialButton btnSimplify2,
      @NonNull MaterialButton btnSimplify3, @NonNull AppCompatImageView imvSimplifySeparator,
      @NonNull MaterialButtonToggleGroup tglSimplifyGroup, @NonNull TextView txvSymplifyValue) {
    this.rootView = rootView;
    this.btnSimplify1 = btnSimplify1;
    this.btnSimplify2 = btnSimplify2;
    this.btnSimplify3 = btnSimplify3;
    this.imvSimplifySeparator = imvSimplifySeparator;
    this.tglSimplifyGroup = tglSimplifyGroup;
    this.txvSymplifyValue = txvSymplifyValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSimplifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSimplifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, when given, supplies layout params, and the
    // addView below attaches only when attachToParent is true, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.player_simplify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSimplifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so a break leaves it on the view that was not found.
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

      id = R.id.imv_simplify_separator;
      AppCompatImageView imvSimplifySeparator = ViewBindings.findChildViewById(rootView, id);
      if (imvSimplifySeparator == null) {
        break missingId;
      }

      id = R.id.tgl_simplify_group;
      MaterialButtonToggleGroup tglSimplifyGroup = ViewBindings.findChildViewById(rootView, id);
      if (tglSimplifyGroup == null) {
        break missingId;
      }

      id = R.id.txv_symplify_value;
      TextView txvSymplifyValue = ViewBindings.findChildViewById(rootView, id);
      if (txvSymplifyValue == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new PlayerSimplifyBinding((ConstraintLayout) rootView, btnSimplify1, btnSimplify2,
          btnSimplify3, imvSimplifySeparator, tglSimplifyGroup, txvSymplifyValue);
    }
    // Reached only through a break; for example, if only txv_symplify_value is absent, the first
    // five lookups pass and the message names that sixth id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
