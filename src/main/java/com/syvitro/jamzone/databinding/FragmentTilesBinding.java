/*
 * Binds the tiles screen, whose ConstraintLayout root holds a Group, two FrameLayouts with their
 * background views, a separator, a precount text view and three included layouts. bind finds each
 * include's root by id and wraps it in that layout's own binding class, so callers reach the
 * included children through inclPlayerControlBar, inclPlayerPlayback and inclRestricted rather
 * than through raw views. Both inflate methods pass through bind. Any absent id stops binding with
 * a named exception, so no partial binding is returned.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class FragmentTilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group grpTiles;

  /**
   * Holds a nested binding built from the view found under incl_player_control_bar, not that view
   * itself.
   */
  @NonNull
  public final PlayerControlBarBinding inclPlayerControlBar;

  @NonNull
  public final PlayerPlaybackBinding inclPlayerPlayback;

  @NonNull
  public final ViewRestrictedBinding inclRestricted;

  @NonNull
  public final FrameLayout tileBottom;

  /**
   * Typed as plain View, so callers get only the View API for this and the other background and
   * separator views.
   */
  @NonNull
  public final View tileBottomBackground;

  @NonNull
  public final View tileSeparator;

  @NonNull
  public final FrameLayout tileTop;

  @NonNull
  public final View tileTopBackground;

  @NonNull
  public final TextView tilesPrecount;

  private FragmentTilesBinding(@NonNull ConstraintLayout rootView, @NonNull Group grpTiles,
      @NonNull PlayerControlBarBinding inclPlayerControlBar,
      @NonNull PlayerPlaybackBinding inclPlayerPlayback, @NonNull ViewRestrictedBinding inclRestricted,
      @NonNull FrameLayout tileBottom, @NonNull View tileBottomBackground,
      @NonNull View tileSeparator, @NonNull FrameLayout tileTop, @NonNull View tileTopBackground,
      @NonNull TextView tilesPrecount) {
    this.rootView = rootView;
    this.grpTiles = grpTiles;
    this.inclPlayerControlBar = inclPlayerControlBar;
    this.inclPlayerPlayback = inclPlayerPlayback;
    this.inclRestricted = inclRestricted;
    this.tileBottom = tileBottom;
    this.tileBottomBackground = tileBottomBackground;
    this.tileSeparator = tileSeparator;
    this.tileTop = tileTop;
    this.tileTopBackground = tileTopBackground;
    this.tilesPrecount = tilesPrecount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static FragmentTilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the returned root is this layout's ConstraintLayout
    // even when a parent is given.
    View root = inflater.inflate(R.layout.fragment_tiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow a fixed order from grp_tiles to tiles_precount, and only the first absent id in
   * that order is reported.
   */
  @NonNull
  public static FragmentTilesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.grp_tiles;
      Group grpTiles = ViewBindings.findChildViewById(rootView, id);
      if (grpTiles == null) {
        break missingId;
      }

      id = R.id.incl_player_control_bar;
      // The include's root is found before it is wrapped, so a missing include is reported under
      // its own id and no nested binding is built for it.
      View inclPlayerControlBar = ViewBindings.findChildViewById(rootView, id);
      if (inclPlayerControlBar == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the later ids are
      // checked, so its work runs even if tile_bottom turns out to be missing.
      PlayerControlBarBinding binding_inclPlayerControlBar = PlayerControlBarBinding.bind(inclPlayerControlBar);

      id = R.id.incl_player_playback;
      View inclPlayerPlayback = ViewBindings.findChildViewById(rootView, id);
      if (inclPlayerPlayback == null) {
        break missingId;
      }
      PlayerPlaybackBinding binding_inclPlayerPlayback = PlayerPlaybackBinding.bind(inclPlayerPlayback);

      id = R.id.incl_restricted;
      View inclRestricted = ViewBindings.findChildViewById(rootView, id);
      if (inclRestricted == null) {
        break missingId;
      }
      ViewRestrictedBinding binding_inclRestricted = ViewRestrictedBinding.bind(inclRestricted);

      id = R.id.tile_bottom;
      FrameLayout tileBottom = ViewBindings.findChildViewById(rootView, id);
      if (tileBottom == null) {
        break missingId;
      }

      id = R.id.tile_bottom_background;
      View tileBottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (tileBottomBackground == null) {
        break missingId;
      }

      id = R.id.tile_separator;
      View tileSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tileSeparator == null) {
        break missingId;
      }

      id = R.id.tile_top;
      FrameLayout tileTop = ViewBindings.findChildViewById(rootView, id);
      if (tileTop == null) {
        break missingId;
      }

      id = R.id.tile_top_background;
      View tileTopBackground = ViewBindings.findChildViewById(rootView, id);
      if (tileTopBackground == null) {
        break missingId;
      }

      id = R.id.tiles_precount;
      TextView tilesPrecount = ViewBindings.findChildViewById(rootView, id);
      if (tilesPrecount == null) {
        break missingId;
      }

      // Reached only after all ten children and the three nested bindings exist; the root must be
      // a ConstraintLayout or the cast throws ClassCastException.
      return new FragmentTilesBinding((ConstraintLayout) rootView, grpTiles,
          binding_inclPlayerControlBar, binding_inclPlayerPlayback, binding_inclRestricted,
          tileBottom, tileBottomBackground, tileSeparator, tileTop, tileTopBackground,
          tilesPrecount);
    }
    // Resolves the id left by the break into a name such as package:id/tile_top for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
