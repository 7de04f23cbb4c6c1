/*
 * Gives typed access to the player_playback layout under a ConstraintLayout root: the exit, prev,
 * next, play_pause, minus_10 and plus_10 image buttons, plus a ConstraintLayout Group. Both
 * inflate overloads pass the new view through bind. bind resolves the seven required children by
 * id and returns a binding only when every one is present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class PlayerPlaybackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is found by id like the other views. In the constraint library it
   * applies visibility and elevation to the views it references, so it is the handle for showing
   * or hiding a set of controls together.
   */
  @NonNull
  public final Group grpPlayPause;

  @NonNull
  public final ImageButton imvPlaybackExit;

  @NonNull
  public final ImageButton imvPlaybackMinus10;

  @NonNull
  public final ImageButton imvPlaybackNext;

  @NonNull
  public final ImageButton imvPlaybackPlayPause;

  @NonNull
  public final ImageButton imvPlaybackPlus10;

  @NonNull
  public final ImageButton imvPlaybackPrev;

  private PlayerPlaybackBinding(@NonNull ConstraintLayout rootView, @NonNull Group grpPlayPause,
      @NonNull ImageButton imvPlaybackExit, @NonNull ImageButton imvPlaybackMinus10,
      @NonNull ImageButton imvPlaybackNext, @NonNull ImageButton imvPlaybackPlayPause,
      @NonNull ImageButton imvPlaybackPlus10, @NonNull ImageButton imvPlaybackPrev) {
    this.rootView = rootView;
    this.grpPlayPause = grpPlayPause;
    this.imvPlaybackExit = imvPlaybackExit;
    this.imvPlaybackMinus10 = imvPlaybackMinus10;
    this.imvPlaybackNext = imvPlaybackNext;
    this.imvPlaybackPlayPause = imvPlaybackPlayPause;
    this.imvPlaybackPlus10 = imvPlaybackPlus10;
    this.imvPlaybackPrev = imvPlaybackPrev;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only for layout parameters. The root is attached
   * afterwards with addView when attachToParent is true, and that requires a non-null parent.
   */
  @NonNull
  public static PlayerPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks ids up in declaration order from grp_play_pause to imv_playback_prev, and the first null
   * result stops the search. A layout missing both next and prev therefore reports
   * imv_playback_next.
   */
  @NonNull
  public static PlayerPlaybackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.grp_play_pause;
      Group grpPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (grpPlayPause == null) {
        break missingId;
      }

      id = R.id.imv_playback_exit;
      ImageButton imvPlaybackExit = ViewBindings.findChildViewById(rootView, id);
      if (imvPlaybackExit == null) {
        break missingId;
      }

      id = R.id.imv_playback_minus_10;
      ImageButton imvPlaybackMinus10 = ViewBindings.findChildViewById(rootView, id);
      if (imvPlaybackMinus10 == null) {
        break missingId;
      }

      id = R.id.imv_playback_next;
      ImageButton imvPlaybackNext = ViewBindings.findChildViewById(rootView, id);
      if (imvPlaybackNext == null) {
        break missingId;
      }

      id = R.id.imv_playback_play_pause;
      ImageButton imvPlaybackPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (imvPlaybackPlayPause == null) {
        break missingId;
      }

      id = R.id.imv_playback_plus_10;
      ImageButton imvPlaybackPlus10 = ViewBindings.findChildViewById(rootView, id);
      if (imvPlaybackPlus10 == null) {
        break missingId;
      }

      id = R.id.imv_playback_prev;
      ImageButton imvPlaybackPrev = ViewBindings.findChildViewById(rootView, id);
      if (imvPlaybackPrev == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a different root type fails with
      // ClassCastException.
      return new PlayerPlaybackBinding((ConstraintLayout) rootView, grpPlayPause, imvPlaybackExit,
          imvPlaybackMinus10, imvPlaybackNext, imvPlaybackPlayPause, imvPlaybackPlus10,
          imvPlaybackPrev);
    }
    // id is set before each lookup, so here it still holds the id that failed, and getResourceName
    // can name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
