/*
 * Binds the track mix dialog layout, a FrameLayout root with two RadioButtons and a close
 * ImageButton, to typed fields. Callers either inflate through one of the inflate methods or pass
 * an existing root to bind. bind resolves all three children before building the binding, and
 * throws an exception naming the first missing id instead of returning a partial binding.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class FragmentTrackMixDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set only by bind, so it is non-null whenever an instance exists, like panStage and
   * settingsClose.
   */
  @NonNull
  public final RadioButton panDefault;

  @NonNull
  public final RadioButton panStage;

  @NonNull
  public final ImageButton settingsClose;

  private FragmentTrackMixDialogBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton panDefault, @NonNull RadioButton panStage,
      @NonNull ImageButton settingsClose) {
    this.rootView = rootView;
    this.panDefault = panDefault;
    this.panStage = panStage;
    this.settingsClose = settingsClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackMixDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called.
   */
  @NonNull
  public static FragmentTrackMixDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the result is this layout's FrameLayout and attaching is
    // left to the addView below.
    View root = inflater.inflate(R.layout.fragment_track_mix_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackMixDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups go pan_default, pan_stage, settings_close; a break keeps the id that failed.
      id = R.id.pan_default;
      RadioButton panDefault = ViewBindings.findChildViewById(rootView, id);
      if (panDefault == null) {
        break missingId;
      }

      id = R.id.pan_stage;
      RadioButton panStage = ViewBindings.findChildViewById(rootView, id);
      if (panStage == null) {
        break missingId;
      }

      id = R.id.settings_close;
      ImageButton settingsClose = ViewBindings.findChildViewById(rootView, id);
      if (settingsClose == null) {
        break missingId;
      }

      // Reached only when all three views exist; a root that is not a FrameLayout fails this cast
      // with ClassCastException.
      return new FragmentTrackMixDialogBinding((FrameLayout) rootView, panDefault, panStage,
          settingsClose);
    }
    // The id becomes a name such as package:id/pan_stage for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
