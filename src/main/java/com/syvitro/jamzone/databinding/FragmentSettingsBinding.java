/*
 * Binds the views of fragment_settings to typed fields: a build version TextView, eight Buttons
 * and an optional title. inflate builds the tree and calls bind, which checks the nine required
 * ids in order and throws naming the first one it cannot find. The title lookup is not checked, so
 * the title field is null whenever the inflated variant of the layout lacks that id. The root is
 * kept as a plain View, so bind does no cast and accepts any root type.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, which matches getRoot and the constructor call in
   * bind, where no cast is made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView buildVersion;

  @NonNull
  public final Button contactUs;

  @NonNull
  public final Button difficultyLevel;

  @NonNull
  public final Button licence;

  @NonNull
  public final Button privacyPolicy;

  @NonNull
  public final Button settingsLatencyButton;

  @NonNull
  public final Button settingsPan;

  @NonNull
  public final Button settingsSetlist;

  @NonNull
  public final Button termsOfServices;

  /**
   * Nullable, unlike the other fields, so callers must check it before use.
   */
  @Nullable
  public final TextView title;

  private FragmentSettingsBinding(@NonNull View rootView, @NonNull TextView buildVersion,
      @NonNull Button contactUs, @NonNull Button difficultyLevel, @NonNull Button licence,
      @NonNull Button privacyPolicy, @NonNull Button settingsLatencyButton,
      @NonNull Button settingsPan, @NonNull Button settingsSetlist, @NonNull Button termsOfServices,
      @Nullable TextView title) {
    this.rootView = rootView;
    this.buildVersion = buildVersion;
    this.contactUs = contactUs;
    this.difficultyLevel = difficultyLevel;
    this.licence = licence;
    this.privacyPolicy = privacyPolicy;
    this.settingsLatencyButton = settingsLatencyButton;
    this.settingsPan = settingsPan;
    this.settingsSetlist = settingsSetlist;
    this.termsOfServices = termsOfServices;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always gets the layout's own root; when asked, the root
    // is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each required lookup, so the throw after the block names the view
    // that failed.
    missingId: {
      id = R.id.build_version;
      TextView buildVersion = ViewBindings.findChildViewById(rootView, id);
      if (buildVersion == null) {
        break missingId;
      }

      id = R.id.contact_us;
      Button contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.difficulty_level;
      Button difficultyLevel = ViewBindings.findChildViewById(rootView, id);
      if (difficultyLevel == null) {
        break missingId;
      }

      id = R.id.licence;
      Button licence = ViewBindings.findChildViewById(rootView, id);
      if (licence == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      Button privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.settings_latency_button;
      Button settingsLatencyButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsLatencyButton == null) {
        break missingId;
      }

      id = R.id.settings_pan;
      Button settingsPan = ViewBindings.findChildViewById(rootView, id);
      if (settingsPan == null) {
        break missingId;
      }

      id = R.id.settings_setlist;
      Button settingsSetlist = ViewBindings.findChildViewById(rootView, id);
      if (settingsSetlist == null) {
        break missingId;
      }

      id = R.id.terms_of_services;
      Button termsOfServices = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServices == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);

      // title was looked up just above without setting id or breaking, so it may be null here,
      // while every other view passed to the constructor has been checked.
      return new FragmentSettingsBinding(rootView, buildVersion, contactUs, difficultyLevel,
          licence, privacyPolicy, settingsLatencyButton, settingsPan, settingsSetlist,
          termsOfServices, title);
    }
    // Only reached through a break from one of the nine required checks; a missing title never
    // leads here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
