/*
 * Binds the views of fragment_player_settings_dialog, a SeekBar, a TextView, a ClickView and a
 * close ImageButton, to typed final fields. inflate builds the tree and passes its root to bind.
 * bind checks the four ids in order, throws on the first one it cannot find, and otherwise wraps
 * the FrameLayout root together with them.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;
import com.syvitro.jamzone.ui.ClickView;

/**
 * Fields are set once by the private constructor, which bind calls only after all four lookups
 * succeed.
 */
public final class FragmentPlayerSettingsDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SeekBar latencyBar;

  @NonNull
  public final TextView latencyText;

  @NonNull
  public final ClickView settingsClick;

  @NonNull
  public final ImageButton settingsClose;

  private FragmentPlayerSettingsDialogBinding(@NonNull FrameLayout rootView,
      @NonNull SeekBar latencyBar, @NonNull TextView latencyText, @NonNull ClickView settingsClick,
      @NonNull ImageButton settingsClose) {
    this.rootView = rootView;
    this.latencyBar = latencyBar;
    this.latencyText = latencyText;
    this.settingsClick = settingsClick;
    this.settingsClose = settingsClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree itself; the parent only supplies layout params, and the
    // code below adds the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_player_settings_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerSettingsDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check sets id before its lookup, so the code after the block reports which id was
    // absent.
    missingId: {
      id = R.id.latency_bar;
      SeekBar latencyBar = ViewBindings.findChildViewById(rootView, id);
      if (latencyBar == null) {
        break missingId;
      }

      id = R.id.latency_text;
      TextView latencyText = ViewBindings.findChildViewById(rootView, id);
      if (latencyText == null) {
        break missingId;
      }

      id = R.id.settings_click;
      ClickView settingsClick = ViewBindings.findChildViewById(rootView, id);
      if (settingsClick == null) {
        break missingId;
      }

      id = R.id.settings_close;
      ImageButton settingsClose = ViewBindings.findChildViewById(rootView, id);
      if (settingsClose == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root; any other root type throws ClassCastException.
      return new FragmentPlayerSettingsDialogBinding((FrameLayout) rootView, latencyBar,
          latencyText, settingsClick, settingsClose);
    }
    // Only a break gets here; for example, if latency_bar is found but latency_text is not, the
    // message carries the resource name for R.id.latency_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
