/*
 * Binds a player error panel whose LinearLayout root holds required cancel and retry buttons.
 * inflate creates the layout and passes it to bind, which looks up cancel and then retry, throwing
 * a NullPointerException that names whichever is missing first.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class PlayerErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button errorCancelButton;

  @NonNull
  public final Button errorRetryButton;

  /**
   * Private, so a PlayerErrorBinding only exists after bind has found both buttons.
   */
  private PlayerErrorBinding(@NonNull LinearLayout rootView, @NonNull Button errorCancelButton,
      @NonNull Button errorRetryButton) {
    this.rootView = rootView;
    this.errorCancelButton = errorCancelButton;
    this.errorRetryButton = errorRetryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters; the attach step below needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.player_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_cancel_button;
      Button errorCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (errorCancelButton == null) {
        break missingId;
      }

      // If cancel is present and retry is absent, id has just been changed to
      // R.id.error_retry_button, so that name is the one reported.
      id = R.id.error_retry_button;
      Button errorRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (errorRetryButton == null) {
        break missingId;
      }

      return new PlayerErrorBinding((LinearLayout) rootView, errorCancelButton, errorRetryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
