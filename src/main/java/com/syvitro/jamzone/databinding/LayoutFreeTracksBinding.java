/*
 * Gives typed access to the views of the layout_free_tracks layout. Both inflate overloads create
 * the view tree and hand its root to bind. bind looks up each required child by id in a fixed
 * order and builds the binding through the private constructor, or throws naming the first id it
 * cannot find. The final fields keep a binding tied to that one tree.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class LayoutFreeTracksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final RecyclerView discoverFree;

  @NonNull
  public final LinearLayout llFreeHeader;

  @NonNull
  public final Button showFree;

  /**
   * Private, so every instance comes from bind after each view has been found non-null.
   */
  private LayoutFreeTracksBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull RecyclerView discoverFree,
      @NonNull LinearLayout llFreeHeader, @NonNull Button showFree) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.discoverFree = discoverFree;
    this.llFreeHeader = llFreeHeader;
    this.showFree = showFree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFreeTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFreeTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching waits for the next step. With
    // attachToParent true the parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_free_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFreeTracksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is also contentView. This unchecked cast throws ClassCastException, not the
      // missing-view error, if the root is not a LinearLayout.
      LinearLayout contentView = (LinearLayout) rootView;

      id = R.id.discover_free;
      RecyclerView discoverFree = ViewBindings.findChildViewById(rootView, id);
      if (discoverFree == null) {
        break missingId;
      }

      id = R.id.ll_free_header;
      LinearLayout llFreeHeader = ViewBindings.findChildViewById(rootView, id);
      if (llFreeHeader == null) {
        break missingId;
      }

      id = R.id.show_free;
      Button showFree = ViewBindings.findChildViewById(rootView, id);
      if (showFree == null) {
        break missingId;
      }

      return new LayoutFreeTracksBinding((LinearLayout) rootView, contentView, discoverFree,
          llFreeHeader, showFree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
