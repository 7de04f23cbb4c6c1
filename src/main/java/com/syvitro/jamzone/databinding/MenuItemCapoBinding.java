/*
 * Gives typed access to a capo menu row: a ConstraintLayout root with a checkmark image and a
 * title text view. Callers inflate the row, optionally attaching it to a parent, and bind resolves
 * both children by id, failing fast with a NullPointerException when either is absent.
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

public final class MenuItemCapoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvCheckmark;

  @NonNull
  public final AppCompatTextView tvCapoTitle;

  private MenuItemCapoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imvCheckmark,
      @NonNull AppCompatTextView tvCapoTitle) {
    this.rootView = rootView;
    this.imvCheckmark = imvCheckmark;
    this.tvCapoTitle = tvCapoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemCapoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemCapoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the root is added with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_item_capo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemCapoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order, checkmark then title; if both were absent only the checkmark id
      // would be reported, since the first failure breaks out.
      id = R.id.imv_checkmark;
      ImageView imvCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (imvCheckmark == null) {
        break missingId;
      }

      id = R.id.tv_capo_title;
      AppCompatTextView tvCapoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCapoTitle == null) {
        break missingId;
      }

      return new MenuItemCapoBinding((ConstraintLayout) rootView, imvCheckmark, tvCapoTitle);
    }
    // getResourceName converts the numeric id into a string of the form package:type/entry, which
    // is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
