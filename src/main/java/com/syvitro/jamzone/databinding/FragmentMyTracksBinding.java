/*
 * Binds the views of the fragment_my_tracks layout to typed final fields, so callers can use them
 * without their own lookups. Callers either call inflate, which builds the view tree and passes
 * its root to bind, or call bind on a tree inflated elsewhere. bind looks up six ids in a fixed
 * order. It either returns a filled instance or throws an exception naming the first id it could
 * not find, so an instance never holds a null view. getRoot returns the root FrameLayout for
 * adding to a fragment or parent.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

/**
 * Only bind creates instances, through the private constructor, and every field is set once there.
 */
public final class FragmentMyTracksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mytracksContent;

  @NonNull
  public final Button mytracksContentSort;

  @NonNull
  public final TextView mytracksContentTitle;

  @NonNull
  public final LinearLayout mytracksEmptyView;

  @NonNull
  public final Button mytracksExplore;

  @NonNull
  public final RecyclerView songsList;

  private FragmentMyTracksBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mytracksContent, @NonNull Button mytracksContentSort,
      @NonNull TextView mytracksContentTitle, @NonNull LinearLayout mytracksEmptyView,
      @NonNull Button mytracksExplore, @NonNull RecyclerView songsList) {
    this.rootView = rootView;
    this.mytracksContent = mytracksContent;
    this.mytracksContentSort = mytracksContentSort;
    this.mytracksContentTitle = mytracksContentTitle;
    this.mytracksEmptyView = mytracksEmptyView;
    this.mytracksExplore = mytracksExplore;
    this.songsList = songsList;
  }

  /**
   * Returns the same view that bind received, typed as FrameLayout because bind cast it before
   * construction.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent while the
    // check below does any adding; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_my_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTracksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id of the lookup in progress, so a break from any check leaves it set to the
    // view that was missing.
    missingId: {
      id = R.id.mytracks_content;
      FrameLayout mytracksContent = ViewBindings.findChildViewById(rootView, id);
      if (mytracksContent == null) {
        break missingId;
      }

      id = R.id.mytracks_content_sort;
      Button mytracksContentSort = ViewBindings.findChildViewById(rootView, id);
      if (mytracksContentSort == null) {
        break missingId;
      }

      id = R.id.mytracks_content_title;
      TextView mytracksContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (mytracksContentTitle == null) {
        break missingId;
      }

      id = R.id.mytracks_empty_view;
      LinearLayout mytracksEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (mytracksEmptyView == null) {
        break missingId;
      }

      id = R.id.mytracks_explore;
      Button mytracksExplore = ViewBindings.findChildViewById(rootView, id);
      if (mytracksExplore == null) {
        break missingId;
      }

      id = R.id.songs_list;
      RecyclerView songsList = ViewBindings.findChildViewById(rootView, id);
      if (songsList == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMyTracksBinding((FrameLayout) rootView, mytracksContent,
          mytracksContentSort, mytracksContentTitle, mytracksEmptyView, mytracksExplore, songsList);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
