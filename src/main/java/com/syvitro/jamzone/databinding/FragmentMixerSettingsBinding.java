/*
 * Gives typed access to the fragment_mixer_settings layout, a LinearLayout root holding an
 * included app bar, four SwitchMaterial toggles with titles and descriptions, a RadioGroup with
 * two RadioButtons, and several containers, separators and plain views. Both inflate overloads
 * turn the layout resource into a view tree and pass it to bind. bind looks up each id below the
 * root in a fixed order, binds the included app bar through LayoutAppBarBinding, and hands every
 * result to the private constructor. The resulting object holds only references fixed at
 * construction and never looks views up again.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.syvitro.jamzone.R;

public final class FragmentMixerSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three ConstraintLayout containers are found by id like any other view; bind checks only
   * that each exists and is a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clAutoMute;

  @NonNull
  public final ConstraintLayout clMutePrecount;

  @NonNull
  public final ConstraintLayout clSingWhilePlaying;

  /**
   * Holds the binding built from the included view at incl_app_bar, not that view itself.
   */
  @NonNull
  public final LayoutAppBarBinding inclAppBar;

  /**
   * panDefault and panStage are found by id anywhere below the root, so bind does not depend on
   * them being direct children of rdgClickTrackPan.
   */
  @NonNull
  public final RadioButton panDefault;

  /**
   * Declared as plain View, so any view class at pan_default_click passes bind; the same holds for
   * panSeparator, panSeparatorPrecount and panStageClick.
   */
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
   * The group is bound separately from its buttons; nothing in this class links the references.
   */
  @NonNull
  public final RadioGroup rdgClickTrackPan;

  /**
   * Each SwitchMaterial field needs that class or a subclass at its id, because the assignment in
   * bind casts the lookup result.
   */
  @NonNull
  public final SwitchMaterial swAutoMute;

  @NonNull
  public final SwitchMaterial swMutePrecount;

  @NonNull
  public final SwitchMaterial swSingWhilePlaying;

  @NonNull
  public final SwitchMaterial swSkipPrecount;

  /**
   * Most labels are MaterialTextView; the four txvPan fields are declared as TextView, so a plain
   * TextView or any subclass fits their ids.
   */
  @NonNull
  public final MaterialTextView txvAutoMuteDesc;

  @NonNull
  public final MaterialTextView txvAutoMuteSettingTitle;

  @NonNull
  public final MaterialTextView txvAutoMuteTitle;

  @NonNull
  public final MaterialTextView txvClickTrackPanTitle;

  @NonNull
  public final MaterialTextView txvMutePrecountDesc;

  @NonNull
  public final MaterialTextView txvMutePrecountTitle;

  @NonNull
  public final TextView txvPanDefaultDesc;

  @NonNull
  public final TextView txvPanDefaultTitle;

  @NonNull
  public final TextView txvPanStageDesc;

  @NonNull
  public final TextView txvPanStageTitle;

  @NonNull
  public final MaterialTextView txvPrecountTitle;

  @NonNull
  public final MaterialTextView txvSingWhilePlayingDesc;

  @NonNull
  public final MaterialTextView txvSingWhilePlayingTitle;

  @NonNull
  public final MaterialTextView txvSkipPrecountDesc;

  @NonNull
  public final MaterialTextView txvSkipPrecountTitle;

  /**
   * Private, so a binding exists only once bind has found every view; every field is therefore
   * non-null.
   */
  private FragmentMixerSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAutoMute, @NonNull ConstraintLayout clMutePrecount,
      @NonNull ConstraintLayout clSingWhilePlaying, @NonNull LayoutAppBarBinding inclAppBar,
      @NonNull RadioButton panDefault, @NonNull View panDefaultClick, @NonNull View panSeparator,
      @NonNull View panSeparatorPrecount, @NonNull RadioButton panStage,
      @NonNull View panStageClick, @NonNull RadioGroup rdgClickTrackPan,
      @NonNull SwitchMaterial swAutoMute, @NonNull SwitchMaterial swMutePrecount,
      @NonNull SwitchMaterial swSingWhilePlaying, @NonNull SwitchMaterial swSkipPrecount,
      @NonNull MaterialTextView txvAutoMuteDesc, @NonNull MaterialTextView txvAutoMuteSettingTitle,
      @NonNull MaterialTextView txvAutoMuteTitle, @NonNull MaterialTextView txvClickTrackPanTitle,
      @NonNull MaterialTextView txvMutePrecountDesc, @NonNull MaterialTextView txvMutePrecountTitle,
      @NonNull TextView txvPanDefaultDesc, @NonNull TextView txvPanDefaultTitle,
      @NonNull TextView txvPanStageDesc, @NonNull TextView txvPanStageTitle,
      @NonNull MaterialTextView txvPrecountTitle,
      @NonNull MaterialTextView txvSingWhilePlayingDesc,
      @NonNull MaterialTextView txvSingWhilePlayingTitle,
      @NonNull MaterialTextView txvSkipPrecountDesc,
      @NonNull MaterialTextView txvSkipPrecountTitle) {
    this.rootView = rootView;
    this.clAutoMute = clAutoMute;
    this.clMutePrecount = clMutePrecount;
    this.clSingWhilePlaying = clSingWhilePlaying;
    this.inclAppBar = inclAppBar;
    this.panDefault = panDefault;
    this.panDefaultClick = panDefaultClick;
    this.panSeparator = panSeparator;
    this.panSeparatorPrecount = panSeparatorPrecount;
    this.panStage = panStage;
    this.panStageClick = panStageClick;
    this.rdgClickTrackPan = rdgClickTrackPan;
    this.swAutoMute = swAutoMute;
    this.swMutePrecount = swMutePrecount;
    this.swSingWhilePlaying = swSingWhilePlaying;
    this.swSkipPrecount = swSkipPrecount;
    this.txvAutoMuteDesc = txvAutoMuteDesc;
    this.txvAutoMuteSettingTitle = txvAutoMuteSettingTitle;
    this.txvAutoMuteTitle = txvAutoMuteTitle;
    this.txvClickTrackPanTitle = txvClickTrackPanTitle;
    this.txvMutePrecountDesc = txvMutePrecountDesc;
    this.txvMutePrecountTitle = txvMutePrecountTitle;
    this.txvPanDefaultDesc = txvPanDefaultDesc;
    this.txvPanDefaultTitle = txvPanDefaultTitle;
    this.txvPanStageDesc = txvPanStageDesc;
    this.txvPanStageTitle = txvPanStageTitle;
    this.txvPrecountTitle = txvPrecountTitle;
    this.txvSingWhilePlayingDesc = txvSingWhilePlayingDesc;
    this.txvSingWhilePlayingTitle = txvSingWhilePlayingTitle;
    this.txvSkipPrecountDesc = txvSkipPrecountDesc;
    this.txvSkipPrecountTitle = txvSkipPrecountTitle;
  }

  /**
   * Returns the root that bind received, narrowed to LinearLayout by the override's return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout params can be derived from one and the caller must
   * attach the returned root.
   */
  @NonNull
  public static FragmentMixerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMixerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent, which
    // bind needs; parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_mixer_settings, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here, as addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All 30 ids are required. Lookups run in the listed order and stop at the first absent one,
   * whose resource name is reported, e.g. "com.syvitro.jamzone:id/sw_auto_mute".
   */
  @NonNull
  public static FragmentMixerSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each step writes id before its lookup, so on a break id names exactly the view that was
    // absent. For example, if only txv_precount_title is missing, the 25 lookups before it succeed
    // and the message names that id. If several are missing, only the first in this order is
    // reported.
    missingId: {
      // findChildViewById is generic, so a view of another class at this id fails with
      // ClassCastException on this assignment rather than yielding null.
      id = R.id.cl_auto_mute;
      ConstraintLayout clAutoMute = ViewBindings.findChildViewById(rootView, id);
      if (clAutoMute == null) {
        break missingId;
      }

      id = R.id.cl_mute_precount;
      ConstraintLayout clMutePrecount = ViewBindings.findChildViewById(rootView, id);
      if (clMutePrecount == null) {
        break missingId;
      }

      id = R.id.cl_sing_while_playing;
      ConstraintLayout clSingWhilePlaying = ViewBindings.findChildViewById(rootView, id);
      if (clSingWhilePlaying == null) {
        break missingId;
      }

      // Only the include's root is fetched here, as a plain View; its contents are handled by
      // LayoutAppBarBinding.bind on the next line.
      id = R.id.incl_app_bar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      // Runs between the incl_app_bar and pan_default lookups, so any exception it throws comes
      // before the remaining ids are checked and does not carry this method's message.
      LayoutAppBarBinding binding_inclAppBar = LayoutAppBarBinding.bind(inclAppBar);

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

      // Found after both RadioButtons; the lookup order decides which id is reported, not any
      // parent-child relation between these views.
      id = R.id.rdg_click_track_pan;
      RadioGroup rdgClickTrackPan = ViewBindings.findChildViewById(rootView, id);
      if (rdgClickTrackPan == null) {
        break missingId;
      }

      id = R.id.sw_auto_mute;
      SwitchMaterial swAutoMute = ViewBindings.findChildViewById(rootView, id);
      if (swAutoMute == null) {
        break missingId;
      }

      id = R.id.sw_mute_precount;
      SwitchMaterial swMutePrecount = ViewBindings.findChildViewById(rootView, id);
      if (swMutePrecount == null) {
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

      id = R.id.txv_click_track_pan_title;
      MaterialTextView txvClickTrackPanTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvClickTrackPanTitle == null) {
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

      // These four lookups assign to TextView, so they accept a wider set of view classes than the
      // MaterialTextView lookups around them.
      id = R.id.txv_pan_default_desc;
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

      id = R.id.txv_precount_title;
      MaterialTextView txvPrecountTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvPrecountTitle == null) {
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

      // Passing this check means the block ends with every local assigned and non-null.
      id = R.id.txv_skip_precount_title;
      MaterialTextView txvSkipPrecountTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvSkipPrecountTitle == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, e.g. eleven MaterialTextViews, so swapping
      // two still compiles yet binds views to the wrong fields; keep this order in step with the
      // constructor. The cast requires the layout's root to be a LinearLayout.
      return new FragmentMixerSettingsBinding((LinearLayout) rootView, clAutoMute, clMutePrecount,
          clSingWhilePlaying, binding_inclAppBar, panDefault, panDefaultClick, panSeparator,
          panSeparatorPrecount, panStage, panStageClick, rdgClickTrackPan, swAutoMute,
          swMutePrecount, swSingWhilePlaying, swSkipPrecount, txvAutoMuteDesc,
          txvAutoMuteSettingTitle, txvAutoMuteTitle, txvClickTrackPanTitle, txvMutePrecountDesc,
          txvMutePrecountTitle, txvPanDefaultDesc, txvPanDefaultTitle, txvPanStageDesc,
          txvPanStageTitle, txvPrecountTitle, txvSingWhilePlayingDesc, txvSingWhilePlayingTitle,
          txvSkipPrecountDesc, txvSkipPrecountTitle);
    }
    // Reached only by a break. getResourceName turns the int id into its package:type/name form
    // and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
