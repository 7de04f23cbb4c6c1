/*
 * Binds the setlist_item layout: a FrameLayout root holding a create image, a delete image button
 * and a text view. Either inflate overload hands the new view tree to bind, which looks up the
 * three children in order. A missing child raises a NullPointerException naming the first missing
 * id, so a returned binding always has all three fields set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class SetlistItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView setlistItemCreate;

  @NonNull
  public final ImageButton setlistItemDelete;

  @NonNull
  public final TextView setlistItemText;

  /**
   * Private: bind is the only caller, and it calls only after each lookup has returned non-null.
   */
  private SetlistItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView setlistItemCreate,
      @NonNull ImageButton setlistItemDelete, @NonNull TextView setlistItemText) {
    this.rootView = rootView;
    this.setlistItemCreate = setlistItemCreate;
    this.setlistItemDelete = setlistItemDelete;
    this.setlistItemText = setlistItemText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout parameters during inflation. Attaching happens through addView
   * when attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static SetlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetlistItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is create, delete, text; if delete and text are both absent, setlist_item_delete is
    // reported.
    missingId: {
      id = R.id.setlist_item_create;
      ImageView setlistItemCreate = ViewBindings.findChildViewById(rootView, id);
      if (setlistItemCreate == null) {
        break missingId;
      }

      id = R.id.setlist_item_delete;
      ImageButton setlistItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (setlistItemDelete == null) {
        break missingId;
      }

      id = R.id.setlist_item_text;
      TextView setlistItemText = ViewBindings.findChildViewById(rootView, id);
      if (setlistItemText == null) {
        break missingId;
      }

      // Root must be a FrameLayout or the cast throws ClassCastException.
      return new SetlistItemBinding((FrameLayout) rootView, setlistItemCreate, setlistItemDelete,
          setlistItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
