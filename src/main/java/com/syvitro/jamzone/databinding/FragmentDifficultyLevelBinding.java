/*
 * Holds typed references to the views of the difficulty-level layout so callers avoid repeated
 * lookups. The inflate methods build the view tree from R.layout.fragment_difficulty_level and
 * pass its root to bind. bind looks up each of the seventeen child views by id, stops at the first
 * one absent, and otherwise passes them all, with the root, to the private constructor. The
 * resulting object does not change: every field is final and set once, and getRoot returns the
 * same LinearLayout that bind received.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.syvitro.jamzone.R;

/**
 * The constructor is private, so instances come only from bind, which both inflate overloads call.
 */
public final class FragmentDifficultyLevelBinding implements ViewBinding {
  /**
   * Stored as the LinearLayout that bind casts to; it is private, so callers reach it only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The radio buttons, toggle groups, description texts and plain views each come in beginner,
   * intermediate and expert variants, each found under the root by its own id.
   */
  @NonNull
  public final RadioButton btnDifficultyBeginner;

  @NonNull
  public final RadioButton btnDifficultyExpert;

  @NonNull
  public final RadioButton btnDifficultyIntermediate;

  @NonNull
  public final MaterialButton btnSimplify1;

  @NonNull
  public final MaterialButton btnSimplify2;

  @NonNull
  public final MaterialButton btnSimplify3;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final MaterialButtonToggleGroup grpBeginner;

  @NonNull
  public final MaterialButtonToggleGroup grpExpert;

  @NonNull
  public final MaterialButtonToggleGroup grpIntermediate;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txvBeginnerDescription;

  @NonNull
  public final TextView txvExpertDescription;

  @NonNull
  public final TextView txvIntermediateDescription;

  @NonNull
  public final View vBeginner;

  @NonNull
  public final View vExpert;

  @NonNull
  public final View vIntermediate;

  /**
   * Only stores its arguments; bind has already checked that each one is non-null, so no checks
   * are repeated here.
   */
  private FragmentDifficultyLevelBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton btnDifficultyBeginner, @NonNull RadioButton btnDifficultyExpert,
      @NonNull RadioButton btnDifficultyIntermediate, @NonNull MaterialButton btnSimplify1,
      @NonNull MaterialButton btnSimplify2, @NonNull MaterialButton btnSimplify3,
      @NonNull ConstraintLayout clContent, @NonNull MaterialButtonToggleGroup grpBeginner,
      @NonNull MaterialButtonToggleGroup grpExpert,
      @NonNull MaterialButtonToggleGroup grpIntermediate, @NonNull TextView title,
      @NonNull TextView txvBeginnerDescription, @NonNull TextView txvExpertDescription,
      @NonNull TextView txvIntermediateDescription, @NonNull View vBeginner, @NonNull View vExpert,
      @NonNull View vIntermediate) {
    this.rootView = rootView;
    this.btnDifficultyBeginner = btnDifficultyBeginner;
    this.btnDifficultyExpert = btnDifficultyExpert;
    this.btnDifficultyIntermediate = btnDifficultyIntermediate;
    this.btnSimplify1 = btnSimplify1;
    this.btnSimplify2 = btnSimplify2;
    this.btnSimplify3 = btnSimplify3;
    this.clContent = clContent;
    this.grpBeginner = grpBeginner;
    this.grpExpert = grpExpert;
    this.grpIntermediate = grpIntermediate;
    this.title = title;
    this.txvBeginnerDescription = txvBeginnerDescription;
    this.txvExpertDescription = txvExpertDescription;
    this.txvIntermediateDescription = txvIntermediateDescription;
    this.vBeginner = vBeginner;
    this.vExpert = vExpert;
    this.vIntermediate = vIntermediate;
  }

  /**
   * The interface declares View, and this override narrows the return type to LinearLayout, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root is not attached anywhere, and its XML layout attributes get
   * no parent to turn them into LayoutParams.
   */
  @NonNull
  public static FragmentDifficultyLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true needs a non-null parent, because parent.addView is then
   * called directly.
   */
  @NonNull
  public static FragmentDifficultyLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root rather than parent, which is what bind expects;
    // passing parent still lets LayoutParams be built from the XML.
    View root = inflater.inflate(R.layout.fragment_difficulty_level, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating keeps root as the local value, so the same view is added
      // here and bound below.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout containing all seventeen ids; otherwise bind
   * throws, either on the first missing id or at the cast.
   */
  @NonNull
  public static FragmentDifficultyLevelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    // Lookups run in a fixed order, so when several views are absent only the first in that order
    // is named; for example, btn_difficulty_beginner is named before btn_difficulty_expert.
    missingId: {
      // id is reassigned before each lookup, so that on a break it holds exactly the id that
      // failed.
      id = R.id.btn_difficulty_beginner;
      RadioButton btnDifficultyBeginner = ViewBindings.findChildViewById(rootView, id);
      if (btnDifficultyBeginner == null) {
        break missingId;
      }

      id = R.id.btn_difficulty_expert;
      RadioButton btnDifficultyExpert = ViewBindings.findChildViewById(rootView, id);
      if (btnDifficultyExpert == null) {
        break missingId;
      }

      id = R.id.btn_difficulty_intermediate;
      RadioButton btnDifficultyIntermediate = ViewBindings.findChildViewById(rootView, id);
      if (btnDifficultyIntermediate == null) {
        break missingId;
      }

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

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.grp_beginner;
      MaterialButtonToggleGroup grpBeginner = ViewBindings.findChildViewById(rootView, id);
      if (grpBeginner == null) {
        break missingId;
      }

      id = R.id.grp_expert;
      MaterialButtonToggleGroup grpExpert = ViewBindings.findChildViewById(rootView, id);
      if (grpExpert == null) {
        break missingId;
      }

      id = R.id.grp_intermediate;
      MaterialButtonToggleGroup grpIntermediate = ViewBindings.findChildViewById(rootView, id);
      if (grpIntermediate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txv_beginner_description;
      TextView txvBeginnerDescription = ViewBindings.findChildViewById(rootView, id);
      if (txvBeginnerDescription == null) {
        break missingId;
      }

      id = R.id.txv_expert_description;
      TextView txvExpertDescription = ViewBindings.findChildViewById(rootView, id);
      if (txvExpertDescription == null) {
        break missingId;
      }

      id = R.id.txv_intermediate_description;
      TextView txvIntermediateDescription = ViewBindings.findChildViewById(rootView, id);
      if (txvIntermediateDescription == null) {
        break missingId;
      }

      id = R.id.v_beginner;
      View vBeginner = ViewBindings.findChildViewById(rootView, id);
      if (vBeginner == null) {
        break missingId;
      }

      id = R.id.v_expert;
      View vExpert = ViewBindings.findChildViewById(rootView, id);
      if (vExpert == null) {
        break missingId;
      }

      id = R.id.v_intermediate;
      View vIntermediate = ViewBindings.findChildViewById(rootView, id);
      if (vIntermediate == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view; the cast throws ClassCastException
      // if rootView is not a LinearLayout.
      return new FragmentDifficultyLevelBinding((LinearLayout) rootView, btnDifficultyBeginner,
          btnDifficultyExpert, btnDifficultyIntermediate, btnSimplify1, btnSimplify2, btnSimplify3,
          clContent, grpBeginner, grpExpert, grpIntermediate, title, txvBeginnerDescription,
          txvExpertDescription, txvIntermediateDescription, vBeginner, vExpert, vIntermediate);
    }
    // getResourceName turns the int id into package:type/entry form, so a missing v_expert is
    // reported as something like <package>:id/v_expert rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces here at bind time, instead of later when a null field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
