/*
 * Binds the vote dialog layout, a ConstraintLayout root with two MaterialTextViews, to typed
 * fields. Both inflate methods pass the inflated root to bind, which finds both text views by id
 * before constructing the binding. A missing view raises an exception naming its id.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.syvitro.jamzone.R;

public final class FragmentVoteDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up before txvTitle, so when both are missing only txv_message is reported.
   */
  @NonNull
  public final MaterialTextView txvMessage;

  @NonNull
  public final MaterialTextView txvTitle;

  private FragmentVoteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView txvMessage, @NonNull MaterialTextView txvTitle) {
    this.rootView = rootView;
    this.txvMessage = txvMessage;
    this.txvTitle = txvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent for addView below.
   */
  @NonNull
  public static FragmentVoteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is the dialog's own ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_vote_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoteDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.txv_message;
      MaterialTextView txvMessage = ViewBindings.findChildViewById(rootView, id);
      if (txvMessage == null) {
        break missingId;
      }

      id = R.id.txv_title;
      MaterialTextView txvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException once both
      // lookups have passed.
      return new FragmentVoteDialogBinding((ConstraintLayout) rootView, txvMessage, txvTitle);
    }
    // Resolves the failed id into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
