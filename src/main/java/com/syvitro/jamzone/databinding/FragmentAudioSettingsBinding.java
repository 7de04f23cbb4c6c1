/*
 * Binds the views of the fragment_audio_settings layout: a latency button, an included app bar,
 * and a radio group with two quality options and their labels. inflate creates the layout and
 * always finishes through bind. bind looks up each child in a fixed order and wraps the included
 * app bar in its own LayoutAppBarBinding. It either returns a fully populated instance or throws
 * naming the first absent ID. Since every field is final and set only by the private constructor,
 * a returned binding never holds a null view.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.syvitro.jamzone.R;

public final class FragmentAudioSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSettingsLatency;

  /**
   * Holds the nested binding for the included app bar, not the bare included View. Its own fields
   * are reached through this object.
   */
  @NonNull
  public final LayoutAppBarBinding inclAppBar;

  @NonNull
  public final RadioButton rdbQualityHigh;

  @NonNull
  public final RadioButton rdbQualityStandard;

  @NonNull
  public final RadioGroup rdgAudioQuality;

  @NonNull
  public final TextView txvQualityHigh;

  @NonNull
  public final TextView txvQualityStandard;

  @NonNull
  public final MaterialTextView txvQualityTitle;

  private FragmentAudioSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSettingsLatency, @NonNull LayoutAppBarBinding inclAppBar,
      @NonNull RadioButton rdbQualityHigh, @NonNull RadioButton rdbQualityStandard,
      @NonNull RadioGroup rdgAudioQuality, @NonNull TextView txvQualityHigh,
      @NonNull TextView txvQualityStandard, @NonNull MaterialTextView txvQualityTitle) {
    this.rootView = rootView;
    this.btnSettingsLatency = btnSettingsLatency;
    this.inclAppBar = inclAppBar;
    this.rdbQualityHigh = rdbQualityHigh;
    this.rdbQualityStandard = rdbQualityStandard;
    this.rdgAudioQuality = rdgAudioQuality;
    this.txvQualityHigh = txvQualityHigh;
    this.txvQualityStandard = txvQualityStandard;
    this.txvQualityTitle = txvQualityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach. The result is a detached tree whose root still needs
    // to be placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root equal to the layout root, so bind receives the right
    // view even when the caller asked to attach.
    View root = inflater.inflate(R.layout.fragment_audio_settings, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with null this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step stores its ID in id before searching. A break therefore leaves id pointing at the
    // view that was not found.
    missingId: {
      id = R.id.btn_settings_latency;
      Button btnSettingsLatency = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsLatency == null) {
        break missingId;
      }

      id = R.id.incl_app_bar;
      // The include is found as a plain View because only its ID is known at this level. Its inner
      // views are typed by the nested binding.
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      // LayoutAppBarBinding.bind runs here, before the radio-button lookups. The field later
      // receives this nested binding rather than the View.
      LayoutAppBarBinding binding_inclAppBar = LayoutAppBarBinding.bind(inclAppBar);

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

      id = R.id.rdg_audio_quality;
      // The radio group is looked up after its buttons. The order only decides which missing ID is
      // reported when several are absent.
      RadioGroup rdgAudioQuality = ViewBindings.findChildViewById(rootView, id);
      if (rdgAudioQuality == null) {
        break missingId;
      }

      id = R.id.txv_quality_high;
      TextView txvQualityHigh = ViewBindings.findChildViewById(rootView, id);
      if (txvQualityHigh == null) {
        break missingId;
      }

      id = R.id.txv_quality_standard;
      TextView txvQualityStandard = ViewBindings.findChildViewById(rootView, id);
      if (txvQualityStandard == null) {
        break missingId;
      }

      id = R.id.txv_quality_title;
      MaterialTextView txvQualityTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvQualityTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeded. Arguments follow
      // the constructor's parameter order.
      return new FragmentAudioSettingsBinding((ConstraintLayout) rootView, btnSettingsLatency,
          binding_inclAppBar, rdbQualityHigh, rdbQualityStandard, rdgAudioQuality,
          txvQualityHigh, txvQualityStandard, txvQualityTitle);
    }
    // Example: if txv_quality_title alone is missing, all earlier lookups and the app bar's nested
    // bind have already run. id holds R.id.txv_quality_title, and that resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
