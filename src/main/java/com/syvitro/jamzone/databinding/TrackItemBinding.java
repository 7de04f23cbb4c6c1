/*
 * Holds typed references to the ten children of the track_item layout under its ConstraintLayout
 * root, so callers reach the solo frame, slider, button, icon, two level meters, mute toggle,
 * name, notification and volume bar without repeated lookups. Both inflate methods build the view
 * tree and pass its root to bind. bind finds each child by id in a fixed order and builds the
 * binding only when all ten are found. The first missing child stops the search and throws with
 * the resource name of its id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;
import com.syvitro.jamzone.ui.CheckableImageButton;
import com.syvitro.jamzone.ui.VerticalSeekBar;
import com.syvitro.jamzone.ui.VueMeter;

public final class TrackItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flSolo;

  @NonNull
  public final LinearLayout llSlider;

  @NonNull
  public final CheckableImageButton trackButton;

  @NonNull
  public final ImageView trackIcon;

  @NonNull
  public final VueMeter trackLevelLeft;

  @NonNull
  public final VueMeter trackLevelRight;

  @NonNull
  public final ToggleButton trackMute;

  @NonNull
  public final TextView trackName;

  @NonNull
  public final TextView trackNotification;

  @NonNull
  public final VerticalSeekBar trackVolume;

  private TrackItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flSolo,
      @NonNull LinearLayout llSlider, @NonNull CheckableImageButton trackButton,
      @NonNull ImageView trackIcon, @NonNull VueMeter trackLevelLeft,
      @NonNull VueMeter trackLevelRight, @NonNull ToggleButton trackMute,
      @NonNull TextView trackName, @NonNull TextView trackNotification,
      @NonNull VerticalSeekBar trackVolume) {
    this.rootView = rootView;
    this.flSolo = flSolo;
    this.llSlider = llSlider;
    this.trackButton = trackButton;
    this.trackIcon = trackIcon;
    this.trackLevelLeft = trackLevelLeft;
    this.trackLevelRight = trackLevelRight;
    this.trackMute = trackMute;
    this.trackName = trackName;
    this.trackNotification = trackNotification;
    this.trackVolume = trackVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the inflated root rather than parent, which is
    // what bind needs. parent still supplies layout params, and with attachToParent true it must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.track_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id it sought, skipping
    // the constructor. Reaching the return means every child was found. For example, if fl_solo
    // and ll_slider exist but track_button does not, id equals R.id.track_button when control
    // leaves the block, and the seven later ids are never searched.
    missingId: {
      id = R.id.fl_solo;
      // The result is assigned to the declared type, so a view of an unrelated class under this id
      // throws ClassCastException here instead of yielding null.
      FrameLayout flSolo = ViewBindings.findChildViewById(rootView, id);
      if (flSolo == null) {
        break missingId;
      }

      id = R.id.ll_slider;
      LinearLayout llSlider = ViewBindings.findChildViewById(rootView, id);
      if (llSlider == null) {
        break missingId;
      }

      id = R.id.track_button;
      CheckableImageButton trackButton = ViewBindings.findChildViewById(rootView, id);
      if (trackButton == null) {
        break missingId;
      }

      id = R.id.track_icon;
      ImageView trackIcon = ViewBindings.findChildViewById(rootView, id);
      if (trackIcon == null) {
        break missingId;
      }

      id = R.id.track_level_left;
      VueMeter trackLevelLeft = ViewBindings.findChildViewById(rootView, id);
      if (trackLevelLeft == null) {
        break missingId;
      }

      id = R.id.track_level_right;
      VueMeter trackLevelRight = ViewBindings.findChildViewById(rootView, id);
      if (trackLevelRight == null) {
        break missingId;
      }

      id = R.id.track_mute;
      ToggleButton trackMute = ViewBindings.findChildViewById(rootView, id);
      if (trackMute == null) {
        break missingId;
      }

      id = R.id.track_name;
      TextView trackName = ViewBindings.findChildViewById(rootView, id);
      if (trackName == null) {
        break missingId;
      }

      id = R.id.track_notification;
      TextView trackNotification = ViewBindings.findChildViewById(rootView, id);
      if (trackNotification == null) {
        break missingId;
      }

      id = R.id.track_volume;
      VerticalSeekBar trackVolume = ViewBindings.findChildViewById(rootView, id);
      if (trackVolume == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root class throws
      // ClassCastException.
      return new TrackItemBinding((ConstraintLayout) rootView, flSolo, llSlider, trackButton,
          trackIcon, trackLevelLeft, trackLevelRight, trackMute, trackName, trackNotification,
          trackVolume);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
