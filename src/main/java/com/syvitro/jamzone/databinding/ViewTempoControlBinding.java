/*
 * Binds the view_tempo_control layout to typed fields under a ConstraintLayout root: an ImageView,
 * a StepperButton, a ClickView, five AppCompatTextViews and a plain View. Either inflate call
 * creates the tree from the layout and passes the root to bind. bind finds the nine children by id
 * in a fixed order and constructs the binding only when all of them are present. A missing child
 * stops the lookup and raises a NullPointerException naming that id, so callers never receive a
 * partly bound instance.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;
import com.syvitro.jamzone.ui.ClickView;
import com.syvitro.jamzone.ui.StepperButton;

public final class ViewTempoControlBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a ConstraintLayout, which lets callers add the whole
   * control to a hierarchy without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvTempoChange;

  @NonNull
  public final StepperButton sbTempo;

  @NonNull
  public final ClickView tempoClickView;

  @NonNull
  public final AppCompatTextView txvTempoBpm;

  @NonNull
  public final AppCompatTextView txvTempoBpmHidden;

  @NonNull
  public final AppCompatTextView txvTempoLabel;

  @NonNull
  public final AppCompatTextView txvTempoValue;

  @NonNull
  public final AppCompatTextView txvTempoValueHidden;

  @NonNull
  public final View vTempoClick;

  /**
   * Private, so bind, which checks every view for null first, is the only way an instance is
   * built.
   */
  private ViewTempoControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvTempoChange, @NonNull StepperButton sbTempo,
      @NonNull ClickView tempoClickView, @NonNull AppCompatTextView txvTempoBpm,
      @NonNull AppCompatTextView txvTempoBpmHidden, @NonNull AppCompatTextView txvTempoLabel,
      @NonNull AppCompatTextView txvTempoValue, @NonNull AppCompatTextView txvTempoValueHidden,
      @NonNull View vTempoClick) {
    this.rootView = rootView;
    this.imvTempoChange = imvTempoChange;
    this.sbTempo = sbTempo;
    this.tempoClickView = tempoClickView;
    this.txvTempoBpm = txvTempoBpm;
    this.txvTempoBpmHidden = txvTempoBpmHidden;
    this.txvTempoLabel = txvTempoLabel;
    this.txvTempoValue = txvTempoValue;
    this.txvTempoValueHidden = txvTempoValueHidden;
    this.vTempoClick = vTempoClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the returned root has no container layout params and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static ViewTempoControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false even when attachToParent is true. The parent only provides
   * layout params during inflation, and the root is attached by the explicit addView below. A true
   * attachToParent therefore needs a non-null parent.
   */
  @NonNull
  public static ViewTempoControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tempo_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTempoControlBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it names exactly the view that was missing.
    int id;
    // Nine lookups share one exit. Any null result breaks to the code after the block, and only a
    // run with all nine found reaches the return statement.
    missingId: {
      id = R.id.imv_tempo_change;
      ImageView imvTempoChange = ViewBindings.findChildViewById(rootView, id);
      if (imvTempoChange == null) {
        break missingId;
      }

      id = R.id.sb_tempo;
      StepperButton sbTempo = ViewBindings.findChildViewById(rootView, id);
      if (sbTempo == null) {
        break missingId;
      }

      id = R.id.tempo_click_view;
      ClickView tempoClickView = ViewBindings.findChildViewById(rootView, id);
      if (tempoClickView == null) {
        break missingId;
      }

      id = R.id.txv_tempo_bpm;
      AppCompatTextView txvTempoBpm = ViewBindings.findChildViewById(rootView, id);
      if (txvTempoBpm == null) {
        break missingId;
      }

      id = R.id.txv_tempo_bpm_hidden;
      AppCompatTextView txvTempoBpmHidden = ViewBindings.findChildViewById(rootView, id);
      if (txvTempoBpmHidden == null) {
        break missingId;
      }

      id = R.id.txv_tempo_label;
      AppCompatTextView txvTempoLabel = ViewBindings.findChildViewById(rootView, id);
      if (txvTempoLabel == null) {
        break missingId;
      }

      id = R.id.txv_tempo_value;
      AppCompatTextView txvTempoValue = ViewBindings.findChildViewById(rootView, id);
      if (txvTempoValue == null) {
        break missingId;
      }

      id = R.id.txv_tempo_value_hidden;
      AppCompatTextView txvTempoValueHidden = ViewBindings.findChildViewById(rootView, id);
      if (txvTempoValueHidden == null) {
        break missingId;
      }

      id = R.id.v_tempo_click;
      View vTempoClick = ViewBindings.findChildViewById(rootView, id);
      if (vTempoClick == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top-level element is a ConstraintLayout; otherwise
      // this throws ClassCastException rather than the missing-view error.
      return new ViewTempoControlBinding((ConstraintLayout) rootView, imvTempoChange, sbTempo,
          tempoClickView, txvTempoBpm, txvTempoBpmHidden, txvTempoLabel, txvTempoValue,
          txvTempoValueHidden, vTempoClick);
    }
    // Converts the numeric id into its full resource name, so the exception message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
