/*
 * Binds a track list item with a ConstraintLayout root, more and favorite image buttons, a status
 * image and several text views. Five children are required and checked in bind. Keys, tempo and
 * time are looked up but may be null, so their fields are @Nullable and callers must check them
 * before use. inflate creates the row and delegates to bind, which throws a NullPointerException
 * naming the first required id it cannot find.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class MytrackItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final ImageView dlStatus;

  @NonNull
  public final ImageButton imvFavorite;

  @NonNull
  public final TextView mytrackArtist;

  /**
   * Null when the inflated layout has no mytrack_keys view; mytrackTempo and mytrackTime below
   * follow the same rule.
   */
  @Nullable
  public final TextView mytrackKeys;

  @Nullable
  public final TextView mytrackTempo;

  @Nullable
  public final TextView mytrackTime;

  @NonNull
  public final TextView mytrackTitle;

  private MytrackItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnMore,
      @NonNull ImageView dlStatus, @NonNull ImageButton imvFavorite,
      @NonNull TextView mytrackArtist, @Nullable TextView mytrackKeys, @Nullable TextView mytrackTempo,
      @Nullable TextView mytrackTime, @NonNull TextView mytrackTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.dlStatus = dlStatus;
    this.imvFavorite = imvFavorite;
    this.mytrackArtist = mytrackArtist;
    this.mytrackKeys = mytrackKeys;
    this.mytrackTempo = mytrackTempo;
    this.mytrackTime = mytrackTime;
    this.mytrackTitle = mytrackTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytrackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mytrack_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytrackItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Required lookups run in declaration order; a break from any of them leaves id set to that
      // view's id for the message at the end.
      id = R.id.btn_more;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.dl_status;
      ImageView dlStatus = ViewBindings.findChildViewById(rootView, id);
      if (dlStatus == null) {
        break missingId;
      }

      id = R.id.imv_favorite;
      ImageButton imvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imvFavorite == null) {
        break missingId;
      }

      id = R.id.mytrack_artist;
      TextView mytrackArtist = ViewBindings.findChildViewById(rootView, id);
      if (mytrackArtist == null) {
        break missingId;
      }

      // Keys, tempo and time are optional and may be null
      id = R.id.mytrack_keys;
      // Because there is no null check here, id is overwritten without breaking; the next required
      // lookup resets id before it can fail, which keeps the message accurate.
      TextView mytrackKeys = ViewBindings.findChildViewById(rootView, id);

      id = R.id.mytrack_tempo;
      TextView mytrackTempo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.mytrack_time;
      TextView mytrackTime = ViewBindings.findChildViewById(rootView, id);

      // Title is checked last even though it is required; if artist is present but title is
      // absent, the message names mytrack_title.
      id = R.id.mytrack_title;
      TextView mytrackTitle = ViewBindings.findChildViewById(rootView, id);
      if (mytrackTitle == null) {
        break missingId;
      }

      // A missing optional view reaches the constructor as null rather than aborting the bind.
      return new MytrackItemBinding((ConstraintLayout) rootView, btnMore, dlStatus, imvFavorite,
          mytrackArtist, mytrackKeys, mytrackTempo, mytrackTime, mytrackTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
