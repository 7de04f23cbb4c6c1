/*
 * Binds the fragment_catalog_error layout, a LinearLayout holding an error message and two
 * buttons. inflate always ends in bind, which resolves three children by ID. bind takes the root
 * itself as errorView. It throws a NullPointerException naming the first absent child, or builds
 * the binding through the private constructor.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class FragmentCatalogErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGoToMyLibrary;

  @NonNull
  public final TextView errorMessage;

  /**
   * Refers to the same LinearLayout as rootView, so errorView and getRoot() return one object.
   */
  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final Button retryButton;

  private FragmentCatalogErrorBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGoToMyLibrary, @NonNull TextView errorMessage,
      @NonNull LinearLayout errorView, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.btnGoToMyLibrary = btnGoToMyLibrary;
    this.errorMessage = errorMessage;
    this.errorView = errorView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatalogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatalogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_catalog_error, parent, false);
    // Attaching needs a non-null parent; the layout itself is inflated detached so root stays the
    // layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatalogErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id tracks the ID of the lookup in progress, so a break carries the failing ID to the error
    // message.
    missingId: {
      id = R.id.btn_go_to_my_library;
      Button btnGoToMyLibrary = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToMyLibrary == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      // The root is cast rather than searched, so id is not updated here and errorView can never
      // be the reported missing view. A root that is not a LinearLayout fails with a
      // ClassCastException instead.
      LinearLayout errorView = (LinearLayout) rootView;

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new FragmentCatalogErrorBinding((LinearLayout) rootView, btnGoToMyLibrary,
          errorMessage, errorView, retryButton);
    }
    // Example: if retry_button is absent, id is R.id.retry_button when the block is left, and its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
