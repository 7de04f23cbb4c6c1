/*
 * Binds the playlist-filter layout, which has a LinearLayout root. The filter RecyclerView is
 * required, while the close container may be absent. bind throws naming filter_view only when the
 * list is missing; an absent close view just leaves its field null.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class FragmentPlaylistFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView filterView;

  /**
   * Null when the inflated layout has no songlist_filter_close, so callers must check it before
   * use.
   */
  @Nullable
  public final FrameLayout songlistFilterClose;

  private FragmentPlaylistFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView filterView, @Nullable FrameLayout songlistFilterClose) {
    this.rootView = rootView;
    this.filterView = filterView;
    this.songlistFilterClose = songlistFilterClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_playlist_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Only the filter_view lookup can break out of this block, because the optional lookup below
    // never does.
    missingId: {
      id = R.id.filter_view;
      RecyclerView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      FrameLayout songlistFilterClose = ViewBindings.findChildViewById(rootView,
          R.id.songlist_filter_close);

      // Fails with a ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentPlaylistFilterBinding((LinearLayout) rootView, filterView,
          songlistFilterClose);
    }
    // Reached only when filter_view is absent, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
