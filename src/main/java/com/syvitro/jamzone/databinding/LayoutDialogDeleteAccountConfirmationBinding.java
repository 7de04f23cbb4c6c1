/*
 * Binds the layout_dialog_delete_account_confirmation layout, holding its confirmation input
 * field, its input-layout wrapper and its message TextView under a ConstraintLayout root. inflate
 * produces the root and passes it to bind. bind looks up edt_confirmation, til_email and
 * txv_message in order and builds the binding only when all three are present.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syvitro.jamzone.R;

public final class LayoutDialogDeleteAccountConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText edtConfirmation;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextView txvMessage;

  private LayoutDialogDeleteAccountConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText edtConfirmation, @NonNull TextInputLayout tilEmail,
      @NonNull TextView txvMessage) {
    this.rootView = rootView;
    this.edtConfirmation = edtConfirmation;
    this.tilEmail = tilEmail;
    this.txvMessage = txvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogDeleteAccountConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogDeleteAccountConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root for bind. Adding it to
    // parent afterward is what attachToParent controls, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_delete_account_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogDeleteAccountConfirmationBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource ID for the error message.
    int id;
    // The three lookups stop at the first absent view. With til_email missing, for instance, id is
    // left as R.id.til_email and the message names that entry, while txv_message is not searched.
    missingId: {
      id = R.id.edt_confirmation;
      TextInputEditText edtConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirmation == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.txv_message;
      TextView txvMessage = ViewBindings.findChildViewById(rootView, id);
      if (txvMessage == null) {
        break missingId;
      }

      return new LayoutDialogDeleteAccountConfirmationBinding((ConstraintLayout) rootView,
          edtConfirmation, tilEmail, txvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
