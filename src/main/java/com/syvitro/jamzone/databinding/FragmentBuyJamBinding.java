/*
 * Binds the five views of the fragment_buy_jam layout to typed fields: title, artist, credit-left
 * text, close button and confirm button. inflate() inflates the layout without attaching it and
 * passes the root to bind(). bind() finds each view by id and throws a NullPointerException naming
 * the first one missing. Every field is required, so a constructed binding never holds a null
 * view.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class FragmentBuyJamBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buyJamArtist;

  @NonNull
  public final ImageButton buyJamClose;

  @NonNull
  public final Button buyJamConfirm;

  @NonNull
  public final TextView buyJamCreditLeft;

  @NonNull
  public final TextView buyJamTitle;

  private FragmentBuyJamBinding(@NonNull FrameLayout rootView, @NonNull TextView buyJamArtist,
      @NonNull ImageButton buyJamClose, @NonNull Button buyJamConfirm,
      @NonNull TextView buyJamCreditLeft, @NonNull TextView buyJamTitle) {
    this.rootView = rootView;
    this.buyJamArtist = buyJamArtist;
    this.buyJamClose = buyJamClose;
    this.buyJamConfirm = buyJamConfirm;
    this.buyJamCreditLeft = buyJamCreditLeft;
    this.buyJamTitle = buyJamTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyJamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyJamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; if attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_buy_jam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyJamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Lookups run in id order artist, close, confirm, credit_left, title, so a missing artist is
      // reported even when later views are also absent.
      id = R.id.buy_jam_artist;
      TextView buyJamArtist = ViewBindings.findChildViewById(rootView, id);
      if (buyJamArtist == null) {
        break missingId;
      }

      id = R.id.buy_jam_close;
      ImageButton buyJamClose = ViewBindings.findChildViewById(rootView, id);
      if (buyJamClose == null) {
        break missingId;
      }

      id = R.id.buy_jam_confirm;
      Button buyJamConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buyJamConfirm == null) {
        break missingId;
      }

      id = R.id.buy_jam_credit_left;
      TextView buyJamCreditLeft = ViewBindings.findChildViewById(rootView, id);
      if (buyJamCreditLeft == null) {
        break missingId;
      }

      id = R.id.buy_jam_title;
      TextView buyJamTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyJamTitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new FragmentBuyJamBinding((FrameLayout) rootView, buyJamArtist, buyJamClose,
          buyJamConfirm, buyJamCreditLeft, buyJamTitle);
    }
    // Only reached through a break, with id still holding the missing view's id, which is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
