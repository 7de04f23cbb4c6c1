/*
 * Holds the ten child views of the setlist_content_item layout under a ConstraintLayout root. They
 * are text views for position, title, artist, bpm and key; image views for order, remove and
 * dl_status; a more button; and a FrameLayout loader container. Either inflate overload ends in
 * bind, which checks each id in turn and builds the binding only when all ten resolve. Once
 * construction succeeds the public fields are final and non-null, so item code can set text, icons
 * and listeners on them without further checks.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class SetlistContentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final ImageView dlStatus;

  /**
   * Typed as a FrameLayout, so callers can add or remove child views in it through the ViewGroup
   * methods.
   */
  @NonNull
  public final FrameLayout loaderContainer;

  @NonNull
  public final TextView setlistContentArtist;

  @NonNull
  public final TextView setlistContentBpm;

  @NonNull
  public final TextView setlistContentKey;

  @NonNull
  public final ImageView setlistContentOrder;

  @NonNull
  public final TextView setlistContentPosition;

  @NonNull
  public final ImageView setlistContentRemove;

  @NonNull
  public final TextView setlistContentTitle;

  /**
   * Constructor is private; instances come only from bind, which has already checked that every
   * argument is non-null.
   */
  private SetlistContentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnMore, @NonNull ImageView dlStatus,
      @NonNull FrameLayout loaderContainer, @NonNull TextView setlistContentArtist,
      @NonNull TextView setlistContentBpm, @NonNull TextView setlistContentKey,
      @NonNull ImageView setlistContentOrder, @NonNull TextView setlistContentPosition,
      @NonNull ImageView setlistContentRemove, @NonNull TextView setlistContentTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.dlStatus = dlStatus;
    this.loaderContainer = loaderContainer;
    this.setlistContentArtist = setlistContentArtist;
    this.setlistContentBpm = setlistContentBpm;
    this.setlistContentKey = setlistContentKey;
    this.setlistContentOrder = setlistContentOrder;
    this.setlistContentPosition = setlistContentPosition;
    this.setlistContentRemove = setlistContentRemove;
    this.setlistContentTitle = setlistContentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes from the XML are not applied as layout
   * parameters.
   */
  @NonNull
  public static SetlistContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater for layout parameters while keeping attachment separate. When
   * attachToParent is true the root is added with addView, which needs a non-null parent.
   */
  @NonNull
  public static SetlistContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setlist_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetlistContentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ten lookups run alphabetically by id name from btn_more to setlist_content_title, and the
    // first null result ends the block. With dl_status and setlist_content_key both absent, the
    // message names dl_status.
    missingId: {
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

      id = R.id.loader_container;
      FrameLayout loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }

      id = R.id.setlist_content_artist;
      TextView setlistContentArtist = ViewBindings.findChildViewById(rootView, id);
      if (setlistContentArtist == null) {
        break missingId;
      }

      id = R.id.setlist_content_bpm;
      TextView setlistContentBpm = ViewBindings.findChildViewById(rootView, id);
      if (setlistContentBpm == null) {
        break missingId;
      }

      id = R.id.setlist_content_key;
      TextView setlistContentKey = ViewBindings.findChildViewById(rootView, id);
      if (setlistContentKey == null) {
        break missingId;
      }

      id = R.id.setlist_content_order;
      ImageView setlistContentOrder = ViewBindings.findChildViewById(rootView, id);
      if (setlistContentOrder == null) {
        break missingId;
      }

      id = R.id.setlist_content_position;
      TextView setlistContentPosition = ViewBindings.findChildViewById(rootView, id);
      if (setlistContentPosition == null) {
        break missingId;
      }

      id = R.id.setlist_content_remove;
      ImageView setlistContentRemove = ViewBindings.findChildViewById(rootView, id);
      if (setlistContentRemove == null) {
        break missingId;
      }

      id = R.id.setlist_content_title;
      TextView setlistContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (setlistContentTitle == null) {
        break missingId;
      }

      // Root must be a ConstraintLayout; any other type fails here with ClassCastException.
      return new SetlistContentItemBinding((ConstraintLayout) rootView, btnMore, dlStatus,
          loaderContainer, setlistContentArtist, setlistContentBpm, setlistContentKey,
          setlistContentOrder, setlistContentPosition, setlistContentRemove, setlistContentTitle);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
