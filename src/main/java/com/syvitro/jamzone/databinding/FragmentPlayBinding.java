/*
 * Wraps the play-screen layout's views in final fields so callers reach them without searching the
 * view tree again. Both inflate overloads build the tree from R.layout.fragment_play and pass its
 * root to bind. bind finds eight required child views in a fixed order and hands them, with the
 * root, to the private constructor. A binding exists only when every lookup succeeds; otherwise
 * bind throws after naming the first missing id.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class FragmentPlayBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the root to ConstraintLayout, so a layout with a
   * different root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCloseMixer;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final AppCompatSeekBar playerSeekbarLyrics;

  @NonNull
  public final FragmentContainerView playerStructure;

  @NonNull
  public final TextView txvPlayTime;

  @NonNull
  public final TextView txvPlayTimeRemaining;

  @NonNull
  public final TextView txvPlayTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentPlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCloseMixer,
      @NonNull ImageView btnMore, @NonNull ImageView btnPlayPause,
      @NonNull AppCompatSeekBar playerSeekbarLyrics,
      @NonNull FragmentContainerView playerStructure, @NonNull TextView txvPlayTime,
      @NonNull TextView txvPlayTimeRemaining, @NonNull TextView txvPlayTitle) {
    this.rootView = rootView;
    this.btnCloseMixer = btnCloseMixer;
    this.btnMore = btnMore;
    this.btnPlayPause = btnPlayPause;
    this.playerSeekbarLyrics = playerSeekbarLyrics;
    this.playerStructure = playerStructure;
    this.txvPlayTime = txvPlayTime;
    this.txvPlayTimeRemaining = txvPlayTimeRemaining;
    this.txvPlayTitle = txvPlayTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the root element have no parent to interpret
   * them and are dropped.
   */
  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the parent build the root's layout parameters
    // without adding the root yet. The root is added just below only when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups top to bottom and stops at the first null, so when several views are missing
   * only the earliest in this order is reported.
   */
  @NonNull
  public static FragmentPlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from anywhere inside skips construction and lands on the error path after the block,
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.btn_close_mixer;
      ImageView btnCloseMixer = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseMixer == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_play_pause;
      ImageView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.player_seekbar_lyrics;
      AppCompatSeekBar playerSeekbarLyrics = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekbarLyrics == null) {
        break missingId;
      }

      id = R.id.player_structure;
      FragmentContainerView playerStructure = ViewBindings.findChildViewById(rootView, id);
      if (playerStructure == null) {
        break missingId;
      }

      id = R.id.txv_play_time;
      TextView txvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (txvPlayTime == null) {
        break missingId;
      }

      id = R.id.txv_play_time_remaining;
      TextView txvPlayTimeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (txvPlayTimeRemaining == null) {
        break missingId;
      }

      id = R.id.txv_play_title;
      TextView txvPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvPlayTitle == null) {
        break missingId;
      }

      return new FragmentPlayBinding((ConstraintLayout) rootView, btnCloseMixer, btnMore,
          btnPlayPause, playerSeekbarLyrics, playerStructure, txvPlayTime, txvPlayTimeRemaining,
          txvPlayTitle);
    }
    // getResourceName turns the numeric id into package:type/entry form; a missing btn_more, for
    // example, is reported with a name ending in ":id/btn_more".
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets an exception instead of a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
