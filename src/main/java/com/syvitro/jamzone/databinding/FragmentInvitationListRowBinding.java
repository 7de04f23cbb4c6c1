/*
 * Binds one row of the invitation table: a TableRow holding date, email and status text views.
 * inflate builds R.layout.fragment_invitation_list_row and passes its root to bind. bind finds the
 * three views by id, throws on the first missing one, and casts the root to TableRow.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class FragmentInvitationListRowBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView inviteDate;

  @NonNull
  public final TextView inviteEmail;

  @NonNull
  public final TextView inviteStatus;

  private FragmentInvitationListRowBinding(@NonNull TableRow rootView,
      @NonNull TextView inviteDate, @NonNull TextView inviteEmail, @NonNull TextView inviteStatus) {
    this.rootView = rootView;
    this.inviteDate = inviteDate;
    this.inviteEmail = inviteEmail;
    this.inviteStatus = inviteStatus;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvitationListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvitationListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the table as parent lets the row's XML layout attributes become LayoutParams;
    // attachToParent true then adds the row at the end of that parent.
    View root = inflater.inflate(R.layout.fragment_invitation_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a TableRow; any other class fails at the cast, but only after
   * all three lookups have succeeded.
   */
  @NonNull
  public static FragmentInvitationListRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      // Lookups run date, then email, then status; if several are missing, only the first absent
      // in that order is named.
      id = R.id.invite_date;
      TextView inviteDate = ViewBindings.findChildViewById(rootView, id);
      if (inviteDate == null) {
        break missingId;
      }

      id = R.id.invite_email;
      TextView inviteEmail = ViewBindings.findChildViewById(rootView, id);
      if (inviteEmail == null) {
        break missingId;
      }

      id = R.id.invite_status;
      TextView inviteStatus = ViewBindings.findChildViewById(rootView, id);
      if (inviteStatus == null) {
        break missingId;
      }

      return new FragmentInvitationListRowBinding((TableRow) rootView, inviteDate, inviteEmail,
          inviteStatus);
    }
    // For example, a missing invite_status is reported as <package>:id/invite_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
