/*
 * Binds the fragment_chord_book layout, a ConstraintLayout holding a chord list, capo, pitch and
 * simplification controls, header and footer views, and ConstraintLayout helper objects. Among the
 * helpers are a barrier and two groups that pair with two included progress layouts. inflate
 * creates the tree and always finishes through bind. bind resolves every child by ID in a fixed
 * order. It wraps the downloading include in PlayerLoadingBinding and the loading include in
 * LoadingBinding. The result is either a binding with every field set or a NullPointerException
 * naming the first absent ID.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.syvitro.jamzone.R;
import com.syvitro.jamzone.ui.CapoView;
import com.syvitro.jamzone.ui.PitchView;
import com.syvitro.jamzone.ui.SimplificationView;

public final class FragmentChordBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier takes its position from the views it references. It is exposed so callers can reach
   * it, even though it draws nothing itself.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final CapoView capoView;

  @NonNull
  public final PitchView chordbookPitchView;

  @NonNull
  public final SimplificationView chordbookSimplify;

  /**
   * A Group applies its visibility to every view it references, so grpDownloading and grpLoading
   * switch whole sets of views at once.
   */
  @NonNull
  public final Group grpDownloading;

  @NonNull
  public final Group grpLoading;

  @NonNull
  public final AppCompatImageView imvExit;

  @NonNull
  public final AppCompatImageView imvMore;

  /**
   * Nested binding for the downloading include. Its type differs from includeLoading's, so the two
   * includes expose different inner views.
   */
  @NonNull
  public final PlayerLoadingBinding includeDownloading;

  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final RecyclerView rcvChords;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final TextView txvEditDone;

  @NonNull
  public final MaterialTextView txvSongTitle;

  @NonNull
  public final MaterialTextView txvTitle;

  private FragmentChordBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull View bottomSeparator, @NonNull CapoView capoView,
      @NonNull PitchView chordbookPitchView, @NonNull SimplificationView chordbookSimplify,
      @NonNull Group grpDownloading, @NonNull Group grpLoading, @NonNull AppCompatImageView imvExit,
      @NonNull AppCompatImageView imvMore, @NonNull PlayerLoadingBinding includeDownloading,
      @NonNull LoadingBinding includeLoading, @NonNull RecyclerView rcvChords,
      @NonNull View topSeparator, @NonNull TextView txvEditDone,
      @NonNull MaterialTextView txvSongTitle, @NonNull MaterialTextView txvTitle) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.bottomSeparator = bottomSeparator;
    this.capoView = capoView;
    this.chordbookPitchView = chordbookPitchView;
    this.chordbookSimplify = chordbookSimplify;
    this.grpDownloading = grpDownloading;
    this.grpLoading = grpLoading;
    this.imvExit = imvExit;
    this.imvMore = imvMore;
    this.includeDownloading = includeDownloading;
    this.includeLoading = includeLoading;
    this.rcvChords = rcvChords;
    this.topSeparator = topSeparator;
    this.txvEditDone = txvEditDone;
    this.txvSongTitle = txvSongTitle;
    this.txvTitle = txvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChordBookBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach give a detached tree; the caller places the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChordBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own root. With attach true, inflate
    // would return parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_chord_book, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChordBookBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup first writes its ID into id, so any break leaves the failing ID there for the
    // message below.
    missingId: {
      // Barrier and Group are children of the ConstraintLayout with their own IDs, so they are
      // found like ordinary views.
      id = R.id.bottom_barrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.capo_view;
      // CapoView, PitchView and SimplificationView are app classes. The lookup casts the found
      // view to the declared type, so a mismatched view type in the layout fails at this
      // assignment.
      CapoView capoView = ViewBindings.findChildViewById(rootView, id);
      if (capoView == null) {
        break missingId;
      }

      id = R.id.chordbook_pitch_view;
      PitchView chordbookPitchView = ViewBindings.findChildViewById(rootView, id);
      if (chordbookPitchView == null) {
        break missingId;
      }

      id = R.id.chordbook_simplify;
      SimplificationView chordbookSimplify = ViewBindings.findChildViewById(rootView, id);
      if (chordbookSimplify == null) {
        break missingId;
      }

      id = R.id.grp_downloading;
      Group grpDownloading = ViewBindings.findChildViewById(rootView, id);
      if (grpDownloading == null) {
        break missingId;
      }

      id = R.id.grp_loading;
      Group grpLoading = ViewBindings.findChildViewById(rootView, id);
      if (grpLoading == null) {
        break missingId;
      }

      id = R.id.imv_exit;
      AppCompatImageView imvExit = ViewBindings.findChildViewById(rootView, id);
      if (imvExit == null) {
        break missingId;
      }

      id = R.id.imv_more;
      AppCompatImageView imvMore = ViewBindings.findChildViewById(rootView, id);
      if (imvMore == null) {
        break missingId;
      }

      id = R.id.include_downloading;
      // The include is fetched as a plain View; its inner views are typed by the nested binding
      // built next.
      View includeDownloading = ViewBindings.findChildViewById(rootView, id);
      if (includeDownloading == null) {
        break missingId;
      }
      // PlayerLoadingBinding.bind runs here, before the loading include and all later views are
      // looked up.
      PlayerLoadingBinding binding_includeDownloading = PlayerLoadingBinding.bind(includeDownloading);

      id = R.id.include_loading;
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // This second include uses LoadingBinding. Both nested bindings are stored in place of their
      // include Views.
      LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

      id = R.id.rcv_chords;
      // The RecyclerView is only located here; adapters and layout managers are left to the
      // caller.
      RecyclerView rcvChords = ViewBindings.findChildViewById(rootView, id);
      if (rcvChords == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.txv_edit_done;
      TextView txvEditDone = ViewBindings.findChildViewById(rootView, id);
      if (txvEditDone == null) {
        break missingId;
      }

      id = R.id.txv_song_title;
      MaterialTextView txvSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvSongTitle == null) {
        break missingId;
      }

      id = R.id.txv_title;
      MaterialTextView txvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed. Arguments must follow the constructor's
      // parameter order, with the two nested bindings in the include positions.
      return new FragmentChordBookBinding((ConstraintLayout) rootView, bottomBarrier,
          bottomSeparator, capoView, chordbookPitchView, chordbookSimplify, grpDownloading,
          grpLoading, imvExit, imvMore, binding_includeDownloading, binding_includeLoading,
          rcvChords, topSeparator, txvEditDone, txvSongTitle, txvTitle);
    }
    // Example: if include_loading is missing, the downloading include and its nested bind already
    // ran. id is R.id.include_loading, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
