/*
 * Binds the seven views of the player_pitch layout to typed final fields on a ConstraintLayout
 * root: two ToggleButtons, two TextViews, two images and a FrameLayout. Callers go through
 * inflate, which builds the tree and calls bind, or call bind directly on an inflated tree. bind
 * checks the ids in a fixed order and returns an instance only when it finds all seven. Otherwise
 * it throws with the name of the first missing id, and the views after it are not looked up.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

/**
 * Fields are assigned once in the private constructor, which only bind calls after every lookup
 * has succeeded.
 */
public final class PlayerPitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView pitchSeparator;

  @NonNull
  public final ImageView playPitchIcon;

  @NonNull
  public final FrameLayout playPitchInfo;

  @NonNull
  public final TextView playPitchKey;

  @NonNull
  public final ToggleButton playPitchMinus;

  @NonNull
  public final ToggleButton playPitchPlus;

  @NonNull
  public final TextView playPitchText;

  private PlayerPitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView pitchSeparator, @NonNull ImageView playPitchIcon,
      @NonNull FrameLayout playPitchInfo, @NonNull TextView playPitchKey,
      @NonNull ToggleButton playPitchMinus, @NonNull ToggleButton playPitchPlus,
      @NonNull TextView playPitchText) {
    this.rootView = rootView;
    this.pitchSeparator = pitchSeparator;
    this.playPitchIcon = playPitchIcon;
    this.playPitchInfo = playPitchInfo;
    this.playPitchKey = playPitchKey;
    this.playPitchMinus = playPitchMinus;
    this.playPitchPlus = playPitchPlus;
    this.playPitchText = playPitchText;
  }

  /**
   * Returns the root that bind cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerPitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerPitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps bind working on the layout root itself; the parent, if any, only supplies
    // layout params until the addView below.
    View root = inflater.inflate(R.layout.player_pitch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerPitchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves the block early when a lookup returns null; id then names that lookup for the
    // message.
    missingId: {
      id = R.id.pitch_separator;
      AppCompatImageView pitchSeparator = ViewBindings.findChildViewById(rootView, id);
      if (pitchSeparator == null) {
        break missingId;
      }

      id = R.id.play_pitch_icon;
      ImageView playPitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (playPitchIcon == null) {
        break missingId;
      }

      id = R.id.play_pitch_info;
      FrameLayout playPitchInfo = ViewBindings.findChildViewById(rootView, id);
      if (playPitchInfo == null) {
        break missingId;
      }

      id = R.id.play_pitch_key;
      TextView playPitchKey = ViewBindings.findChildViewById(rootView, id);
      if (playPitchKey == null) {
        break missingId;
      }

      id = R.id.play_pitch_minus;
      ToggleButton playPitchMinus = ViewBindings.findChildViewById(rootView, id);
      if (playPitchMinus == null) {
        break missingId;
      }

      id = R.id.play_pitch_plus;
      ToggleButton playPitchPlus = ViewBindings.findChildViewById(rootView, id);
      if (playPitchPlus == null) {
        break missingId;
      }

      id = R.id.play_pitch_text;
      TextView playPitchText = ViewBindings.findChildViewById(rootView, id);
      if (playPitchText == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new PlayerPitchBinding((ConstraintLayout) rootView, pitchSeparator, playPitchIcon,
          playPitchInfo, playPitchKey, playPitchMinus, playPitchPlus, playPitchText);
    }
    // For example, if play_pitch_key is absent, the first three lookups pass, id holds
    // R.id.play_pitch_key, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
