/*
 * Binds a purchase panel for the player: a LinearLayout root holding a content LinearLayout, a
 * purchase button, song name and title text views, and an image button. All five children are
 * required. bind looks them up in a fixed order and builds the binding only when each is found,
 * otherwise throwing with the name of the first missing id. Both inflate overloads create the view
 * tree and then run the same bind.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class PlayerBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child layout found by id, distinct from the root LinearLayout.
   */
  @NonNull
  public final LinearLayout demoContent;

  @NonNull
  public final Button demoPurchaseButton;

  @NonNull
  public final TextView demoPurchaseSongName;

  @NonNull
  public final TextView demoPurchaseTitle;

  @NonNull
  public final ImageButton demoShowButton;

  private PlayerBuyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout demoContent,
      @NonNull Button demoPurchaseButton, @NonNull TextView demoPurchaseSongName,
      @NonNull TextView demoPurchaseTitle, @NonNull ImageButton demoShowButton) {
    this.rootView = rootView;
    this.demoContent = demoContent;
    this.demoPurchaseButton = demoPurchaseButton;
    this.demoPurchaseSongName = demoPurchaseSongName;
    this.demoPurchaseTitle = demoPurchaseTitle;
    this.demoShowButton = demoShowButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but never attaches; attaching happens below
    // and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.player_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBuyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, if demo_content and demo_purchase_button exist but demo_purchase_song_name
      // does not, the block breaks at the third check and the message names
      // demo_purchase_song_name.
      id = R.id.demo_content;
      LinearLayout demoContent = ViewBindings.findChildViewById(rootView, id);
      if (demoContent == null) {
        break missingId;
      }

      id = R.id.demo_purchase_button;
      Button demoPurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (demoPurchaseButton == null) {
        break missingId;
      }

      id = R.id.demo_purchase_song_name;
      TextView demoPurchaseSongName = ViewBindings.findChildViewById(rootView, id);
      if (demoPurchaseSongName == null) {
        break missingId;
      }

      id = R.id.demo_purchase_title;
      TextView demoPurchaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (demoPurchaseTitle == null) {
        break missingId;
      }

      id = R.id.demo_show_button;
      ImageButton demoShowButton = ViewBindings.findChildViewById(rootView, id);
      if (demoShowButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, so a root of another type throws ClassCastException
      // only after every child was found.
      return new PlayerBuyBinding((LinearLayout) rootView, demoContent, demoPurchaseButton,
          demoPurchaseSongName, demoPurchaseTitle, demoShowButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
