/*
 * Binds the player's control bar: a ConstraintLayout root whose six required children are custom
 * views from the app's ui package for capo, pitch, simplification and tempo, plus two checkable
 * image buttons. bind resolves each by id in declaration order and returns a binding only when all
 * six are present; the first missing one aborts with a NullPointerException naming its id. Both
 * inflate overloads inflate the layout and delegate to bind, so a caller that already holds an
 * inflated view can call bind directly.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;
import com.syvitro.jamzone.ui.CapoView;
import com.syvitro.jamzone.ui.CheckableImageButton;
import com.syvitro.jamzone.ui.PitchView;
import com.syvitro.jamzone.ui.SimplificationView;
import com.syvitro.jamzone.ui.TempoView;

public final class PlayerControlBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CapoView capoView;

  /**
   * Two of the six children share the CheckableImageButton type and differ only by their ids,
   * imb_show_chord_book and imb_show_mix.
   */
  @NonNull
  public final CheckableImageButton imbShowChordBook;

  @NonNull
  public final CheckableImageButton imbShowMix;

  @NonNull
  public final PitchView playerPitchView;

  @NonNull
  public final SimplificationView playerSimplify;

  @NonNull
  public final TempoView playerTempoView;

  private PlayerControlBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CapoView capoView, @NonNull CheckableImageButton imbShowChordBook,
      @NonNull CheckableImageButton imbShowMix, @NonNull PitchView playerPitchView,
      @NonNull SimplificationView playerSimplify, @NonNull TempoView playerTempoView) {
    this.rootView = rootView;
    this.capoView = capoView;
    this.imbShowChordBook = imbShowChordBook;
    this.imbShowMix = imbShowMix;
    this.playerPitchView = playerPitchView;
    this.playerSimplify = playerSimplify;
    this.playerTempoView = playerTempoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below, not by the inflater, so parent must be non-null
    // when it is true.
    View root = inflater.inflate(R.layout.player_control_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerControlBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.capo_view;
      // Each lookup is cast to the type declared on the left; a view with this id but of a
      // different class would fail with ClassCastException at this assignment instead of reaching
      // the null check.
      CapoView capoView = ViewBindings.findChildViewById(rootView, id);
      if (capoView == null) {
        break missingId;
      }

      id = R.id.imb_show_chord_book;
      CheckableImageButton imbShowChordBook = ViewBindings.findChildViewById(rootView, id);
      if (imbShowChordBook == null) {
        break missingId;
      }

      id = R.id.imb_show_mix;
      CheckableImageButton imbShowMix = ViewBindings.findChildViewById(rootView, id);
      if (imbShowMix == null) {
        break missingId;
      }

      id = R.id.player_pitch_view;
      PitchView playerPitchView = ViewBindings.findChildViewById(rootView, id);
      if (playerPitchView == null) {
        break missingId;
      }

      id = R.id.player_simplify;
      SimplificationView playerSimplify = ViewBindings.findChildViewById(rootView, id);
      if (playerSimplify == null) {
        break missingId;
      }

      id = R.id.player_tempo_view;
      TempoView playerTempoView = ViewBindings.findChildViewById(rootView, id);
      if (playerTempoView == null) {
        break missingId;
      }

      // All six arguments are non-null here because every lookup above passed its check.
      return new PlayerControlBarBinding((ConstraintLayout) rootView, capoView, imbShowChordBook,
          imbShowMix, playerPitchView, playerSimplify, playerTempoView);
    }
    // For example, if the first five views are found and player_tempo_view is not, id still holds
    // R.id.player_tempo_view and getResourceName renders it as package:id/player_tempo_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
