/*
 * Binds the invitation-list layout: a content area, an empty-state layout, a table, credit text
 * views and an embedded loading layout. inflate builds R.layout.fragment_invitation_list and hands
 * the root to bind, which looks up each child by id and throws on the first required one absent.
 * Two pastille text views are looked up without a check and may be null. The loading view is
 * wrapped in its own LoadingBinding, so callers reach its parts through that nested object.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class FragmentInvitationListBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, so bind accepts a root of any view class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View contentView;

  @NonNull
  public final LinearLayout invitationsEmpty;

  @NonNull
  public final TextView inviteCreditEarned;

  /**
   * Callers must null-check this field and the next before using them, since bind stores whatever
   * those lookups return.
   */
  @Nullable
  public final TextView inviteCreditEarnedPastille;

  @Nullable
  public final TextView inviteCreditEarnedPastilleUnit;

  @NonNull
  public final TableLayout inviteTable;

  /**
   * Holds a nested binding rather than the view itself; the loading layout's root is reached
   * through that binding's getRoot.
   */
  @NonNull
  public final LoadingBinding loadingView;

  @NonNull
  public final TextView songListTitle;

  private FragmentInvitationListBinding(@NonNull View rootView, @NonNull View contentView,
      @NonNull LinearLayout invitationsEmpty, @NonNull TextView inviteCreditEarned,
      @Nullable TextView inviteCreditEarnedPastille,
      @Nullable TextView inviteCreditEarnedPastilleUnit, @NonNull TableLayout inviteTable,
      @NonNull LoadingBinding loadingView, @NonNull TextView songListTitle) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.invitationsEmpty = invitationsEmpty;
    this.inviteCreditEarned = inviteCreditEarned;
    this.inviteCreditEarnedPastille = inviteCreditEarnedPastille;
    this.inviteCreditEarnedPastilleUnit = inviteCreditEarnedPastilleUnit;
    this.inviteTable = inviteTable;
    this.loadingView = loadingView;
    this.songListTitle = songListTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvitationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvitationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_invitation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvitationListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      id = R.id.content_view;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.invitations_empty;
      LinearLayout invitationsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (invitationsEmpty == null) {
        break missingId;
      }

      id = R.id.invite_credit_earned;
      TextView inviteCreditEarned = ViewBindings.findChildViewById(rootView, id);
      if (inviteCreditEarned == null) {
        break missingId;
      }

      // These two views are optional in the layout and may be null.
      TextView inviteCreditEarnedPastille = ViewBindings.findChildViewById(rootView,
          R.id.invite_credit_earned_pastille);

      TextView inviteCreditEarnedPastilleUnit = ViewBindings.findChildViewById(rootView,
          R.id.invite_credit_earned_pastille_unit);

      // The optional lookups above never touch id, so a break from here on reports the required id
      // that failed, not one of those.
      id = R.id.invite_table;
      TableLayout inviteTable = ViewBindings.findChildViewById(rootView, id);
      if (inviteTable == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Wrapping happens before the next lookup, so this call runs even if song_list_title then
      // turns out to be missing.
      LoadingBinding binding_loadingView = LoadingBinding.bind(loadingView);

      id = R.id.song_list_title;
      TextView songListTitle = ViewBindings.findChildViewById(rootView, id);
      if (songListTitle == null) {
        break missingId;
      }

      // rootView is passed without a cast, and the two optional views go in as found, possibly
      // null.
      return new FragmentInvitationListBinding(rootView, contentView, invitationsEmpty,
          inviteCreditEarned, inviteCreditEarnedPastille, inviteCreditEarnedPastilleUnit,
          inviteTable, binding_loadingView, songListTitle);
    }
    // For example, a missing invite_table yields a message ending in <package>:id/invite_table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
