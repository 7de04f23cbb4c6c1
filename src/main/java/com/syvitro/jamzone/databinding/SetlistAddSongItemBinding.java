/*
 * Exposes the artist, title and checkbox views of the setlist_add_song_item layout under a
 * ConstraintLayout root. Inflation produces the view tree, and bind then resolves all three
 * children by id. It returns the binding, or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class SetlistAddSongItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView setlistContentArtist;

  @NonNull
  public final CheckBox setlistContentCheckBox;

  @NonNull
  public final TextView setlistContentTitle;

  private SetlistAddSongItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView setlistContentArtist, @NonNull CheckBox setlistContentCheckBox,
      @NonNull TextView setlistContentTitle) {
    this.rootView = rootView;
    this.setlistContentArtist = setlistContentArtist;
    this.setlistContentCheckBox = setlistContentCheckBox;
    this.setlistContentTitle = setlistContentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetlistAddSongItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent supplies layout parameters to the inflater, but the view is attached by addView only
   * when attachToParent is true. A null parent in that case makes addView throw.
   */
  @NonNull
  public static SetlistAddSongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setlist_add_song_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetlistAddSongItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in the order artist, checkBox, title. The middle id is spelled
    // setlist_content_checkBox with a capital B, and resource id names must match the layout
    // exactly.
    missingId: {
      id = R.id.setlist_content_artist;
      TextView setlistContentArtist = ViewBindings.findChildViewById(rootView, id);
      if (setlistContentArtist == null) {
        break missingId;
      }

      id = R.id.setlist_content_checkBox;
      CheckBox setlistContentCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (setlistContentCheckBox == null) {
        break missingId;
      }

      id = R.id.setlist_content_title;
      TextView setlistContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (setlistContentTitle == null) {
        break missingId;
      }

      // Root must be a ConstraintLayout or this cast throws ClassCastException.
      return new SetlistAddSongItemBinding((ConstraintLayout) rootView, setlistContentArtist,
          setlistContentCheckBox, setlistContentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
