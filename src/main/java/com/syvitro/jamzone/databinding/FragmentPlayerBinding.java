/*
 * Binds the player-screen layout, whose root view also fills the motion layout field. bind first
 * looks up the optional track container without failing on it. It then requires the renderer and
 * section containers and throws with the resource name of the first one that is missing. Both
 * inflate overloads end in bind.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class FragmentPlayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null when the inflated layout has no fragment_tracks view, so callers must check it before
   * use.
   */
  @Nullable
  public final FragmentContainerView fragmentTracks;

  /**
   * Same object that getRoot returns.
   */
  @NonNull
  public final View playerMotionLayout;

  @NonNull
  public final FragmentContainerView playerRenderer;

  @NonNull
  public final FragmentContainerView playerSection;

  private FragmentPlayerBinding(@NonNull View rootView,
      @Nullable FragmentContainerView fragmentTracks, @NonNull View playerMotionLayout,
      @NonNull FragmentContainerView playerRenderer,
      @NonNull FragmentContainerView playerSection) {
    this.rootView = rootView;
    this.fragmentTracks = fragmentTracks;
    this.playerMotionLayout = playerMotionLayout;
    this.playerRenderer = playerRenderer;
    this.playerSection = playerSection;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is left to the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The optional lookup never sets id, so when the block breaks, id always holds a required
    // view's id.
    missingId: {
      // Optional view: may be absent in some layout variants.
      FragmentContainerView fragmentTracks = ViewBindings.findChildViewById(rootView,
          R.id.fragment_tracks);

      // The root itself is used rather than a child lookup, so no null check is needed for this
      // field.
      View playerMotionLayout = rootView;

      id = R.id.player_renderer;
      FragmentContainerView playerRenderer = ViewBindings.findChildViewById(rootView, id);
      if (playerRenderer == null) {
        break missingId;
      }

      id = R.id.player_section;
      FragmentContainerView playerSection = ViewBindings.findChildViewById(rootView, id);
      if (playerSection == null) {
        break missingId;
      }

      // rootView is stored without a cast because the root field is typed as a plain View.
      return new FragmentPlayerBinding(rootView, fragmentTracks, playerMotionLayout, playerRenderer,
          playerSection);
    }
    // Reached only through a break. The id is resolved to its resource name, for example one
    // ending in ":id/player_section".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
