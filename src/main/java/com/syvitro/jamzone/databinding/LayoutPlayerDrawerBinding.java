/*
 * Gives callers typed access to every control of one inflated drawer layout, so code reaches each
 * view through a field instead of repeated ID lookups. A binding can be made by inflating the
 * layout through either inflate method, or by passing an existing view tree to bind. Both paths
 * end in bind, which looks up every required descendant by resource ID in a fixed order and stops
 * at the first one that is absent, throwing an exception that names it. Only when every lookup
 * succeeds does the private constructor run, copying the found views into public final fields that
 * are never reassigned afterwards.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.syvitro.jamzone.R;
import com.syvitro.jamzone.ui.ClickView;

/**
 * Implements the ViewBinding contract with getRoot narrowed to LinearLayout; instances come only
 * from bind, because the constructor is private, so any binding a caller holds has passed every
 * lookup.
 */
public final class LayoutPlayerDrawerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind passes the same root object both here and in
   * the llDrawer slot, so the two always refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once by the constructor; bind returns a binding only
   * after every lookup gave a non-null view, so none of these fields is null on a binding returned
   * by bind.
   */
  @NonNull
  public final CardView cdvAddToFavorites;

  @NonNull
  public final CardView cdvAddToSetlist;

  @NonNull
  public final CardView cdvClosePlayer;

  @NonNull
  public final CardView cdvDefaultInstrument;

  @NonNull
  public final CardView cdvLatency;

  @NonNull
  public final CardView cdvMixerSettings;

  @NonNull
  public final CardView cdvOpenChordbook;

  @NonNull
  public final CardView cdvPlayerSettings;

  @NonNull
  public final CardView cdvReportIssue;

  @NonNull
  public final CardView cdvTuning;

  @NonNull
  public final ConstraintLayout clAutoMute;

  @NonNull
  public final ConstraintLayout clPrecount;

  @NonNull
  public final ConstraintLayout clSingWhilePlaying;

  /**
   * Declared as plain View, so the layout may use any view class under this ID without the cast in
   * bind failing; only its absence can stop binding.
   */
  @NonNull
  public final View clickAreaCapo;

  /**
   * Typed as the app's ClickView; the assignment in bind casts to this class, so the view under
   * this ID must be a ClickView or a subclass, or bind throws ClassCastException instead of the
   * missing-view exception.
   */
  @NonNull
  public final ClickView clickViewLatency;

  /**
   * The fixed layouts pair by name with the hidden layouts declared after them for latency, mixer,
   * player settings and tuning; the default instrument section has a fixed layout here and no
   * hidden counterpart among these fields, so code that loops over sections cannot assume matching
   * pairs.
   */
  @NonNull
  public final ConstraintLayout fixedLayoutDefaultInstrument;

  @NonNull
  public final ConstraintLayout fixedLayoutLatencySettings;

  @NonNull
  public final ConstraintLayout fixedLayoutMixerSettings;

  @NonNull
  public final ConstraintLayout fixedLayoutPlayerSettings;

  @NonNull
  public final ConstraintLayout fixedLayoutTuning;

  @NonNull
  public final ConstraintLayout hiddenLayoutLatencySettings;

  @NonNull
  public final ConstraintLayout hiddenLayoutMixerSettings;

  @NonNull
  public final ConstraintLayout hiddenLayoutPlayerSettings;

  @NonNull
  public final ConstraintLayout hiddenLayoutTuning;

  /**
   * Most icons are plain ImageView, while imvClosePlayer and imvReportIssue are
   * AppCompatImageView; the declared type is the class the lookup in bind casts to, so the
   * layout's view must match it or extend it.
   */
  @NonNull
  public final ImageView imvAddToFavorites;

  @NonNull
  public final ImageView imvAddToSetlist;

  @NonNull
  public final AppCompatImageView imvClosePlayer;

  @NonNull
  public final ImageView imvDefaultInstrument;

  @NonNull
  public final ImageView imvExpandDefaultInstrument;

  @NonNull
  public final ImageView imvExpandLatencySettings;

  @NonNull
  public final ImageView imvExpandMixerSettings;

  @NonNull
  public final ImageView imvExpandPlayerSettings;

  @NonNull
  public final ImageView imvExpandTuning;

  @NonNull
  public final ImageView imvLatencySettings;

  @NonNull
  public final ImageView imvMixerSettings;

  @NonNull
  public final ImageView imvOpenChordbook;

  @NonNull
  public final ImageView imvPlayerSettings;

  @NonNull
  public final AppCompatImageView imvReportIssue;

  @NonNull
  public final ImageView imvTuning;

  /**
   * Holds the root view itself rather than a child found by ID, so it is the same object getRoot
   * returns; a layout whose root element is not a LinearLayout breaks this field and the root
   * field alike.
   */
  @NonNull
  public final LinearLayout llDrawer;

  /**
   * The two pan radio buttons each have a plain View named with a Click suffix, and the group
   * rdgClickTrackPan is a separate field; this class attaches no listeners to any of them, so how
   * taps reach the buttons is decided by the code that uses the binding.
   */
  @NonNull
  public final RadioButton panDefault;

  @NonNull
  public final View panDefaultClick;

  @NonNull
  public final View panSeparator;

  @NonNull
  public final View panSeparatorPrecount;

  @NonNull
  public final RadioButton panStage;

  @NonNull
  public final View panStageClick;

  /**
   * This class sets no adapter on either RecyclerView, so neither shows items until the using code
   * supplies one.
   */
  @NonNull
  public final RecyclerView rcvInstruments;

  @NonNull
  public final RecyclerView rcvTunings;

  @NonNull
  public final RadioButton rdbQualityHigh;

  @NonNull
  public final RadioButton rdbQualityStandard;

  /**
   * Radio groups and radio buttons are bound independently; nothing here records or checks which
   * buttons sit inside which group.
   */
  @NonNull
  public final RadioGroup rdgAudioQuality;

  @NonNull
  public final RadioGroup rdgClickTrackPan;

  /**
   * No range, progress or change listener is applied to the seek bar by the binding, so whatever
   * it shows is not decided in this class.
   */
  @NonNull
  public final SeekBar skbLatency;

  /**
   * Every switch is required by bind, so removing any one from the layout makes every bind call
   * throw, even on screens that never touch that switch.
   */
  @NonNull
  public final SwitchMaterial swAutoMute;

  @NonNull
  public final SwitchMaterial swCapo;

  @NonNull
  public final SwitchMaterial swChords;

  @NonNull
  public final SwitchMaterial swGrid;

  @NonNull
  public final SwitchMaterial swLightMode;

  @NonNull
  public final SwitchMaterial swLyrics;

  @NonNull
  public final SwitchMaterial swMutePrecount;

  @NonNull
  public final SwitchMaterial swOneTap;

  @NonNull
  public final SwitchMaterial swSingWhilePlaying;

  @NonNull
  public final SwitchMaterial swSkipPrecount;

  @NonNull
  public final SwitchMaterial swWaveform;

  /**
   * Titles and descriptions come in pairs per setting; the binding sets no text on any of them and
   * only hands out the references.
   */
  @NonNull
  public final MaterialTextView txvAddToFavorites;

  @NonNull
  public final MaterialTextView txvAddToSetlist;

  @NonNull
  public final MaterialTextView txvAutoMuteDesc;

  @NonNull
  public final MaterialTextView txvAutoMuteSettingTitle;

  @NonNull
  public final MaterialTextView txvAutoMuteTitle;

  @NonNull
  public final MaterialTextView txvCapoDesc;

  @NonNull
  public final MaterialTextView txvCapoTitle;

  @NonNull
  public final MaterialTextView txvChords;

  @NonNull
  public final MaterialTextView txvChordsDesc;

  @NonNull
  public final MaterialTextView txvClickTrackPanTitle;

  @NonNull
  public final MaterialTextView txvClosePlayer;

  @NonNull
  public final MaterialTextView txvDefaultInstrument;

  @NonNull
  public final MaterialTextView txvGrid;

  @NonNull
  public final MaterialTextView txvGridDesc;

  /**
   * txvLatency, txvLatencyDescription and the two quality labels are AppCompatTextView while most
   * labels are MaterialTextView; each declared type is exactly what bind casts to, so changing a
   * label's class in the layout means changing its type here too.
   */
  @NonNull
  public final AppCompatTextView txvLatency;

  @NonNull
  public final AppCompatTextView txvLatencyDescription;

  @NonNull
  public final MaterialTextView txvLatencySettings;

  @NonNull
  public final MaterialTextView txvLightMode;

  @NonNull
  public final MaterialTextView txvLightModeDesc;

  @NonNull
  public final MaterialTextView txvLyrics;

  @NonNull
  public final MaterialTextView txvLyricsDesc;

  @NonNull
  public final MaterialTextView txvMixerSettings;

  @NonNull
  public final MaterialTextView txvMutePrecountDesc;

  @NonNull
  public final MaterialTextView txvMutePrecountTitle;

  @NonNull
  public final MaterialTextView txvOneTap;

  @NonNull
  public final MaterialTextView txvOneTapDesc;

  @NonNull
  public final MaterialTextView txvOpenChordbook;

  /**
   * Declared as TextView, the broadest text type in this class, so these four accept any TextView
   * subclass the layout uses.
   */
  @NonNull
  public final TextView txvPanDefaultDesc;

  @NonNull
  public final TextView txvPanDefaultTitle;

  @NonNull
  public final TextView txvPanStageDesc;

  @NonNull
  public final TextView txvPanStageTitle;

  @NonNull
  public final MaterialTextView txvPlayerSettings;

  @NonNull
  public final MaterialTextView txvPrecountTitle;

  @NonNull
  public final AppCompatTextView txvQualityHigh;

  @NonNull
  public final AppCompatTextView txvQualityStandard;

  @NonNull
  public final MaterialTextView txvReportIssue;

  @NonNull
  public final MaterialTextView txvSingWhilePlayingDesc;

  @NonNull
  public final MaterialTextView txvSingWhilePlayingTitle;

  @NonNull
  public final MaterialTextView txvSkipPrecountDesc;

  @NonNull
  public final MaterialTextView txvSkipPrecountTitle;

  @NonNull
  public final MaterialTextView txvTuning;

  @NonNull
  public final MaterialTextView txvWaveform;

  @NonNull
  public final MaterialTextView txvWaveformDesc;

  /**
   * Private so the only route to a binding is through bind, which guarantees every argument is
   * non-null; the NonNull annotations are not checked at run time and only document that
   * guarantee.
   */
  private LayoutPlayerDrawerBinding(@NonNull LinearLayout rootView, @NonNull CardView cdvAddToFavorites,
      @NonNull CardView cdvAddToSetlist, @NonNull CardView cdvClosePlayer,
      @NonNull CardView cdvDefaultInstrument, @NonNull CardView cdvLatency,
      @NonNull CardView cdvMixerSettings, @NonNull CardView cdvOpenChordbook,
      @NonNull CardView cdvPlayerSettings, @NonNull CardView cdvReportIssue,
      @NonNull CardView cdvTuning, @NonNull ConstraintLayout clAutoMute,
      @NonNull ConstraintLayout clPrecount, @NonNull ConstraintLayout clSingWhilePlaying,
      @NonNull View clickAreaCapo, @NonNull ClickView clickViewLatency,
      @NonNull ConstraintLayout fixedLayoutDefaultInstrument,
      @NonNull ConstraintLayout fixedLayoutLatencySettings,
      @NonNull ConstraintLayout fixedLayoutMixerSettings,
      @NonNull ConstraintLayout fixedLayoutPlayerSettings,
      @NonNull ConstraintLayout fixedLayoutTuning,
      @NonNull ConstraintLayout hiddenLayoutLatencySettings,
      @NonNull ConstraintLayout hiddenLayoutMixerSettings,
      @NonNull ConstraintLayout hiddenLayoutPlayerSettings,
      @NonNull ConstraintLayout hiddenLayoutTuning, @NonNull ImageView imvAddToFavorites,
      @NonNull ImageView imvAddToSetlist, @NonNull AppCompatImageView imvClosePlayer,
      @NonNull ImageView imvDefaultInstrument, @NonNull ImageView imvExpandDefaultInstrument,
      @NonNull ImageView imvExpandLatencySettings, @NonNull ImageView imvExpandMixerSettings,
      @NonNull ImageView imvExpandPlayerSettings, @NonNull ImageView imvExpandTuning,
      @NonNull ImageView imvLatencySettings, @NonNull ImageView imvMixerSettings,
      @NonNull ImageView imvOpenChordbook, @NonNull ImageView imvPlayerSettings,
      @NonNull AppCompatImageView imvReportIssue, @NonNull ImageView imvTuning,
      @NonNull LinearLayout llDrawer, @NonNull RadioButton panDefault,
      @NonNull View panDefaultClick, @NonNull View panSeparator,
      @NonNull View panSeparatorPrecount, @NonNull RadioButton panStage,
      @NonNull View panStageClick, @NonNull RecyclerView rcvInstruments,
      @NonNull RecyclerView rcvTunings, @NonNull RadioButton rdbQualityHigh,
      @NonNull RadioButton rdbQualityStandard, @NonNull RadioGroup rdgAudioQuality,
      @NonNull RadioGroup rdgClickTrackPan, @NonNull SeekBar skbLatency,
      @NonNull SwitchMaterial swAutoMute, @NonNull SwitchMaterial swCapo,
      @NonNull SwitchMaterial swChords, @NonNull SwitchMaterial swGrid,
      @NonNull SwitchMaterial swLightMode, @NonNull SwitchMaterial swLyrics,
      @NonNull SwitchMaterial swMutePrecount, @NonNull SwitchMaterial swOneTap,
      @NonNull SwitchMaterial swSingWhilePlaying, @NonNull SwitchMaterial swSkipPrecount,
      @NonNull SwitchMaterial swWaveform, @NonNull MaterialTextView txvAddToFavorites,
      @NonNull MaterialTextView txvAddToSetlist, @NonNull MaterialTextView txvAutoMuteDesc,
      @NonNull MaterialTextView txvAutoMuteSettingTitle, @NonNull MaterialTextView txvAutoMuteTitle,
      @NonNull MaterialTextView txvCapoDesc, @NonNull MaterialTextView txvCapoTitle,
      @NonNull MaterialTextView txvChords, @NonNull MaterialTextView txvChordsDesc,
      @NonNull MaterialTextView txvClickTrackPanTitle, @NonNull MaterialTextView txvClosePlayer,
      @NonNull MaterialTextView txvDefaultInstrument, @NonNull MaterialTextView txvGrid,
      @NonNull MaterialTextView txvGridDesc, @NonNull AppCompatTextView txvLatency,
      @NonNull AppCompatTextView txvLatencyDescription,
      @NonNull MaterialTextView txvLatencySettings, @NonNull MaterialTextView txvLightMode,
      @NonNull MaterialTextView txvLightModeDesc, @NonNull MaterialTextView txvLyrics,
      @NonNull MaterialTextView txvLyricsDesc, @NonNull MaterialTextView txvMixerSettings,
      @NonNull MaterialTextView txvMutePrecountDesc, @NonNull MaterialTextView txvMutePrecountTitle,
      @NonNull MaterialTextView txvOneTap, @NonNull MaterialTextView txvOneTapDesc,
      @NonNull MaterialTextView txvOpenChordbook, @NonNull TextView txvPanDefaultDesc,
      @NonNull TextView txvPanDefaultTitle, @NonNull TextView txvPanStageDesc,
      @NonNull TextView txvPanStageTitle, @NonNull MaterialTextView txvPlayerSettings,
      @NonNull MaterialTextView txvPrecountTitle, @NonNull AppCompatTextView txvQualityHigh,
      @NonNull AppCompatTextView txvQualityStandard, @NonNull MaterialTextView txvReportIssue,
      @NonNull MaterialTextView txvSingWhilePlayingDesc,
      @NonNull MaterialTextView txvSingWhilePlayingTitle,
      @NonNull MaterialTextView txvSkipPrecountDesc,
      @NonNull MaterialTextView txvSkipPrecountTitle, @NonNull MaterialTextView txvTuning,
      @NonNull MaterialTextView txvWaveform, @NonNull MaterialTextView txvWaveformDesc) {
    // Each argument goes to its same-named field with no inspection of the view, so building the
    // binding changes nothing in the view tree.
    this.rootView = rootView;
    this.cdvAddToFavorites = cdvAddToFavorites;
    this.cdvAddToSetlist = cdvAddToSetlist;
    this.cdvClosePlayer = cdvClosePlayer;
    this.cdvDefaultInstrument = cdvDefaultInstrument;
    this.cdvLatency = cdvLatency;
    this.cdvMixerSettings = cdvMixerSettings;
    this.cdvOpenChordbook = cdvOpenChordbook;
    this.cdvPlayerSettings = cdvPlayerSettings;
    this.cdvReportIssue = cdvReportIssue;
    this.cdvTuning = cdvTuning;
    this.clAutoMute = clAutoMute;
    this.clPrecount = clPrecount;
    this.clSingWhilePlaying = clSingWhilePlaying;
    this.clickAreaCapo = clickAreaCapo;
    this.clickViewLatency = clickViewLatency;
    this.fixedLayoutDefaultInstrument = fixedLayoutDefaultInstrument;
    this.fixedLayoutLatencySettings = fixedLayoutLatencySettings;
    this.fixedLayoutMixerSettings = fixedLayoutMixerSettings;
    this.fixedLayoutPlayerSettings = fixedLayoutPlayerSettings;
    this.fixedLayoutTuning = fixedLayoutTuning;
    this.hiddenLayoutLatencySettings = hiddenLayoutLatencySettings;
    this.hiddenLayoutMixerSettings = hiddenLayoutMixerSettings;
    this.hiddenLayoutPlayerSettings = hiddenLayoutPlayerSettings;
    this.hiddenLayoutTuning = hiddenLayoutTuning;
    this.imvAddToFavorites = imvAddToFavorites;
    this.imvAddToSetlist = imvAddToSetlist;
    this.imvClosePlayer = imvClosePlayer;
    this.imvDefaultInstrument = imvDefaultInstrument;
    this.imvExpandDefaultInstrument = imvExpandDefaultInstrument;
    this.imvExpandLatencySettings = imvExpandLatencySettings;
    this.imvExpandMixerSettings = imvExpandMixerSettings;
    this.imvExpandPlayerSettings = imvExpandPlayerSettings;
    this.imvExpandTuning = imvExpandTuning;
    this.imvLatencySettings = imvLatencySettings;
    this.imvMixerSettings = imvMixerSettings;
    this.imvOpenChordbook = imvOpenChordbook;
    this.imvPlayerSettings = imvPlayerSettings;
    this.imvReportIssue = imvReportIssue;
    this.imvTuning = imvTuning;
    this.llDrawer = llDrawer;
    this.panDefault = panDefault;
    this.panDefaultClick = panDefaultClick;
    this.panSeparator = panSeparator;
    this.panSeparatorPrecount = panSeparatorPrecount;
    this.panStage = panStage;
    this.panStageClick = panStageClick;
    this.rcvInstruments = rcvInstruments;
    this.rcvTunings = rcvTunings;
    this.rdbQualityHigh = rdbQualityHigh;
    this.rdbQualityStandard = rdbQualityStandard;
    this.rdgAudioQuality = rdgAudioQuality;
    this.rdgClickTrackPan = rdgClickTrackPan;
    this.skbLatency = skbLatency;
    this.swAutoMute = swAutoMute;
    this.swCapo = swCapo;
    this.swChords = swChords;
    this.swGrid = swGrid;
    this.swLightMode = swLightMode;
    this.swLyrics = swLyrics;
    this.swMutePrecount = swMutePrecount;
    this.swOneTap = swOneTap;
    this.swSingWhilePlaying = swSingWhilePlaying;
    this.swSkipPrecount = swSkipPrecount;
    this.swWaveform = swWaveform;
    this.txvAddToFavorites = txvAddToFavorites;
    this.txvAddToSetlist = txvAddToSetlist;
    this.txvAutoMuteDesc = txvAutoMuteDesc;
    this.txvAutoMuteSettingTitle = txvAutoMuteSettingTitle;
    this.txvAutoMuteTitle = txvAutoMuteTitle;
    this.txvCapoDesc = txvCapoDesc;
    this.txvCapoTitle = txvCapoTitle;
    this.txvChords = txvChords;
    this.txvChordsDesc = txvChordsDesc;
    this.txvClickTrackPanTitle = txvClickTrackPanTitle;
    this.txvClosePlayer = txvClosePlayer;
    this.txvDefaultInstrument = txvDefaultInstrument;
    this.txvGrid = txvGrid;
    this.txvGridDesc = txvGridDesc;
    this.txvLatency = txvLatency;
    this.txvLatencyDescription = txvLatencyDescription;
    this.txvLatencySettings = txvLatencySettings;
    this.txvLightMode = txvLightMode;
    this.txvLightModeDesc = txvLightModeDesc;
    this.txvLyrics = txvLyrics;
    this.txvLyricsDesc = txvLyricsDesc;
    this.txvMixerSettings = txvMixerSettings;
    this.txvMutePrecountDesc = txvMutePrecountDesc;
    this.txvMutePrecountTitle = txvMutePrecountTitle;
    this.txvOneTap = txvOneTap;
    this.txvOneTapDesc = txvOneTapDesc;
    this.txvOpenChordbook = txvOpenChordbook;
    this.txvPanDefaultDesc = txvPanDefaultDesc;
    this.txvPanDefaultTitle = txvPanDefaultTitle;
    this.txvPanStageDesc = txvPanStageDesc;
    this.txvPanStageTitle = txvPanStageTitle;
    this.txvPlayerSettings = txvPlayerSettings;
    this.txvPrecountTitle = txvPrecountTitle;
    this.txvQualityHigh = txvQualityHigh;
    this.txvQualityStandard = txvQualityStandard;
    this.txvReportIssue = txvReportIssue;
    this.txvSingWhilePlayingDesc = txvSingWhilePlayingDesc;
    this.txvSingWhilePlayingTitle = txvSingWhilePlayingTitle;
    this.txvSkipPrecountDesc = txvSkipPrecountDesc;
    this.txvSkipPrecountTitle = txvSkipPrecountTitle;
    this.txvTuning = txvTuning;
    this.txvWaveform = txvWaveform;
    this.txvWaveformDesc = txvWaveformDesc;
  }

  /**
   * Satisfies ViewBinding.getRoot with a covariant LinearLayout return, so callers can use
   * LinearLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same object as llDrawer, because bind passes the cast root in both constructor slots.
    return rootView;
  }

  /**
   * Form for a layout with no container: delegates with a null parent and no attachment, so the
   * inflater has no parent to build the root's layout parameters from, and the root's layout
   * attributes from the XML are dropped.
   */
  @NonNull
  public static LayoutPlayerDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and handles attachment itself, so the returned view
    // is the layout's own root rather than the parent; passing parent still lets the inflater
    // build layout parameters that suit the parent's type.
    View root = inflater.inflate(R.layout.layout_player_drawer, parent, false);
    // Attachment happens after inflation and before bind, so a caller asking for it gets the view
    // already inside the parent when bind runs; callers passing true must also pass a non-null
    // parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the inflated root, not on parent, so lookups stay inside this layout even
    // when the parent holds other views that reuse the same IDs.
    return bind(root);
  }

  /**
   * Accepts a view tree inflated elsewhere as long as rootView is the layout's LinearLayout root
   * and every listed ID is present among its descendants; it either returns a complete binding or
   * throws.
   */
  @NonNull
  public static LayoutPlayerDrawerBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so the first missing view can be named below.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error code after the block; the block never ends normally, because its last statement
    // returns.
    missingId: {
      // Worked case: if cdv_add_to_favorites is absent, id already holds R.id.cdv_add_to_favorites
      // when the break fires, so the exception message names that entry.
      id = R.id.cdv_add_to_favorites;
      // findChildViewById is generic, so Java inserts a cast to CardView at this assignment; a
      // view of another class under this ID raises ClassCastException here rather than the
      // missing-view exception.
      CardView cdvAddToFavorites = ViewBindings.findChildViewById(rootView, id);
      // Null means no descendant of rootView carries this ID; the check must come before the next
      // line reassigns id, or the message would name the following view instead of the absent one.
      if (cdvAddToFavorites == null) {
        break missingId;
      }

      id = R.id.cdv_add_to_setlist;
      CardView cdvAddToSetlist = ViewBindings.findChildViewById(rootView, id);
      if (cdvAddToSetlist == null) {
        break missingId;
      }

      id = R.id.cdv_close_player;
      CardView cdvClosePlayer = ViewBindings.findChildViewById(rootView, id);
      if (cdvClosePlayer == null) {
        break missingId;
      }

      id = R.id.cdv_default_instrument;
      CardView cdvDefaultInstrument = ViewBindings.findChildViewById(rootView, id);
      if (cdvDefaultInstrument == null) {
        break missingId;
      }

      id = R.id.cdv_latency;
      CardView cdvLatency = ViewBindings.findChildViewById(rootView, id);
      if (cdvLatency == null) {
        break missingId;
      }

      id = R.id.cdv_mixer_settings;
      CardView cdvMixerSettings = ViewBindings.findChildViewById(rootView, id);
      if (cdvMixerSettings == null) {
        break missingId;
      }

      id = R.id.cdv_open_chordbook;
      CardView cdvOpenChordbook = ViewBindings.findChildViewById(rootView, id);
      if (cdvOpenChordbook == null) {
        break missingId;
      }

      id = R.id.cdv_player_settings;
      CardView cdvPlayerSettings = ViewBindings.findChildViewById(rootView, id);
      if (cdvPlayerSettings == null) {
        break missingId;
      }

      id = R.id.cdv_report_issue;
      CardView cdvReportIssue = ViewBindings.findChildViewById(rootView, id);
      if (cdvReportIssue == null) {
        break missingId;
      }

      // Lookups run in the constructor's parameter order, which follows the ID names
      // alphabetically; the order only decides which ID is reported when several are absent, so
      // with cdv_tuning and sw_capo both gone the message names cdv_tuning.
      id = R.id.cdv_tuning;
      CardView cdvTuning = ViewBindings.findChildViewById(rootView, id);
      if (cdvTuning == null) {
        break missingId;
      }

      id = R.id.cl_auto_mute;
      ConstraintLayout clAutoMute = ViewBindings.findChildViewById(rootView, id);
      if (clAutoMute == null) {
        break missingId;
      }

      id = R.id.cl_precount;
      ConstraintLayout clPrecount = ViewBindings.findChildViewById(rootView, id);
      if (clPrecount == null) {
        break missingId;
      }

      id = R.id.cl_sing_while_playing;
      ConstraintLayout clSingWhilePlaying = ViewBindings.findChildViewById(rootView, id);
      if (clSingWhilePlaying == null) {
        break missingId;
      }

      // Assigned to View, this lookup cannot fail by cast; only absence stops it.
      id = R.id.click_area_capo;
      View clickAreaCapo = ViewBindings.findChildViewById(rootView, id);
      if (clickAreaCapo == null) {
        break missingId;
      }

      id = R.id.click_view_latency;
      // The cast to ClickView happens at this assignment, so a plain view left under
      // click_view_latency fails here with ClassCastException.
      ClickView clickViewLatency = ViewBindings.findChildViewById(rootView, id);
      if (clickViewLatency == null) {
        break missingId;
      }

      // Each lookup searches the whole subtree below rootView, not only its direct children, so
      // these section layouts may sit at any depth inside the drawer.
      id = R.id.fixed_layout_default_instrument;
      ConstraintLayout fixedLayoutDefaultInstrument = ViewBindings.findChildViewById(rootView, id);
      if (fixedLayoutDefaultInstrument == null) {
        break missingId;
      }

      id = R.id.fixed_layout_latency_settings;
      ConstraintLayout fixedLayoutLatencySettings = ViewBindings.findChildViewById(rootView, id);
      if (fixedLayoutLatencySettings == null) {
        break missingId;
      }

      id = R.id.fixed_layout_mixer_settings;
      ConstraintLayout fixedLayoutMixerSettings = ViewBindings.findChildViewById(rootView, id);
      if (fixedLayoutMixerSettings == null) {
        break missingId;
      }

      id = R.id.fixed_layout_player_settings;
      ConstraintLayout fixedLayoutPlayerSettings = ViewBindings.findChildViewById(rootView, id);
      if (fixedLayoutPlayerSettings == null) {
        break missingId;
      }

      id = R.id.fixed_layout_tuning;
      ConstraintLayout fixedLayoutTuning = ViewBindings.findChildViewById(rootView, id);
      if (fixedLayoutTuning == null) {
        break missingId;
      }

      // findViewById ignores visibility, so a section set to GONE or INVISIBLE still binds; only
      // removing it from the layout makes bind throw.
      id = R.id.hidden_layout_latency_settings;
      ConstraintLayout hiddenLayoutLatencySettings = ViewBindings.findChildViewById(rootView, id);
      if (hiddenLayoutLatencySettings == null) {
        break missingId;
      }

      id = R.id.hidden_layout_mixer_settings;
      ConstraintLayout hiddenLayoutMixerSettings = ViewBindings.findChildViewById(rootView, id);
      if (hiddenLayoutMixerSettings == null) {
        break missingId;
      }

      id = R.id.hidden_layout_player_settings;
      ConstraintLayout hiddenLayoutPlayerSettings = ViewBindings.findChildViewById(rootView, id);
      if (hiddenLayoutPlayerSettings == null) {
        break missingId;
      }

      id = R.id.hidden_layout_tuning;
      ConstraintLayout hiddenLayoutTuning = ViewBindings.findChildViewById(rootView, id);
      if (hiddenLayoutTuning == null) {
        break missingId;
      }

      id = R.id.imv_add_to_favorites;
      ImageView imvAddToFavorites = ViewBindings.findChildViewById(rootView, id);
      if (imvAddToFavorites == null) {
        break missingId;
      }

      id = R.id.imv_add_to_setlist;
      ImageView imvAddToSetlist = ViewBindings.findChildViewById(rootView, id);
      if (imvAddToSetlist == null) {
        break missingId;
      }

      id = R.id.imv_close_player;
      // The cast here is to AppCompatImageView, narrower than the ImageView used by the
      // neighbouring icons, so a plain ImageView under imv_close_player fails this assignment.
      AppCompatImageView imvClosePlayer = ViewBindings.findChildViewById(rootView, id);
      if (imvClosePlayer == null) {
        break missingId;
      }

      id = R.id.imv_default_instrument;
      ImageView imvDefaultInstrument = ViewBindings.findChildViewById(rootView, id);
      if (imvDefaultInstrument == null) {
        break missingId;
      }

      id = R.id.imv_expand_default_instrument;
      ImageView imvExpandDefaultInstrument = ViewBindings.findChildViewById(rootView, id);
      if (imvExpandDefaultInstrument == null) {
        break missingId;
      }

      id = R.id.imv_expand_latency_settings;
      ImageView imvExpandLatencySettings = ViewBindings.findChildViewById(rootView, id);
      if (imvExpandLatencySettings == null) {
        break missingId;
      }

      id = R.id.imv_expand_mixer_settings;
      ImageView imvExpandMixerSettings = ViewBindings.findChildViewById(rootView, id);
      if (imvExpandMixerSettings == null) {
        break missingId;
      }

      id = R.id.imv_expand_player_settings;
      ImageView imvExpandPlayerSettings = ViewBindings.findChildViewById(rootView, id);
      if (imvExpandPlayerSettings == null) {
        break missingId;
      }

      id = R.id.imv_expand_tuning;
      ImageView imvExpandTuning = ViewBindings.findChildViewById(rootView, id);
      if (imvExpandTuning == null) {
        break missingId;
      }

      id = R.id.imv_latency_settings;
      ImageView imvLatencySettings = ViewBindings.findChildViewById(rootView, id);
      if (imvLatencySettings == null) {
        break missingId;
      }

      id = R.id.imv_mixer_settings;
      ImageView imvMixerSettings = ViewBindings.findChildViewById(rootView, id);
      if (imvMixerSettings == null) {
        break missingId;
      }

      id = R.id.imv_open_chordbook;
      ImageView imvOpenChordbook = ViewBindings.findChildViewById(rootView, id);
      if (imvOpenChordbook == null) {
        break missingId;
      }

      id = R.id.imv_player_settings;
      ImageView imvPlayerSettings = ViewBindings.findChildViewById(rootView, id);
      if (imvPlayerSettings == null) {
        break missingId;
      }

      id = R.id.imv_report_issue;
      AppCompatImageView imvReportIssue = ViewBindings.findChildViewById(rootView, id);
      if (imvReportIssue == null) {
        break missingId;
      }

      id = R.id.imv_tuning;
      ImageView imvTuning = ViewBindings.findChildViewById(rootView, id);
      if (imvTuning == null) {
        break missingId;
      }

      // Not a lookup: the drawer field is the root itself, cast to LinearLayout. The cast runs
      // only after every earlier lookup succeeded, so with a wrong root type and a missing earlier
      // view the missing-view exception wins, while with all earlier views present a
      // non-LinearLayout root throws ClassCastException here.
      LinearLayout llDrawer = (LinearLayout) rootView;

      // The root cast consumed no ID, so id keeps R.id.imv_tuning until this line, and the pan
      // lookups resume the alphabetical order.
      id = R.id.pan_default;
      RadioButton panDefault = ViewBindings.findChildViewById(rootView, id);
      if (panDefault == null) {
        break missingId;
      }

      id = R.id.pan_default_click;
      View panDefaultClick = ViewBindings.findChildViewById(rootView, id);
      if (panDefaultClick == null) {
        break missingId;
      }

      id = R.id.pan_separator;
      View panSeparator = ViewBindings.findChildViewById(rootView, id);
      if (panSeparator == null) {
        break missingId;
      }

      id = R.id.pan_separator_precount;
      View panSeparatorPrecount = ViewBindings.findChildViewById(rootView, id);
      if (panSeparatorPrecount == null) {
        break missingId;
      }

      id = R.id.pan_stage;
      RadioButton panStage = ViewBindings.findChildViewById(rootView, id);
      if (panStage == null) {
        break missingId;
      }

      id = R.id.pan_stage_click;
      View panStageClick = ViewBindings.findChildViewById(rootView, id);
      if (panStageClick == null) {
        break missingId;
      }

      id = R.id.rcv_instruments;
      // Only presence and the RecyclerView type are checked; no adapter or layout setting is
      // examined here.
      RecyclerView rcvInstruments = ViewBindings.findChildViewById(rootView, id);
      if (rcvInstruments == null) {
        break missingId;
      }

      id = R.id.rcv_tunings;
      RecyclerView rcvTunings = ViewBindings.findChildViewById(rootView, id);
      if (rcvTunings == null) {
        break missingId;
      }

      id = R.id.rdb_quality_high;
      RadioButton rdbQualityHigh = ViewBindings.findChildViewById(rootView, id);
      if (rdbQualityHigh == null) {
        break missingId;
      }

      id = R.id.rdb_quality_standard;
      RadioButton rdbQualityStandard = ViewBindings.findChildViewById(rootView, id);
      if (rdbQualityStandard == null) {
        break missingId;
      }

      // The group is looked up after its buttons because rdb sorts before rdg, not because of
      // nesting; if the group and both quality buttons were all absent, the message would name
      // rdb_quality_high, the first of the three reached.
      id = R.id.rdg_audio_quality;
      RadioGroup rdgAudioQuality = ViewBindings.findChildViewById(rootView, id);
      if (rdgAudioQuality == null) {
        break missingId;
      }

      id = R.id.rdg_click_track_pan;
      RadioGroup rdgClickTrackPan = ViewBindings.findChildViewById(rootView, id);
      if (rdgClickTrackPan == null) {
        break missingId;
      }

      id = R.id.skb_latency;
      // A SeekBar subclass in the layout also passes this cast, since the assignment only requires
      // the view to be a SeekBar.
      SeekBar skbLatency = ViewBindings.findChildViewById(rootView, id);
      if (skbLatency == null) {
        break missingId;
      }

      // The switch lookups run one after another in name order; if sw_auto_mute and sw_waveform
      // were both absent, only sw_auto_mute would be reported, because the break ends the block at
      // the first null.
      id = R.id.sw_auto_mute;
      SwitchMaterial swAutoMute = ViewBindings.findChildViewById(rootView, id);
      if (swAutoMute == null) {
        break missingId;
      }

      id = R.id.sw_capo;
      SwitchMaterial swCapo = ViewBindings.findChildViewById(rootView, id);
      if (swCapo == null) {
        break missingId;
      }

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

      id = R.id.sw_light_mode;
      SwitchMaterial swLightMode = ViewBindings.findChildViewById(rootView, id);
      if (swLightMode == null) {
        break missingId;
      }

      id = R.id.sw_lyrics;
      SwitchMaterial swLyrics = ViewBindings.findChildViewById(rootView, id);
      if (swLyrics == null) {
        break missingId;
      }

      id = R.id.sw_mute_precount;
      SwitchMaterial swMutePrecount = ViewBindings.findChildViewById(rootView, id);
      if (swMutePrecount == null) {
        break missingId;
      }

      id = R.id.sw_one_tap;
      SwitchMaterial swOneTap = ViewBindings.findChildViewById(rootView, id);
      if (swOneTap == null) {
        break missingId;
      }

      id = R.id.sw_sing_while_playing;
      SwitchMaterial swSingWhilePlaying = ViewBindings.findChildViewById(rootView, id);
      if (swSingWhilePlaying == null) {
        break missingId;
      }

      id = R.id.sw_skip_precount;
      SwitchMaterial swSkipPrecount = ViewBindings.findChildViewById(rootView, id);
      if (swSkipPrecount == null) {
        break missingId;
      }

      id = R.id.sw_waveform;
      SwitchMaterial swWaveform = ViewBindings.findChildViewById(rootView, id);
      if (swWaveform == null) {
        break missingId;
      }

      // From here on the lookups cover the text labels; the first missing label stops bind just as
      // an absent control would, since every ID in this block is required.
      id = R.id.txv_add_to_favorites;
      MaterialTextView txvAddToFavorites = ViewBindings.findChildViewById(rootView, id);
      if (txvAddToFavorites == null) {
        break missingId;
      }

      id = R.id.txv_add_to_setlist;
      MaterialTextView txvAddToSetlist = ViewBindings.findChildViewById(rootView, id);
      if (txvAddToSetlist == null) {
        break missingId;
      }

      id = R.id.txv_auto_mute_desc;
      MaterialTextView txvAutoMuteDesc = ViewBindings.findChildViewById(rootView, id);
      if (txvAutoMuteDesc == null) {
        break missingId;
      }

      id = R.id.txv_auto_mute_setting_title;
      MaterialTextView txvAutoMuteSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvAutoMuteSettingTitle == null) {
        break missingId;
      }

      id = R.id.txv_auto_mute_title;
      MaterialTextView txvAutoMuteTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvAutoMuteTitle == null) {
        break missingId;
      }

      id = R.id.txv_capo_desc;
      MaterialTextView txvCapoDesc = ViewBindings.findChildViewById(rootView, id);
      if (txvCapoDesc == null) {
        break missingId;
      }

      id = R.id.txv_capo_title;
      MaterialTextView txvCapoTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvCapoTitle == null) {
        break missingId;
      }

      id = R.id.txv_chords;
      MaterialTextView txvChords = ViewBindings.findChildViewById(rootView, id);
      if (txvChords == null) {
        break missingId;
      }

      id = R.id.txv_chords_desc;
      MaterialTextView txvChordsDesc = ViewBindings.findChildViewById(rootView, id);
      if (txvChordsDesc == null) {
        break missingId;
      }

      id = R.id.txv_click_track_pan_title;
      MaterialTextView txvClickTrackPanTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvClickTrackPanTitle == null) {
        break missingId;
      }

      id = R.id.txv_close_player;
      MaterialTextView txvClosePlayer = ViewBindings.findChildViewById(rootView, id);
      if (txvClosePlayer == null) {
        break missingId;
      }

      id = R.id.txv_default_instrument;
      MaterialTextView txvDefaultInstrument = ViewBindings.findChildViewById(rootView, id);
      if (txvDefaultInstrument == null) {
        break missingId;
      }

      id = R.id.txv_grid;
      MaterialTextView txvGrid = ViewBindings.findChildViewById(rootView, id);
      if (txvGrid == null) {
        break missingId;
      }

      id = R.id.txv_grid_desc;
      MaterialTextView txvGridDesc = ViewBindings.findChildViewById(rootView, id);
      if (txvGridDesc == null) {
        break missingId;
      }

      id = R.id.txv_latency;
      // The cast target is AppCompatTextView, so a MaterialTextView placed under txv_latency in
      // the layout would still pass only if it extends AppCompatTextView, which the library's
      // MaterialTextView does.
      AppCompatTextView txvLatency = ViewBindings.findChildViewById(rootView, id);
      if (txvLatency == null) {
        break missingId;
      }

      id = R.id.txv_latency_description;
      AppCompatTextView txvLatencyDescription = ViewBindings.findChildViewById(rootView, id);
      if (txvLatencyDescription == null) {
        break missingId;
      }

      id = R.id.txv_latency_settings;
      MaterialTextView txvLatencySettings = ViewBindings.findChildViewById(rootView, id);
      if (txvLatencySettings == null) {
        break missingId;
      }

      id = R.id.txv_light_mode;
      MaterialTextView txvLightMode = ViewBindings.findChildViewById(rootView, id);
      if (txvLightMode == null) {
        break missingId;
      }

      id = R.id.txv_light_mode_desc;
      MaterialTextView txvLightModeDesc = ViewBindings.findChildViewById(rootView, id);
      if (txvLightModeDesc == null) {
        break missingId;
      }

      id = R.id.txv_lyrics;
      MaterialTextView txvLyrics = ViewBindings.findChildViewById(rootView, id);
      if (txvLyrics == null) {
        break missingId;
      }

      id = R.id.txv_lyrics_desc;
      MaterialTextView txvLyricsDesc = ViewBindings.findChildViewById(rootView, id);
      if (txvLyricsDesc == null) {
        break missingId;
      }

      id = R.id.txv_mixer_settings;
      MaterialTextView txvMixerSettings = ViewBindings.findChildViewById(rootView, id);
      if (txvMixerSettings == null) {
        break missingId;
      }

      id = R.id.txv_mute_precount_desc;
      MaterialTextView txvMutePrecountDesc = ViewBindings.findChildViewById(rootView, id);
      if (txvMutePrecountDesc == null) {
        break missingId;
      }

      id = R.id.txv_mute_precount_title;
      MaterialTextView txvMutePrecountTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvMutePrecountTitle == null) {
        break missingId;
      }

      id = R.id.txv_one_tap;
      MaterialTextView txvOneTap = ViewBindings.findChildViewById(rootView, id);
      if (txvOneTap == null) {
        break missingId;
      }

      id = R.id.txv_one_tap_desc;
      MaterialTextView txvOneTapDesc = ViewBindings.findChildViewById(rootView, id);
      if (txvOneTapDesc == null) {
        break missingId;
      }

      id = R.id.txv_open_chordbook;
      MaterialTextView txvOpenChordbook = ViewBindings.findChildViewById(rootView, id);
      if (txvOpenChordbook == null) {
        break missingId;
      }

      id = R.id.txv_pan_default_desc;
      // TextView is the only target type for these four pan labels, so any text view class in the
      // layout satisfies the cast.
      TextView txvPanDefaultDesc = ViewBindings.findChildViewById(rootView, id);
      if (txvPanDefaultDesc == null) {
        break missingId;
      }

      id = R.id.txv_pan_default_title;
      TextView txvPanDefaultTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvPanDefaultTitle == null) {
        break missingId;
      }

      id = R.id.txv_pan_stage_desc;
      TextView txvPanStageDesc = ViewBindings.findChildViewById(rootView, id);
      if (txvPanStageDesc == null) {
        break missingId;
      }

      id = R.id.txv_pan_stage_title;
      TextView txvPanStageTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvPanStageTitle == null) {
        break missingId;
      }

      id = R.id.txv_player_settings;
      MaterialTextView txvPlayerSettings = ViewBindings.findChildViewById(rootView, id);
      if (txvPlayerSettings == null) {
        break missingId;
      }

      id = R.id.txv_precount_title;
      MaterialTextView txvPrecountTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvPrecountTitle == null) {
        break missingId;
      }

      id = R.id.txv_quality_high;
      // The quality labels are cast to AppCompatTextView like the latency labels, unlike the
      // MaterialTextView labels around them.
      AppCompatTextView txvQualityHigh = ViewBindings.findChildViewById(rootView, id);
      if (txvQualityHigh == null) {
        break missingId;
      }

      id = R.id.txv_quality_standard;
      AppCompatTextView txvQualityStandard = ViewBindings.findChildViewById(rootView, id);
      if (txvQualityStandard == null) {
        break missingId;
      }

      id = R.id.txv_report_issue;
      MaterialTextView txvReportIssue = ViewBindings.findChildViewById(rootView, id);
      if (txvReportIssue == null) {
        break missingId;
      }

      id = R.id.txv_sing_while_playing_desc;
      MaterialTextView txvSingWhilePlayingDesc = ViewBindings.findChildViewById(rootView, id);
      if (txvSingWhilePlayingDesc == null) {
        break missingId;
      }

      id = R.id.txv_sing_while_playing_title;
      MaterialTextView txvSingWhilePlayingTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvSingWhilePlayingTitle == null) {
        break missingId;
      }

      id = R.id.txv_skip_precount_desc;
      MaterialTextView txvSkipPrecountDesc = ViewBindings.findChildViewById(rootView, id);
      if (txvSkipPrecountDesc == null) {
        break missingId;
      }

      id = R.id.txv_skip_precount_title;
      MaterialTextView txvSkipPrecountTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvSkipPrecountTitle == null) {
        break missingId;
      }

      id = R.id.txv_tuning;
      MaterialTextView txvTuning = ViewBindings.findChildViewById(rootView, id);
      if (txvTuning == null) {
        break missingId;
      }

      id = R.id.txv_waveform;
      MaterialTextView txvWaveform = ViewBindings.findChildViewById(rootView, id);
      if (txvWaveform == null) {
        break missingId;
      }

      id = R.id.txv_waveform_desc;
      // Last lookup: passing this check means every required view was found, and id is not read
      // again on the success path.
      MaterialTextView txvWaveformDesc = ViewBindings.findChildViewById(rootView, id);
      if (txvWaveformDesc == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order; many share a type, such as the
      // ten CardViews or the many MaterialTextViews, so swapping two of the same type still
      // compiles but puts each view in the other's field.
      return new LayoutPlayerDrawerBinding((LinearLayout) rootView, cdvAddToFavorites,
          cdvAddToSetlist, cdvClosePlayer, cdvDefaultInstrument, cdvLatency, cdvMixerSettings,
          cdvOpenChordbook, cdvPlayerSettings, cdvReportIssue, cdvTuning, clAutoMute, clPrecount,
          clSingWhilePlaying, clickAreaCapo, clickViewLatency, fixedLayoutDefaultInstrument,
          fixedLayoutLatencySettings, fixedLayoutMixerSettings, fixedLayoutPlayerSettings,
          fixedLayoutTuning, hiddenLayoutLatencySettings, hiddenLayoutMixerSettings,
          hiddenLayoutPlayerSettings, hiddenLayoutTuning, imvAddToFavorites, imvAddToSetlist,
          imvClosePlayer, imvDefaultInstrument, imvExpandDefaultInstrument,
          imvExpandLatencySettings, imvExpandMixerSettings, imvExpandPlayerSettings,
          imvExpandTuning, imvLatencySettings, imvMixerSettings, imvOpenChordbook,
          imvPlayerSettings, imvReportIssue, imvTuning, llDrawer, panDefault, panDefaultClick,
          panSeparator, panSeparatorPrecount, panStage, panStageClick, rcvInstruments, rcvTunings,
          rdbQualityHigh, rdbQualityStandard, rdgAudioQuality, rdgClickTrackPan, skbLatency,
          swAutoMute, swCapo, swChords, swGrid, swLightMode, swLyrics, swMutePrecount, swOneTap,
          swSingWhilePlaying, swSkipPrecount, swWaveform, txvAddToFavorites, txvAddToSetlist,
          txvAutoMuteDesc, txvAutoMuteSettingTitle, txvAutoMuteTitle, txvCapoDesc, txvCapoTitle,
          txvChords, txvChordsDesc, txvClickTrackPanTitle, txvClosePlayer, txvDefaultInstrument,
          txvGrid, txvGridDesc, txvLatency, txvLatencyDescription, txvLatencySettings,
          txvLightMode, txvLightModeDesc, txvLyrics, txvLyricsDesc, txvMixerSettings,
          txvMutePrecountDesc, txvMutePrecountTitle, txvOneTap, txvOneTapDesc, txvOpenChordbook,
          txvPanDefaultDesc, txvPanDefaultTitle, txvPanStageDesc, txvPanStageTitle, txvPlayerSettings,
          txvPrecountTitle, txvQualityHigh, txvQualityStandard, txvReportIssue,
          txvSingWhilePlayingDesc, txvSingWhilePlayingTitle, txvSkipPrecountDesc,
          txvSkipPrecountTitle, txvTuning, txvWaveform, txvWaveformDesc);
    }
    // Reached only through a break; getResourceName turns the numeric id into a name of the form
    // package:id/entry, so the message identifies the absent view by its ID name, for example
    // ending in id/cdv_tuning.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so inflate and bind either give a
    // complete binding or pass this NullPointerException up to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
