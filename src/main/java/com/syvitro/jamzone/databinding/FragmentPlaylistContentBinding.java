/*
 * Binds the playlist-content screen: a back arrow, an included loading view wrapped in
 * LoadingBinding, the list RecyclerView, a title text view and a separator. bind requires all five
 * in order and passes them, with the ConstraintLayout root, to the private constructor. A missing
 * view aborts with its resource name.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.syvitro.jamzone.R;

public final class FragmentPlaylistContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvBackArrow;

  /**
   * Nested binding for the included loading layout rather than a View; its children are reached
   * through it.
   */
  @NonNull
  public final LoadingBinding loadingView;

  @NonNull
  public final RecyclerView playlistContent;

  @NonNull
  public final MaterialTextView playlistTitle;

  /**
   * Typed as a plain View, so any view type with this id is accepted.
   */
  @NonNull
  public final View separator;

  private FragmentPlaylistContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvBackArrow, @NonNull LoadingBinding loadingView,
      @NonNull RecyclerView playlistContent, @NonNull MaterialTextView playlistTitle,
      @NonNull View separator) {
    this.rootView = rootView;
    this.imvBackArrow = imvBackArrow;
    this.loadingView = loadingView;
    this.playlistContent = playlistContent;
    this.playlistTitle = playlistTitle;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; when attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_playlist_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first lookup that returns null breaks out with id naming that view.
    missingId: {
      id = R.id.imv_back_arrow;
      ImageView imvBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (imvBackArrow == null) {
        break missingId;
      }

      // The loading view's root is found first and then wrapped, so LoadingBinding.bind runs
      // before the list, title and separator are checked.
      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingBinding binding_loadingView = LoadingBinding.bind(loadingView);

      id = R.id.playlist_content;
      RecyclerView playlistContent = ViewBindings.findChildViewById(rootView, id);
      if (playlistContent == null) {
        break missingId;
      }

      id = R.id.playlist_title;
      MaterialTextView playlistTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistTitle == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root is cast only after all five lookups have succeeded; any other root type throws a
      // ClassCastException here.
      return new FragmentPlaylistContentBinding((ConstraintLayout) rootView, imvBackArrow,
          binding_loadingView, playlistContent, playlistTitle, separator);
    }
    // Reached only through a break; the message carries the name of the missing view, for example
    // one ending in ":id/playlist_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
