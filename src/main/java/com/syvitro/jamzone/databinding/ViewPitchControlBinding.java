/*
 * Binds the view_pitch_control layout under a ConstraintLayout root: an ImageView, a
 * StepperButton, four AppCompatTextViews under the key, key-hidden, value and value-hidden ids,
 * and a plain View vPitchClick. Either inflate overload builds the tree and passes it to bind.
 * bind resolves all seven children by id in declaration order and builds the binding only when
 * none is missing. The first absent id ends the search and is reported by its resource name.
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
import com.syvitro.jamzone.ui.StepperButton;

public final class ViewPitchControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * The StepperButton's class must match the view under sb_pitch, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final StepperButton sbPitch;

  @NonNull
  public final AppCompatTextView txvPitchKey;

  @NonNull
  public final AppCompatTextView txvPitchKeyHidden;

  @NonNull
  public final AppCompatTextView txvPitchValue;

  @NonNull
  public final AppCompatTextView txvPitchValueHidden;

  /**
   * Typed as plain View, so any view class under v_pitch_click satisfies the lookup.
   */
  @NonNull
  public final View vPitchClick;

  private ViewPitchControlBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull StepperButton sbPitch, @NonNull AppCompatTextView txvPitchKey,
      @NonNull AppCompatTextView txvPitchKeyHidden, @NonNull AppCompatTextView txvPitchValue,
      @NonNull AppCompatTextView txvPitchValueHidden, @NonNull View vPitchClick) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.sbPitch = sbPitch;
    this.txvPitchKey = txvPitchKey;
    this.txvPitchKeyHidden = txvPitchKeyHidden;
    this.txvPitchValue = txvPitchValue;
    this.txvPitchValueHidden = txvPitchValueHidden;
    this.vPitchClick = vPitchClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPitchControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so parent.addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPitchControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself; any attaching is done
    // afterwards by addView.
    View root = inflater.inflate(R.layout.view_pitch_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPitchControlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves id at the last value assigned. For example, if only txv_pitch_value_hidden
    // is missing, five lookups succeed and the sixth fails. The message then names
    // txv_pitch_value_hidden, and v_pitch_click is never searched.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.sb_pitch;
      StepperButton sbPitch = ViewBindings.findChildViewById(rootView, id);
      if (sbPitch == null) {
        break missingId;
      }

      id = R.id.txv_pitch_key;
      AppCompatTextView txvPitchKey = ViewBindings.findChildViewById(rootView, id);
      if (txvPitchKey == null) {
        break missingId;
      }

      id = R.id.txv_pitch_key_hidden;
      AppCompatTextView txvPitchKeyHidden = ViewBindings.findChildViewById(rootView, id);
      if (txvPitchKeyHidden == null) {
        break missingId;
      }

      id = R.id.txv_pitch_value;
      AppCompatTextView txvPitchValue = ViewBindings.findChildViewById(rootView, id);
      if (txvPitchValue == null) {
        break missingId;
      }

      id = R.id.txv_pitch_value_hidden;
      AppCompatTextView txvPitchValueHidden = ViewBindings.findChildViewById(rootView, id);
      if (txvPitchValueHidden == null) {
        break missingId;
      }

      id = R.id.v_pitch_click;
      View vPitchClick = ViewBindings.findChildViewById(rootView, id);
      if (vPitchClick == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new ViewPitchControlBinding((ConstraintLayout) rootView, imageView, sbPitch, txvPitchKey,
          txvPitchKeyHidden, txvPitchValue, txvPitchValueHidden, vPitchClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
