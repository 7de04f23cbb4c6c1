/*
 * Gives typed access to the views of the layout_playlists layout: a LinearLayout root, also
 * exposed as contentView, holding a RecyclerView and a header LinearLayout. There is no button
 * here, so bind checks only two ids. The inflate overloads create the tree and pass its root to
 * bind, which requires both children and otherwise throws naming the missing id.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class LayoutPlaylistsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final RecyclerView discoverPlaylists;

  @NonNull
  public final LinearLayout llPlaylistHeader;

  /**
   * Private, so every instance comes from bind with both children found.
   */
  private LayoutPlaylistsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull RecyclerView discoverPlaylists,
      @NonNull LinearLayout llPlaylistHeader) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.discoverPlaylists = discoverPlaylists;
    this.llPlaylistHeader = llPlaylistHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToParent true with a null parent makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(R.layout.layout_playlists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaylistsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout contentView = (LinearLayout) rootView;

      id = R.id.discover_playlists;
      RecyclerView discoverPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (discoverPlaylists == null) {
        break missingId;
      }

      // Checked after discover_playlists, so if both views are missing the error names
      // discover_playlists.
      id = R.id.ll_playlist_header;
      LinearLayout llPlaylistHeader = ViewBindings.findChildViewById(rootView, id);
      if (llPlaylistHeader == null) {
        break missingId;
      }

      return new LayoutPlaylistsBinding((LinearLayout) rootView, contentView, discoverPlaylists,
          llPlaylistHeader);
    }
    // For example, a missing header gives "Missing required view with ID:
    // com.syvitro.jamzone:id/ll_playlist_header".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
