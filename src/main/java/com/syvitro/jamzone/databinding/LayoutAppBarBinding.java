/*
 * Binds the layout_app_bar layout and exposes its settings button, back arrow, separator and two
 * title text views as final fields on a ConstraintLayout root. Callers create it through inflate,
 * which inflates the layout and defers to bind, or call bind directly on an already inflated root.
 * bind looks up the five children in a fixed order and throws on the first missing one.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.syvitro.jamzone.R;

public final class LayoutAppBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnSettings;

  @NonNull
  public final ImageView imvBackArrow;

  @NonNull
  public final View separator;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView titleMiddle;

  private LayoutAppBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnSettings, @NonNull ImageView imvBackArrow, @NonNull View separator,
      @NonNull MaterialTextView title, @NonNull MaterialTextView titleMiddle) {
    this.rootView = rootView;
    this.btnSettings = btnSettings;
    this.imvBackArrow = imvBackArrow;
    this.separator = separator;
    this.title = title;
    this.titleMiddle = titleMiddle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params. False keeps the inflater from attaching,
    // leaving that to the explicit addView when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppBarBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource ID for the error message.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code with id still set
    // to that lookup's ID, instead of checking each result again after the block.
    missingId: {
      id = R.id.btn_settings;
      ImageButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.imv_back_arrow;
      ImageView imvBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (imvBackArrow == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_middle;
      MaterialTextView titleMiddle = ViewBindings.findChildViewById(rootView, id);
      if (titleMiddle == null) {
        break missingId;
      }

      return new LayoutAppBarBinding((ConstraintLayout) rootView, btnSettings, imvBackArrow,
          separator, title, titleMiddle);
    }
    // Only the first unresolved ID is reported. For example, a root missing both title and
    // title_middle yields a message naming title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
