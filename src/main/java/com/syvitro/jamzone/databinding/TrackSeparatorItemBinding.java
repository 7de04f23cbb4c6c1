/*
 * Binds the track_separator_item layout: a LinearLayout root with one required child,
 * trackSeparator. inflate builds the tree and hands it to bind, which looks up that child by id
 * and throws if it is absent.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class TrackSeparatorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View trackSeparator;

  private TrackSeparatorItemBinding(@NonNull LinearLayout rootView,
      @NonNull View trackSeparator) {
    this.rootView = rootView;
    this.trackSeparator = trackSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackSeparatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackSeparatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.track_separator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackSeparatorItemBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block. The id constant is used directly for the
    // lookup and, on failure, for the error message.
    View trackSeparator = ViewBindings.findChildViewById(rootView, R.id.track_separator);
    if (trackSeparator == null) {
      String missingId = rootView.getResources().getResourceName(R.id.track_separator);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout for this cast to succeed.
    return new TrackSeparatorItemBinding((LinearLayout) rootView, trackSeparator);
  }
}
