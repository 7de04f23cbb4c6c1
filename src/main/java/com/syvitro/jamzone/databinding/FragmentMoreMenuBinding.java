/*
 * Turns the fragment_more_menu layout into one object with a typed field for each named child
 * view. Either inflate overload builds the view tree and passes its root to bind, which looks up
 * every required child by resource id in a fixed order and, only when all are found, hands them to
 * the private constructor. The fields are final and set once, so a binding keeps the same views
 * for its whole life, and getRoot returns the top FrameLayout of that tree.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.syvitro.jamzone.R;

public final class FragmentMoreMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the incoming view to FrameLayout, so
   * a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnAddSongsToSetlist;

  @NonNull
  public final MaterialButton btnAddToSetlist;

  @NonNull
  public final MaterialButton btnArtist;

  @NonNull
  public final MaterialButton btnBuy;

  @NonNull
  public final MaterialButton btnChordBook;

  @NonNull
  public final MaterialButton btnDeleteSetlist;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final MaterialButton btnDownloadSetlist;

  @NonNull
  public final MaterialButton btnEditSetlist;

  @NonNull
  public final MaterialButton btnFavorite;

  @NonNull
  public final MaterialButton btnPlay;

  @NonNull
  public final MaterialButton btnRemoveFromSetlist;

  @NonNull
  public final MaterialButton btnSetlistSettings;

  @NonNull
  public final MaterialCardView cdvSongInfo;

  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageView imvDate;

  @NonNull
  public final ImageView imvDownloaded;

  @NonNull
  public final ImageView imvDuration;

  @NonNull
  public final ImageView imvKey;

  @NonNull
  public final ImageView imvRestricted;

  @NonNull
  public final ImageView imvTempo;

  @NonNull
  public final TextView txvArtist;

  @NonNull
  public final TextView txvDate;

  @NonNull
  public final TextView txvDuration;

  @NonNull
  public final TextView txvHDBadge;

  @NonNull
  public final TextView txvKey;

  @NonNull
  public final TextView txvRestricted;

  @NonNull
  public final TextView txvTempo;

  @NonNull
  public final TextView txvTitle;

  /**
   * Private, so bind is the only way to build an instance, and every field therefore holds a view
   * that bind has already checked is non-null.
   */
  private FragmentMoreMenuBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnAddSongsToSetlist, @NonNull MaterialButton btnAddToSetlist,
      @NonNull MaterialButton btnArtist, @NonNull MaterialButton btnBuy,
      @NonNull MaterialButton btnChordBook, @NonNull MaterialButton btnDeleteSetlist,
      @NonNull MaterialButton btnDownload, @NonNull MaterialButton btnDownloadSetlist,
      @NonNull MaterialButton btnEditSetlist, @NonNull MaterialButton btnFavorite,
      @NonNull MaterialButton btnPlay, @NonNull MaterialButton btnRemoveFromSetlist,
      @NonNull MaterialButton btnSetlistSettings, @NonNull MaterialCardView cdvSongInfo,
      @NonNull Flow flow, @NonNull ImageView imvDate, @NonNull ImageView imvDownloaded,
      @NonNull ImageView imvDuration, @NonNull ImageView imvKey, @NonNull ImageView imvRestricted,
      @NonNull ImageView imvTempo, @NonNull TextView txvArtist, @NonNull TextView txvDate,
      @NonNull TextView txvDuration, @NonNull TextView txvHDBadge, @NonNull TextView txvKey,
      @NonNull TextView txvRestricted, @NonNull TextView txvTempo, @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.btnAddSongsToSetlist = btnAddSongsToSetlist;
    this.btnAddToSetlist = btnAddToSetlist;
    this.btnArtist = btnArtist;
    this.btnBuy = btnBuy;
    this.btnChordBook = btnChordBook;
    this.btnDeleteSetlist = btnDeleteSetlist;
    this.btnDownload = btnDownload;
    this.btnDownloadSetlist = btnDownloadSetlist;
    this.btnEditSetlist = btnEditSetlist;
    this.btnFavorite = btnFavorite;
    this.btnPlay = btnPlay;
    this.btnRemoveFromSetlist = btnRemoveFromSetlist;
    this.btnSetlistSettings = btnSetlistSettings;
    this.cdvSongInfo = cdvSongInfo;
    this.flow = flow;
    this.imvDate = imvDate;
    this.imvDownloaded = imvDownloaded;
    this.imvDuration = imvDuration;
    this.imvKey = imvKey;
    this.imvRestricted = imvRestricted;
    this.imvTempo = imvTempo;
    this.txvArtist = txvArtist;
    this.txvDate = txvDate;
    this.txvDuration = txvDuration;
    this.txvHDBadge = txvHDBadge;
    this.txvKey = txvKey;
    this.txvRestricted = txvRestricted;
    this.txvTempo = txvTempo;
    this.txvTitle = txvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the view is created detached and LayoutInflater does not apply the
    // layout_* attributes on the XML root, since there is no parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root itself; a
    // non-null parent still supplies LayoutParams. Attaching is done separately below, and
    // attachToParent true with a null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The views are bound after any attach, so the same objects end up in the parent and in the
    // binding.
    return bind(root);
  }

  @NonNull
  public static FragmentMoreMenuBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the code after the block turns into the error message.
    int id;
    // Each lookup either succeeds and moves on or breaks out of this block; the only way to leave
    // it normally is the return at its end.
    missingId: {
      id = R.id.btn_add_songs_to_setlist;
      // Searches the descendants of rootView for this id. A null here stops the whole bind, and
      // the lookups after it never run, so only the first missing view in this order is reported.
      MaterialButton btnAddSongsToSetlist = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSongsToSetlist == null) {
        break missingId;
      }

      id = R.id.btn_add_to_setlist;
      MaterialButton btnAddToSetlist = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToSetlist == null) {
        break missingId;
      }

      id = R.id.btn_artist;
      MaterialButton btnArtist = ViewBindings.findChildViewById(rootView, id);
      if (btnArtist == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      MaterialButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_chord_book;
      MaterialButton btnChordBook = ViewBindings.findChildViewById(rootView, id);
      if (btnChordBook == null) {
        break missingId;
      }

      id = R.id.btn_delete_setlist;
      MaterialButton btnDeleteSetlist = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteSetlist == null) {
        break missingId;
      }

      id = R.id.btn_download;
      MaterialButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_download_setlist;
      MaterialButton btnDownloadSetlist = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadSetlist == null) {
        break missingId;
      }

      id = R.id.btn_edit_setlist;
      MaterialButton btnEditSetlist = ViewBindings.findChildViewById(rootView, id);
      if (btnEditSetlist == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
      MaterialButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btn_play;
      MaterialButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_remove_from_setlist;
      MaterialButton btnRemoveFromSetlist = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveFromSetlist == null) {
        break missingId;
      }

      id = R.id.btn_setlist_settings;
      MaterialButton btnSetlistSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSetlistSettings == null) {
        break missingId;
      }

      id = R.id.cdv_song_info;
      // The card is required like the buttons; the check is the same, only the view type differs.
      MaterialCardView cdvSongInfo = ViewBindings.findChildViewById(rootView, id);
      if (cdvSongInfo == null) {
        break missingId;
      }

      id = R.id.flow;
      // Flow is a ConstraintLayout helper, yet it has an id in the layout and is looked up and
      // required like any other child.
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.imv_date;
      ImageView imvDate = ViewBindings.findChildViewById(rootView, id);
      if (imvDate == null) {
        break missingId;
      }

      id = R.id.imv_downloaded;
      ImageView imvDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (imvDownloaded == null) {
        break missingId;
      }

      id = R.id.imv_duration;
      ImageView imvDuration = ViewBindings.findChildViewById(rootView, id);
      if (imvDuration == null) {
        break missingId;
      }

      id = R.id.imv_key;
      ImageView imvKey = ViewBindings.findChildViewById(rootView, id);
      if (imvKey == null) {
        break missingId;
      }

      id = R.id.imv_restricted;
      ImageView imvRestricted = ViewBindings.findChildViewById(rootView, id);
      if (imvRestricted == null) {
        break missingId;
      }

      id = R.id.imv_tempo;
      ImageView imvTempo = ViewBindings.findChildViewById(rootView, id);
      if (imvTempo == null) {
        break missingId;
      }

      id = R.id.txv_artist;
      TextView txvArtist = ViewBindings.findChildViewById(rootView, id);
      if (txvArtist == null) {
        break missingId;
      }

      id = R.id.txv_date;
      TextView txvDate = ViewBindings.findChildViewById(rootView, id);
      if (txvDate == null) {
        break missingId;
      }

      id = R.id.txv_duration;
      TextView txvDuration = ViewBindings.findChildViewById(rootView, id);
      if (txvDuration == null) {
        break missingId;
      }

      id = R.id.txv_HD_badge;
      // The id keeps its upper-case part, so the field name follows it as txvHDBadge rather than a
      // fully lower-camel form.
      TextView txvHDBadge = ViewBindings.findChildViewById(rootView, id);
      if (txvHDBadge == null) {
        break missingId;
      }

      id = R.id.txv_key;
      TextView txvKey = ViewBindings.findChildViewById(rootView, id);
      if (txvKey == null) {
        break missingId;
      }

      id = R.id.txv_restricted;
      TextView txvRestricted = ViewBindings.findChildViewById(rootView, id);
      if (txvRestricted == null) {
        break missingId;
      }

      id = R.id.txv_tempo;
      TextView txvTempo = ViewBindings.findChildViewById(rootView, id);
      if (txvTempo == null) {
        break missingId;
      }

      id = R.id.txv_title;
      TextView txvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-nine child lookups returned non-null. The argument order must
      // match the constructor's parameter order exactly, because many neighbouring parameters
      // share a type and a swap would still compile.
      return new FragmentMoreMenuBinding((FrameLayout) rootView, btnAddSongsToSetlist,
          btnAddToSetlist, btnArtist, btnBuy, btnChordBook, btnDeleteSetlist, btnDownload,
          btnDownloadSetlist, btnEditSetlist, btnFavorite, btnPlay, btnRemoveFromSetlist,
          btnSetlistSettings, cdvSongInfo, flow, imvDate, imvDownloaded, imvDuration, imvKey,
          imvRestricted, imvTempo, txvArtist, txvDate, txvDuration, txvHDBadge, txvKey,
          txvRestricted, txvTempo, txvTitle);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name, for example "com.syvitro.jamzone:id/btn_buy", so the message names the layout entry
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means a layout that lacks one of these ids is caught when the
    // binding is built rather than later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
