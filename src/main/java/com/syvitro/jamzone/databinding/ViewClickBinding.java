/*
 * Binds the view_click layout: a FrameLayout root holding two ImageViews, playClicker and
 * playClickerFill. Both inflate overloads route through bind, which needs both children present
 * and otherwise throws naming the missing id.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class ViewClickBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView playClicker;

  @NonNull
  public final ImageView playClickerFill;

  private ViewClickBinding(@NonNull FrameLayout rootView, @NonNull ImageView playClicker,
      @NonNull ImageView playClickerFill) {
    this.rootView = rootView;
    this.playClicker = playClicker;
    this.playClickerFill = playClickerFill;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClickBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClickBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // playClicker is looked up first, so when both children are missing the error names
    // play_clicker.
    missingId: {
      id = R.id.play_clicker;
      ImageView playClicker = ViewBindings.findChildViewById(rootView, id);
      if (playClicker == null) {
        break missingId;
      }

      id = R.id.play_clicker_fill;
      ImageView playClickerFill = ViewBindings.findChildViewById(rootView, id);
      if (playClickerFill == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout.
      return new ViewClickBinding((FrameLayout) rootView, playClicker, playClickerFill);
    }
    // Resources.getResourceName gives the full package:type/entry name of the id that broke out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
