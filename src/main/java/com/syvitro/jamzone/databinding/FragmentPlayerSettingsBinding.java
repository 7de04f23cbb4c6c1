/*
 * Collects the player-settings screen's views: an included app bar wrapped in its own binding, six
 * switches, and a title and description text view for each switch. bind checks nineteen ids in
 * order, and the first absent one aborts with a NullPointerException naming that id's resource. On
 * success the root is cast to ConstraintLayout and every reference goes to the private
 * constructor, so the finished object holds no null field. Each switch is named after the same
 * setting as its two text views, for example swChords with txvChordsTitle and txvChordsDesc.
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.syvitro.jamzone.R;

public final class FragmentPlayerSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated tree; the cast to ConstraintLayout happens in bind, after all the
   * lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a View; the included layout's own views are reached through
   * it.
   */
  @NonNull
  public final LayoutAppBarBinding inclAppBar;

  /**
   * All six switches are required, and bind throws before construction if any of them is missing.
   */
  @NonNull
  public final SwitchMaterial swChords;

  @NonNull
  public final SwitchMaterial swGrid;

  @NonNull
  public final SwitchMaterial swLightmode;

  @NonNull
  public final SwitchMaterial swLyrics;

  @NonNull
  public final SwitchMaterial swOneTap;

  @NonNull
  public final SwitchMaterial swWaveform;

  /**
   * The twelve text views, a title and a description per switch, are all required as well.
   */
  @NonNull
  public final MaterialTextView txvChordsDesc;

  @NonNull
  public final MaterialTextView txvChordsTitle;

  @NonNull
  public final MaterialTextView txvGridDesc;

  @NonNull
  public final MaterialTextView txvGridTitle;

  @NonNull
  public final MaterialTextView txvLightmodeDesc;

  @NonNull
  public final MaterialTextView txvLightmodeTitle;

  @NonNull
  public final MaterialTextView txvLyricsDesc;

  @NonNull
  public final MaterialTextView txvLyricsTitle;

  @NonNull
  public final MaterialTextView txvOneTapDesc;

  @NonNull
  public final MaterialTextView txvOneTapTitle;

  @NonNull
  public final MaterialTextView txvWaveformDesc;

  @NonNull
  public final MaterialTextView txvWaveformTitle;

  /**
   * Private, so only bind calls it, and only after every lookup has returned a view.
   */
  private FragmentPlayerSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAppBarBinding inclAppBar, @NonNull SwitchMaterial swChords,
      @NonNull SwitchMaterial swGrid, @NonNull SwitchMaterial swLightmode,
      @NonNull SwitchMaterial swLyrics, @NonNull SwitchMaterial swOneTap,
      @NonNull SwitchMaterial swWaveform, @NonNull MaterialTextView txvChordsDesc,
      @NonNull MaterialTextView txvChordsTitle, @NonNull MaterialTextView txvGridDesc,
      @NonNull MaterialTextView txvGridTitle, @NonNull MaterialTextView txvLightmodeDesc,
      @NonNull MaterialTextView txvLightmodeTitle, @NonNull MaterialTextView txvLyricsDesc,
      @NonNull MaterialTextView txvLyricsTitle, @NonNull MaterialTextView txvOneTapDesc,
      @NonNull MaterialTextView txvOneTapTitle, @NonNull MaterialTextView txvWaveformDesc,
      @NonNull MaterialTextView txvWaveformTitle) {
    this.rootView = rootView;
    this.inclAppBar = inclAppBar;
    this.swChords = swChords;
    this.swGrid = swGrid;
    this.swLightmode = swLightmode;
    this.swLyrics = swLyrics;
    this.swOneTap = swOneTap;
    this.swWaveform = swWaveform;
    this.txvChordsDesc = txvChordsDesc;
    this.txvChordsTitle = txvChordsTitle;
    this.txvGridDesc = txvGridDesc;
    this.txvGridTitle = txvGridTitle;
    this.txvLightmodeDesc = txvLightmodeDesc;
    this.txvLightmodeTitle = txvLightmodeTitle;
    this.txvLyricsDesc = txvLyricsDesc;
    this.txvLyricsTitle = txvLyricsTitle;
    this.txvOneTapDesc = txvOneTapDesc;
    this.txvOneTapTitle = txvOneTapTitle;
    this.txvWaveformDesc = txvWaveformDesc;
    this.txvWaveformTitle = txvWaveformTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the root element are not applied.
   */
  @NonNull
  public static FragmentPlayerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters without attaching; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_player_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an already inflated root, checking each required view in the order
   * written below.
   */
  @NonNull
  public static FragmentPlayerSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id set to the view that was not found.
    missingId: {
      // The app bar's root is looked up like any other child, then wrapped by
      // LayoutAppBarBinding.bind so that its own children are bound within that sub-tree.
      id = R.id.incl_app_bar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      // The nested bind runs before the switch lookups, so any exception it throws surfaces before
      // the switches are checked.
      LayoutAppBarBinding binding_inclAppBar = LayoutAppBarBinding.bind(inclAppBar);

      // The switches are checked in this order. If both sw_grid and sw_lyrics are absent, for
      // example, the error names sw_grid because it is reached first.
      id = R.id.sw_chords;
      SwitchMaterial swChords = ViewBindings.findChildViewById(rootView, id);
      if (swChords == null) {
        break missingId;
      }

      id = R.id.sw_grid;
      SwitchMaterial swGrid = ViewBindings.findChildViewById(rootView, id);
      if (swGrid == null) {
        break missingId;
      }

      id = R.id.sw_lightmode;
      SwitchMaterial swLightmode = ViewBindings.findChildViewById(rootView, id);
      if (swLightmode == null) {
        break missingId;
      }

      id = R.id.sw_lyrics;
      SwitchMaterial swLyrics = ViewBindings.findChildViewById(rootView, id);
      if (swLyrics == null) {
        break missingId;
      }

      id = R.id.sw_one_tap;
      SwitchMaterial swOneTap = ViewBindings.findChildViewById(rootView, id);
      if (swOneTap == null) {
        break missingId;
      }

      id = R.id.sw_waveform;
      SwitchMaterial swWaveform = ViewBindings.findChildViewById(rootView, id);
      if (swWaveform == null) {
        break missingId;
      }

      // Text views are checked only after all six switches, with each setting's description
      // checked before its title.
      id = R.id.txv_chords_desc;
      MaterialTextView txvChordsDesc = ViewBindings.findChildViewById(rootView, id);
      if (txvChordsDesc == null) {
        break missingId;
      }

      id = R.id.txv_chords_title;
      MaterialTextView txvChordsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvChordsTitle == null) {
        break missingId;
      }

      id = R.id.txv_grid_desc;
      MaterialTextView txvGridDesc = ViewBindings.findChildViewById(rootView, id);
      if (txvGridDesc == null) {
        break missingId;
      }

      id = R.id.txv_grid_title;
      MaterialTextView txvGridTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvGridTitle == null) {
        break missingId;
      }

      id = R.id.txv_lightmode_desc;
      MaterialTextView txvLightmodeDesc = ViewBindings.findChildViewById(rootView, id);
      if (txvLightmodeDesc == null) {
        break missingId;
      }

      id = R.id.txv_lightmode_title;
      MaterialTextView txvLightmodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvLightmodeTitle == null) {
        break missingId;
      }

      id = R.id.txv_lyrics_desc;
      MaterialTextView txvLyricsDesc = ViewBindings.findChildViewById(rootView, id);
      if (txvLyricsDesc == null) {
        break missingId;
      }

      id = R.id.txv_lyrics_title;
      MaterialTextView txvLyricsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvLyricsTitle == null) {
        break missingId;
      }

      id = R.id.txv_one_tap_desc;
      MaterialTextView txvOneTapDesc = ViewBindings.findChildViewById(rootView, id);
      if (txvOneTapDesc == null) {
        break missingId;
      }

      id = R.id.txv_one_tap_title;
      MaterialTextView txvOneTapTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvOneTapTitle == null) {
        break missingId;
      }

      id = R.id.txv_waveform_desc;
      MaterialTextView txvWaveformDesc = ViewBindings.findChildViewById(rootView, id);
      if (txvWaveformDesc == null) {
        break missingId;
      }

      id = R.id.txv_waveform_title;
      MaterialTextView txvWaveformTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvWaveformTitle == null) {
        break missingId;
      }

      // The cast runs only after every lookup has passed, so a root that is not a ConstraintLayout
      // still clears all nineteen checks and then fails here with a ClassCastException.
      return new FragmentPlayerSettingsBinding((ConstraintLayout) rootView, binding_inclAppBar,
          swChords, swGrid, swLightmode, swLyrics, swOneTap, swWaveform, txvChordsDesc,
          txvChordsTitle, txvGridDesc, txvGridTitle, txvLightmodeDesc, txvLightmodeTitle,
          txvLyricsDesc, txvLyricsTitle, txvOneTapDesc, txvOneTapTitle, txvWaveformDesc,
          txvWaveformTitle);
    }
    // Reached only through a break; the resource name of the failed id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
