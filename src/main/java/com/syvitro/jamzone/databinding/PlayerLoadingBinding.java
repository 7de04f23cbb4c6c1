/*
 * Exposes the cancel button, artist, title and badge views of the player_loading layout as typed
 * final fields on one object with a LinearLayout root. Both inflate overloads end in bind. bind
 * looks up each required child by id and builds the object only when all four are found, so
 * callers can use the fields without null checks.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class PlayerLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView loadingArtist;

  @NonNull
  public final TextView loadingTitle;

  @NonNull
  public final TextView txvBadge;

  private PlayerLoadingBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull TextView loadingArtist, @NonNull TextView loadingTitle, @NonNull TextView txvBadge) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.loadingArtist = loadingArtist;
    this.loadingTitle = loadingTitle;
    this.txvBadge = txvBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater even when not attaching, so the root gets that parent's layout
   * parameters; attaching is then done separately by addView. With attachToParent true, parent
   * must not be null.
   */
  @NonNull
  public static PlayerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order, so if both loading_title and txv_badge are absent the error names
   * loading_title.
   */
  @NonNull
  public static PlayerLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.loading_artist;
      TextView loadingArtist = ViewBindings.findChildViewById(rootView, id);
      if (loadingArtist == null) {
        break missingId;
      }

      id = R.id.loading_title;
      TextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      id = R.id.txv_badge;
      TextView txvBadge = ViewBindings.findChildViewById(rootView, id);
      if (txvBadge == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other view type raises ClassCastException
      // here.
      return new PlayerLoadingBinding((LinearLayout) rootView, cancelButton, loadingArtist,
          loadingTitle, txvBadge);
    }
    // getResourceName turns the integer id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
