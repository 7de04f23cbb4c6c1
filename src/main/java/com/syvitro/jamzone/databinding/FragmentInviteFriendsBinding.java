/*
 * Binds the invite-friends layout: a FrameLayout root with a content LinearLayout, a second
 * FrameLayout, a title text view and one plain view. inflate builds
 * R.layout.fragment_invite_friends and passes its root to bind. bind finds the four children by id
 * in a fixed order, throws on the first one absent, and otherwise casts the root and builds the
 * binding.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class FragmentInviteFriendsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final FrameLayout invitationContent;

  @NonNull
  public final TextView songListTitle;

  /**
   * Typed as plain View, so bind requires only that a view with this id exists, whatever its
   * class.
   */
  @NonNull
  public final View viewInvitations;

  private FragmentInviteFriendsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentView, @NonNull FrameLayout invitationContent,
      @NonNull TextView songListTitle, @NonNull View viewInvitations) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.invitationContent = invitationContent;
    this.songListTitle = songListTitle;
    this.viewInvitations = viewInvitations;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteFriendsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      // The order content_view, invitation_content, song_list_title, view_invitations decides
      // which id is reported when several are missing.
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.invitation_content;
      FrameLayout invitationContent = ViewBindings.findChildViewById(rootView, id);
      if (invitationContent == null) {
        break missingId;
      }

      id = R.id.song_list_title;
      TextView songListTitle = ViewBindings.findChildViewById(rootView, id);
      if (songListTitle == null) {
        break missingId;
      }

      id = R.id.view_invitations;
      View viewInvitations = ViewBindings.findChildViewById(rootView, id);
      if (viewInvitations == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; throws ClassCastException if the root is not
      // a FrameLayout.
      return new FragmentInviteFriendsBinding((FrameLayout) rootView, contentView, invitationContent,
          songListTitle, viewInvitations);
    }
    // For example, a missing view_invitations yields a message ending in
    // <package>:id/view_invitations.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
