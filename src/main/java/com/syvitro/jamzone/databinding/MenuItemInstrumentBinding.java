/*
 * Binds an instrument menu row with a ConstraintLayout root, a checkmark image and a text view
 * held in a field named tvTuningTitle. inflate creates the layout and attaches it only on request,
 * then bind resolves each child by id and throws on the first one that is missing.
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

public final class MenuItemInstrumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvCheckmark;

  @NonNull
  public final AppCompatTextView tvTuningTitle;

  /**
   * Private, so instances only come from bind, which has already checked that every argument is
   * non-null.
   */
  private MenuItemInstrumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvCheckmark, @NonNull AppCompatTextView tvTuningTitle) {
    this.rootView = rootView;
    this.imvCheckmark = imvCheckmark;
    this.tvTuningTitle = tvTuningTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemInstrumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemInstrumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_item_instrument, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemInstrumentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both children are required; each result is cast to the declared local type, so a view with
      // this id but another class fails with ClassCastException.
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

      return new MenuItemInstrumentBinding((ConstraintLayout) rootView, imvCheckmark, tvTuningTitle);
    }
    // Reached only through a break, with id holding whichever of the two ids failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
