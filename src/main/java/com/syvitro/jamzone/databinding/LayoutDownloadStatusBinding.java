/*
 * Binds the layout_download_status layout, a FrameLayout root holding a cancel image, a status
 * image and a circular progress indicator. Both inflate methods inflate the layout, optionally
 * attach it to the parent, and then pass the root to bind. bind resolves the three children by ID
 * and either returns the binding or throws naming the first missing one.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.syvitro.jamzone.R;

public final class LayoutDownloadStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imvCancel;

  @NonNull
  public final ImageView ivOfflineStatus;

  @NonNull
  public final CircularProgressIndicator pbOfflineProgress;

  private LayoutDownloadStatusBinding(@NonNull FrameLayout rootView, @NonNull ImageView imvCancel,
      @NonNull ImageView ivOfflineStatus,
      @NonNull CircularProgressIndicator pbOfflineProgress) {
    this.rootView = rootView;
    this.imvCancel = imvCancel;
    this.ivOfflineStatus = ivOfflineStatus;
    this.pbOfflineProgress = pbOfflineProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return this layout's own root, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.layout_download_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadStatusBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource ID for the error message.
    int id;
    missingId: {
      id = R.id.imv_cancel;
      ImageView imvCancel = ViewBindings.findChildViewById(rootView, id);
      if (imvCancel == null) {
        break missingId;
      }

      id = R.id.iv_offline_status;
      ImageView ivOfflineStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOfflineStatus == null) {
        break missingId;
      }

      id = R.id.pb_offline_progress;
      CircularProgressIndicator pbOfflineProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbOfflineProgress == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a wrong root type surfaces here
      // as ClassCastException rather than as a missing-view error.
      return new LayoutDownloadStatusBinding((FrameLayout) rootView, imvCancel, ivOfflineStatus,
          pbOfflineProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
