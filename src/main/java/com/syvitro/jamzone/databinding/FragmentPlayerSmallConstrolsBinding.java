/*
 * Binds a layout with a ConstraintLayout root whose only required child is the track fragment
 * container. Both inflate overloads end in bind, which throws a NullPointerException naming
 * fragment_tracks when that view is absent.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class FragmentPlayerSmallConstrolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the nullable field of the same name in the player binding, this one is required and
   * never null.
   */
  @NonNull
  public final FragmentContainerView fragmentTracks;

  private FragmentPlayerSmallConstrolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentTracks) {
    this.rootView = rootView;
    this.fragmentTracks = fragmentTracks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerSmallConstrolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerSmallConstrolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; it must be non-null when attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_player_small_constrols, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerSmallConstrolsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With a single lookup, a break can only mean that fragment_tracks is missing.
    missingId: {
      id = R.id.fragment_tracks;
      FragmentContainerView fragmentTracks = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTracks == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentPlayerSmallConstrolsBinding((ConstraintLayout) rootView, fragmentTracks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
