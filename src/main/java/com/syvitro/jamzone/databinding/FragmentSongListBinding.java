/*
 * Binds the fragment_song_list layout to its ConstraintLayout root, four required children and
 * three that may be absent. bind sets id only for the required lookups and breaks out when one of
 * those is missing; the optional back arrow, filter container and show-filters button are fetched
 * without that check and stored as null when not found. The loading_view child is wrapped in a
 * LoadingBinding, so callers reach it through that nested binding. Both inflate overloads funnel
 * into bind.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class FragmentSongListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the bound layout has no imv_back_arrow, so callers must check before use;
   * songListFilter and songListShowFilters follow the same rule.
   */
  @Nullable
  public final ImageView imvBackArrow;

  /**
   * A nested binding over the view found under loading_view, not that View itself.
   */
  @NonNull
  public final LoadingBinding loadingView;

  @NonNull
  public final View separator;

  @Nullable
  public final FragmentContainerView songListFilter;

  @Nullable
  public final ImageButton songListShowFilters;

  @NonNull
  public final TextView songListTitle;

  @NonNull
  public final RecyclerView songlist;

  private FragmentSongListBinding(@NonNull ConstraintLayout rootView,
      @Nullable ImageView imvBackArrow, @NonNull LoadingBinding loadingView,
      @NonNull View separator, @Nullable FragmentContainerView songListFilter,
      @Nullable ImageButton songListShowFilters, @NonNull TextView songListTitle,
      @NonNull RecyclerView songlist) {
    this.rootView = rootView;
    this.imvBackArrow = imvBackArrow;
    this.loadingView = loadingView;
    this.separator = separator;
    this.songListFilter = songListFilter;
    this.songListShowFilters = songListShowFilters;
    this.songListTitle = songListTitle;
    this.songlist = songlist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSongListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so bind receives the inflated root; the parent only supplies its
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_song_list, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSongListBinding bind(@NonNull View rootView) {
    // Each required lookup records its id so a missing view can be reported by name;
    // optional views may be absent in some layout variants.
    int id;
    missingId: {
      // Optional lookup: id is left untouched, so a null result neither breaks out nor changes
      // which name an error would report.
      ImageView imvBackArrow = ViewBindings.findChildViewById(rootView, R.id.imv_back_arrow);

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The nested bind runs as soon as loading_view is found, before the remaining required
      // lookups.
      LoadingBinding binding_loadingView = LoadingBinding.bind(loadingView);

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Also optional; if song_list_title is missing later, the error names song_list_title, since
      // this lookup never sets id.
      FragmentContainerView songListFilter = ViewBindings.findChildViewById(rootView,
          R.id.song_list_filter);

      ImageButton songListShowFilters = ViewBindings.findChildViewById(rootView,
          R.id.song_list_show_filters);

      id = R.id.song_list_title;
      TextView songListTitle = ViewBindings.findChildViewById(rootView, id);
      if (songListTitle == null) {
        break missingId;
      }

      id = R.id.songlist;
      RecyclerView songlist = ViewBindings.findChildViewById(rootView, id);
      if (songlist == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new FragmentSongListBinding((ConstraintLayout) rootView, imvBackArrow,
          binding_loadingView, separator, songListFilter, songListShowFilters, songListTitle,
          songlist);
    }
    // If loading_view is found but separator is not, id holds R.id.separator and the message names
    // it; a missing imv_back_arrow alone never reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
