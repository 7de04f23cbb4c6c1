/*
 * Binds the structure_item layout, whose root is a StructureView from the app's ui package, so
 * there are no child views to look up.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvitro.jamzone.R;
import com.syvitro.jamzone.ui.StructureView;

public final class StructureItemBinding implements ViewBinding {
  @NonNull
  private final StructureView rootView;

  private StructureItemBinding(@NonNull StructureView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public StructureView getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root's layout_ attributes from the XML are not applied as layout
   * parameters.
   */
  @NonNull
  public static StructureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StructureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.structure_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StructureItemBinding bind(@NonNull View rootView) {
    // A null root fails with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The inflated root must be a StructureView; otherwise this cast throws ClassCastException.
    return new StructureItemBinding((StructureView) rootView);
  }
}
