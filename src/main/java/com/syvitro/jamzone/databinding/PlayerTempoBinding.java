/*
 * Binds the ten views of the player_tempo layout to typed final fields on a ConstraintLayout root:
 * two ToggleButtons, two ImageViews, a separator image, two TextViews, a LinearLayout, a
 * FrameLayout and a ClickView. inflate builds the tree and passes its root to bind, and bind can
 * also be called on a tree inflated elsewhere. bind looks up the ids one after another and builds
 * the instance only when all ten are present. The first id it cannot find stops the lookups and
 * goes into the exception message, so the views after it are not searched for.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;
import com.syvitro.jamzone.ui.ClickView;

/**
 * Every field is final and set by the private constructor, which only bind calls.
 */
public final class PlayerTempoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout playTempoBpm;

  @NonNull
  public final ImageView playTempoChange;

  @NonNull
  public final ImageView playTempoIcon;

  @NonNull
  public final FrameLayout playTempoInfo;

  @NonNull
  public final ToggleButton playTempoMinus;

  @NonNull
  public final TextView playTempoNotif;

  @NonNull
  public final ToggleButton playTempoPlus;

  @NonNull
  public final TextView playTempoText;

  @NonNull
  public final ClickView tempoClickView;

  @NonNull
  public final AppCompatImageView tempoSeparator;

  private PlayerTempoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout playTempoBpm, @NonNull ImageView playTempoChange,
      @NonNull ImageView playTempoIcon, @NonNull FrameLayout playTempoInfo,
      @NonNull ToggleButton playTempoMinus, @NonNull TextView playTempoNotif,
      @NonNull ToggleButton playTempoPlus, @NonNull TextView playTempoText,
      @NonNull ClickView tempoClickView, @NonNull AppCompatImageView tempoSeparator) {
    this.rootView = rootView;
    this.playTempoBpm = playTempoBpm;
    this.playTempoChange = playTempoChange;
    this.playTempoIcon = playTempoIcon;
    this.playTempoInfo = playTempoInfo;
    this.playTempoMinus = playTempoMinus;
    this.playTempoNotif = playTempoNotif;
    this.playTempoPlus = playTempoPlus;
    this.playTempoText = playTempoText;
    this.tempoClickView = tempoClickView;
    this.tempoSeparator = tempoSeparator;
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
  public static PlayerTempoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerTempoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false means bind always receives the layout's own root; parent, if any, provides
    // layout params, and attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.player_tempo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerTempoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed check jump straight past the constructor call; id is
    // updated before each lookup so it names the one that fails.
    missingId: {
      id = R.id.play_tempo_bpm;
      LinearLayout playTempoBpm = ViewBindings.findChildViewById(rootView, id);
      if (playTempoBpm == null) {
        break missingId;
      }

      id = R.id.play_tempo_change;
      ImageView playTempoChange = ViewBindings.findChildViewById(rootView, id);
      if (playTempoChange == null) {
        break missingId;
      }

      id = R.id.play_tempo_icon;
      ImageView playTempoIcon = ViewBindings.findChildViewById(rootView, id);
      if (playTempoIcon == null) {
        break missingId;
      }

      id = R.id.play_tempo_info;
      FrameLayout playTempoInfo = ViewBindings.findChildViewById(rootView, id);
      if (playTempoInfo == null) {
        break missingId;
      }

      id = R.id.play_tempo_minus;
      ToggleButton playTempoMinus = ViewBindings.findChildViewById(rootView, id);
      if (playTempoMinus == null) {
        break missingId;
      }

      id = R.id.play_tempo_notif;
      TextView playTempoNotif = ViewBindings.findChildViewById(rootView, id);
      if (playTempoNotif == null) {
        break missingId;
      }

      id = R.id.play_tempo_plus;
      ToggleButton playTempoPlus = ViewBindings.findChildViewById(rootView, id);
      if (playTempoPlus == null) {
        break missingId;
      }

      id = R.id.play_tempo_text;
      TextView playTempoText = ViewBindings.findChildViewById(rootView, id);
      if (playTempoText == null) {
        break missingId;
      }

      id = R.id.tempo_click_view;
      ClickView tempoClickView = ViewBindings.findChildViewById(rootView, id);
      if (tempoClickView == null) {
        break missingId;
      }

      id = R.id.tempo_separator;
      AppCompatImageView tempoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tempoSeparator == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new PlayerTempoBinding((ConstraintLayout) rootView, playTempoBpm, playTempoChange,
          playTempoIcon, playTempoInfo, playTempoMinus, playTempoNotif, playTempoPlus,
          playTempoText, tempoClickView, tempoSeparator);
    }
    // For example, if every view but tempo_click_view is present, the first eight lookups pass, id
    // holds R.id.tempo_click_view, and getResourceName supplies its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
