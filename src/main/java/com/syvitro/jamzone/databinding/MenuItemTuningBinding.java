/*
 * Binds a tuning menu row: a ConstraintLayout root containing a constraint Barrier, a checkmark
 * image, and title and value text views. bind resolves the four children in a fixed order and
 * either returns a binding holding them all or throws for the first missing id; inflate only
 * creates the view tree and delegates to bind.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class MenuItemTuningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier positions other children in the ConstraintLayout rather than drawing anything, yet
   * bind treats it as required like the visible views.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView imvCheckmark;

  @NonNull
  public final AppCompatTextView tvTuningTitle;

  @NonNull
  public final AppCompatTextView tvTuningValue;

  private MenuItemTuningBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView imvCheckmark, @NonNull AppCompatTextView tvTuningTitle,
      @NonNull AppCompatTextView tvTuningValue) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.imvCheckmark = imvCheckmark;
    this.tvTuningTitle = tvTuningTitle;
    this.tvTuningValue = tvTuningValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemTuningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemTuningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; it only decides whether the root is added
    // to parent afterwards.
    View root = inflater.inflate(R.layout.menu_item_tuning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemTuningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error: with barrier, checkmark and title present but
      // tv_tuning_value absent, id ends as R.id.tv_tuning_value and that name appears in the
      // message.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.imv_checkmark;
      ImageView imvCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (imvCheckmark == null) {
        break missingId;
      }

      id = R.id.tv_tuning_title;
      AppCompatTextView tvTuningTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTuningTitle == null) {
        break missingId;
      }

      id = R.id.tv_tuning_value;
      AppCompatTextView tvTuningValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTuningValue == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, matching the @NonNull fields.
      return new MenuItemTuningBinding((ConstraintLayout) rootView, barrier, imvCheckmark,
          tvTuningTitle, tvTuningValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
