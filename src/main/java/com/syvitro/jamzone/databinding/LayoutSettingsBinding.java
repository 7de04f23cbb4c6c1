/*
 * Gives typed access to the nine buttons of the layout_settings layout, whose root is a
 * ConstraintLayout. It is used on its own through inflate and also nested:
 * LayoutMyAccountBinding.bind calls bind here on its included settings view. A missing button in
 * this layout therefore surfaces as an error from that outer bind too. bind checks every button by
 * id in the listed order and builds the binding only when all nine are present.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class LayoutSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnMyInstrument;

  @NonNull
  public final Button btnSettingsAudio;

  @NonNull
  public final Button btnSettingsHelpCenter;

  @NonNull
  public final Button btnSettingsLicence;

  @NonNull
  public final Button btnSettingsMixer;

  @NonNull
  public final Button btnSettingsPlayer;

  @NonNull
  public final Button btnSettingsPrivacy;

  @NonNull
  public final Button btnSettingsSetlist;

  @NonNull
  public final Button btnSettingsTos;

  /**
   * Private, so instances come only from bind after all nine buttons are found.
   */
  private LayoutSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnMyInstrument, @NonNull Button btnSettingsAudio,
      @NonNull Button btnSettingsHelpCenter, @NonNull Button btnSettingsLicence,
      @NonNull Button btnSettingsMixer, @NonNull Button btnSettingsPlayer,
      @NonNull Button btnSettingsPrivacy, @NonNull Button btnSettingsSetlist,
      @NonNull Button btnSettingsTos) {
    this.rootView = rootView;
    this.btnMyInstrument = btnMyInstrument;
    this.btnSettingsAudio = btnSettingsAudio;
    this.btnSettingsHelpCenter = btnSettingsHelpCenter;
    this.btnSettingsLicence = btnSettingsLicence;
    this.btnSettingsMixer = btnSettingsMixer;
    this.btnSettingsPlayer = btnSettingsPlayer;
    this.btnSettingsPrivacy = btnSettingsPrivacy;
    this.btnSettingsSetlist = btnSettingsSetlist;
    this.btnSettingsTos = btnSettingsTos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because false is passed. With attachToParent true, the parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes any view, whether freshly inflated or the root of an include found by an outer binding.
   * Its children are searched, and its own type is checked only by the final cast.
   */
  @NonNull
  public static LayoutSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_my_instrument;
      // The lookup result is cast to Button at this assignment, so a view with this id but of
      // another class throws ClassCastException rather than breaking out.
      Button btnMyInstrument = ViewBindings.findChildViewById(rootView, id);
      if (btnMyInstrument == null) {
        break missingId;
      }

      id = R.id.btn_settings_audio;
      Button btnSettingsAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsAudio == null) {
        break missingId;
      }

      id = R.id.btn_settings_help_center;
      Button btnSettingsHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsHelpCenter == null) {
        break missingId;
      }

      id = R.id.btn_settings_licence;
      Button btnSettingsLicence = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsLicence == null) {
        break missingId;
      }

      id = R.id.btn_settings_mixer;
      Button btnSettingsMixer = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsMixer == null) {
        break missingId;
      }

      id = R.id.btn_settings_player;
      Button btnSettingsPlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsPlayer == null) {
        break missingId;
      }

      id = R.id.btn_settings_privacy;
      Button btnSettingsPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsPrivacy == null) {
        break missingId;
      }

      id = R.id.btn_settings_setlist;
      Button btnSettingsSetlist = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsSetlist == null) {
        break missingId;
      }

      id = R.id.btn_settings_tos;
      Button btnSettingsTos = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsTos == null) {
        break missingId;
      }

      // Cast only after all nine lookups succeed, so a root that is not a ConstraintLayout passes
      // every check and then fails with ClassCastException.
      return new LayoutSettingsBinding((ConstraintLayout) rootView, btnMyInstrument,
          btnSettingsAudio, btnSettingsHelpCenter, btnSettingsLicence, btnSettingsMixer,
          btnSettingsPlayer, btnSettingsPrivacy, btnSettingsSetlist, btnSettingsTos);
    }
    // The name is package-qualified. For example, a missing terms button gives "Missing required
    // view with ID: com.syvitro.jamzone:id/btn_settings_tos".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
