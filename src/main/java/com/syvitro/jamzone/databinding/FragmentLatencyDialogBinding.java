/*
 * Binds the latency dialog layout, a FrameLayout root holding a seek bar, a text view, a ClickView
 * and a close image button, to one object with typed references. Both inflate overloads end in
 * bind, which looks up the four children in order and throws a NullPointerException naming the
 * first missing id. Nothing in this class sets values on the views; it only locates them.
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
 * All four child references are final and non-null once bind returns, so callers can use them
 * without null checks.
 */
public final class FragmentLatencyDialogBinding implements ViewBinding {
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

  /**
   * Only bind constructs this, after confirming all four views exist.
   */
  private FragmentLatencyDialogBinding(@NonNull FrameLayout rootView, @NonNull SeekBar latencyBar,
      @NonNull TextView latencyText, @NonNull ClickView settingsClick,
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
  public static FragmentLatencyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams come from a container, so the root's layout attributes
    // apply only once it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLatencyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching below keeps attachment under the flag; a true flag with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_latency_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLatencyDialogBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, which after a break is the one that was not found.
    int id;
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

      // The cast assumes a FrameLayout root, matching getRoot's declared type.
      return new FragmentLatencyDialogBinding((FrameLayout) rootView, latencyBar, latencyText,
          settingsClick, settingsClose);
    }
    // For example, if latency_bar is missing, id still holds R.id.latency_bar from the first step
    // and the message ends with ":id/latency_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
