/*
 * Exposes the vote image and the artist, free and title text views of the song_item layout under a
 * ConstraintLayout root. The inflate overloads run inflation and then bind, which looks up each of
 * the four children by id. It returns the binding only if all are present; the first missing one
 * ends the search with a NullPointerException naming its id.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class SongItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvVote;

  @NonNull
  public final TextView songItemArtist;

  @NonNull
  public final TextView songItemFree;

  @NonNull
  public final TextView songItemTitle;

  /**
   * Private, so every instance comes through bind with all four views already checked.
   */
  private SongItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imvVote,
      @NonNull TextView songItemArtist, @NonNull TextView songItemFree,
      @NonNull TextView songItemTitle) {
    this.rootView = rootView;
    this.imvVote = imvVote;
    this.songItemArtist = songItemArtist;
    this.songItemFree = songItemFree;
    this.songItemTitle = songItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is given to the inflater only for layout parameters. Attachment is a separate addView
   * that runs when attachToParent is true and needs a non-null parent.
   */
  @NonNull
  public static SongItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.song_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is imv_vote, song_item_artist, song_item_free, song_item_title, so a layout lacking
    // both free and title reports song_item_free.
    missingId: {
      id = R.id.imv_vote;
      ImageView imvVote = ViewBindings.findChildViewById(rootView, id);
      if (imvVote == null) {
        break missingId;
      }

      id = R.id.song_item_artist;
      TextView songItemArtist = ViewBindings.findChildViewById(rootView, id);
      if (songItemArtist == null) {
        break missingId;
      }

      id = R.id.song_item_free;
      TextView songItemFree = ViewBindings.findChildViewById(rootView, id);
      if (songItemFree == null) {
        break missingId;
      }

      id = R.id.song_item_title;
      TextView songItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (songItemTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException.
      return new SongItemBinding((ConstraintLayout) rootView, imvVote, songItemArtist, songItemFree,
          songItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
