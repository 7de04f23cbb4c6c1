/*
 * Binds the tile layout, a ConstraintLayout holding two Guidelines, a LinearLayout, a BeatView, a
 * ChordView, a DiagramViewContainer, a PlayingView and a WaveformView, to typed final fields. Both
 * inflate methods pass the inflated root to bind. bind resolves all eight children by id before it
 * calls the private constructor, so a returned instance never has a null field. A missing child
 * ends binding with an exception that names its id.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;
import com.syvitro.jamzone.ui.BeatView;
import com.syvitro.jamzone.ui.ChordView;
import com.syvitro.jamzone.ui.PlayingView;
import com.syvitro.jamzone.ui.WaveformView;
import com.syvitro.jamzone.ui.diagram.DiagramViewContainer;

public final class FragmentTileBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout, which is the type bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final BeatView tileBeat;

  @NonNull
  public final ChordView tileChord;

  @NonNull
  public final LinearLayout tileContent;

  @NonNull
  public final DiagramViewContainer tileDiagram;

  @NonNull
  public final PlayingView tilePlaying;

  @NonNull
  public final WaveformView tileWaveform;

  /**
   * Only bind calls this, after each argument has been checked for null.
   */
  private FragmentTileBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull BeatView tileBeat, @NonNull ChordView tileChord,
      @NonNull LinearLayout tileContent, @NonNull DiagramViewContainer tileDiagram,
      @NonNull PlayingView tilePlaying, @NonNull WaveformView tileWaveform) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.tileBeat = tileBeat;
    this.tileChord = tileChord;
    this.tileContent = tileContent;
    this.tileDiagram = tileDiagram;
    this.tilePlaying = tilePlaying;
    this.tileWaveform = tileWaveform;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since the inflated view is then passed to
   * parent.addView.
   */
  @NonNull
  public static FragmentTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent provide layout parameters while still
    // returning the tile's own root; attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view tree may be passed in, but its root must be a ConstraintLayout that contains every id
   * listed below.
   */
  @NonNull
  public static FragmentTileBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run from guideline to tile_waveform, and only the first absent id in that order is
      // reported.
      id = R.id.guideline;
      // Guidelines are looked up like any other child, so removing one from the layout makes every
      // bind fail.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.tile_beat;
      BeatView tileBeat = ViewBindings.findChildViewById(rootView, id);
      if (tileBeat == null) {
        break missingId;
      }

      id = R.id.tile_chord;
      ChordView tileChord = ViewBindings.findChildViewById(rootView, id);
      if (tileChord == null) {
        break missingId;
      }

      id = R.id.tile_content;
      LinearLayout tileContent = ViewBindings.findChildViewById(rootView, id);
      if (tileContent == null) {
        break missingId;
      }

      id = R.id.tile_diagram;
      DiagramViewContainer tileDiagram = ViewBindings.findChildViewById(rootView, id);
      if (tileDiagram == null) {
        break missingId;
      }

      id = R.id.tile_playing;
      PlayingView tilePlaying = ViewBindings.findChildViewById(rootView, id);
      if (tilePlaying == null) {
        break missingId;
      }

      id = R.id.tile_waveform;
      WaveformView tileWaveform = ViewBindings.findChildViewById(rootView, id);
      if (tileWaveform == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed; a root of another type throws
      // ClassCastException here.
      return new FragmentTileBinding((ConstraintLayout) rootView, guideline, guideline2, tileBeat,
          tileChord, tileContent, tileDiagram, tilePlaying, tileWaveform);
    }
    // The name, for example package:id/tile_chord, comes from the id recorded at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
