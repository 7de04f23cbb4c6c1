/*
 * Binds the track list layout: a ConstraintLayout root with an included master track, a
 * LinearLayout named tracks and the HorizontalScrollView around it. The included master track is
 * wrapped in its own TrackItemBinding, while the other two stay plain views. Both inflate methods
 * end in bind, which builds the binding only when all three ids are found.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class FragmentTrackListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding for the included master track, not the included view itself.
   */
  @NonNull
  public final TrackItemBinding masterTrack;

  @NonNull
  public final LinearLayout tracks;

  @NonNull
  public final HorizontalScrollView tracksScroll;

  private FragmentTrackListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TrackItemBinding masterTrack, @NonNull LinearLayout tracks,
      @NonNull HorizontalScrollView tracksScroll) {
    this.rootView = rootView;
    this.masterTrack = masterTrack;
    this.tracks = tracks;
    this.tracksScroll = tracksScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent, if any, only supplies layout parameters; addView
    // below attaches when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_track_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.master_track;
      // Looked up as a plain View and wrapped on the next line before tracks and tracks_scroll are
      // checked.
      View masterTrack = ViewBindings.findChildViewById(rootView, id);
      if (masterTrack == null) {
        break missingId;
      }
      TrackItemBinding binding_masterTrack = TrackItemBinding.bind(masterTrack);

      id = R.id.tracks;
      LinearLayout tracks = ViewBindings.findChildViewById(rootView, id);
      if (tracks == null) {
        break missingId;
      }

      id = R.id.tracks_scroll;
      HorizontalScrollView tracksScroll = ViewBindings.findChildViewById(rootView, id);
      if (tracksScroll == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast after every lookup has
      // succeeded.
      return new FragmentTrackListBinding((ConstraintLayout) rootView, binding_masterTrack, tracks,
          tracksScroll);
    }
    // Only the first absent id, checked in the order master_track, tracks, tracks_scroll, is named
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
