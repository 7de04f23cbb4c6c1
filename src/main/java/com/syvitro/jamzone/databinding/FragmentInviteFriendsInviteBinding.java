/*
 * Binds the invite form layout: two CustomEditTextView inputs, a button, a content LinearLayout
 * and an embedded loading layout, all under a FrameLayout root. inflate builds
 * R.layout.fragment_invite_friends_invite and passes its root to bind. bind finds each child by id
 * and throws on the first one absent. It wraps the loading view in a LoadingBinding, so this
 * binding exposes that layout's parts through a nested object.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;
import com.syvitro.jamzone.ui.CustomEditTextView;

public final class FragmentInviteFriendsInviteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final Button inviteFriendsButton;

  /**
   * Typed as the app's CustomEditTextView; if a view with this id is of another class, bind throws
   * ClassCastException at the assignment.
   */
  @NonNull
  public final CustomEditTextView inviteFriendsEmail;

  @NonNull
  public final CustomEditTextView inviteFriendsFirstname;

  /**
   * Holds the nested binding built from the loading_view view, not the view itself.
   */
  @NonNull
  public final LoadingBinding loadingView;

  private FragmentInviteFriendsInviteBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentView, @NonNull Button inviteFriendsButton,
      @NonNull CustomEditTextView inviteFriendsEmail,
      @NonNull CustomEditTextView inviteFriendsFirstname, @NonNull LoadingBinding loadingView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.inviteFriendsButton = inviteFriendsButton;
    this.inviteFriendsEmail = inviteFriendsEmail;
    this.inviteFriendsFirstname = inviteFriendsFirstname;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteFriendsInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteFriendsInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_invite_friends_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteFriendsInviteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.invite_friends_button;
      Button inviteFriendsButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsButton == null) {
        break missingId;
      }

      // The email field is looked up before the first-name field, so when both are missing the
      // email id is the one reported.
      id = R.id.invite_friends_email;
      CustomEditTextView inviteFriendsEmail = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsEmail == null) {
        break missingId;
      }

      id = R.id.invite_friends_firstname;
      CustomEditTextView inviteFriendsFirstname = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsFirstname == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // loading_view is the last lookup, so once it is found no required view is missing and
      // wrapping it is the final step before building.
      LoadingBinding binding_loadingView = LoadingBinding.bind(loadingView);

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentInviteFriendsInviteBinding((FrameLayout) rootView, contentView,
          inviteFriendsButton, inviteFriendsEmail, inviteFriendsFirstname, binding_loadingView);
    }
    // For example, a missing invite_friends_button is reported as
    // <package>:id/invite_friends_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
