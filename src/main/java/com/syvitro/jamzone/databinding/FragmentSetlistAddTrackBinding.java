/*
 * Binds the add-track layout built from R.layout.fragment_setlist_add_track. Six views under a
 * LinearLayout root are found: two buttons, a TextInputEditText, a TextInputLayout, a RecyclerView
 * and a text view. inflate and bind follow a fixed path: inflate the layout, optionally add the
 * root to a parent, then resolve each child by id in field order. bind throws a
 * NullPointerException naming the first id it cannot find, so a binding is never built with a
 * field left unset.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.syvitro.jamzone.R;

public final class FragmentSetlistAddTrackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  /**
   * etSearch and tilSearch are separate lookups from the same root, so each needs its own id in
   * the layout.
   */
  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final TextInputLayout tilSearch;

  @NonNull
  public final RecyclerView tracks;

  @NonNull
  public final MaterialTextView txvNoResults;

  @NonNull
  public final Button validateButton;

  /**
   * Arguments are stored as given; bind is the only caller and passes only views it has checked
   * for null.
   */
  private FragmentSetlistAddTrackBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull TextInputEditText etSearch,
      @NonNull TextInputLayout tilSearch, @NonNull RecyclerView tracks,
      @NonNull MaterialTextView txvNoResults, @NonNull Button validateButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.etSearch = etSearch;
    this.tilSearch = tilSearch;
    this.tracks = tracks;
    this.txvNoResults = txvNoResults;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetlistAddTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetlistAddTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is not forwarded to the inflater, so the return value is the layout root and
    // not the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setlist_add_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if cancel_button and et_search are found but til_search is not, id is left at
   * R.id.til_search and the message names that resource; tracks and the views after it are never
   * looked up.
   */
  @NonNull
  public static FragmentSetlistAddTrackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.et_search;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.til_search;
      TextInputLayout tilSearch = ViewBindings.findChildViewById(rootView, id);
      if (tilSearch == null) {
        break missingId;
      }

      id = R.id.tracks;
      RecyclerView tracks = ViewBindings.findChildViewById(rootView, id);
      if (tracks == null) {
        break missingId;
      }

      id = R.id.txv_no_results;
      MaterialTextView txvNoResults = ViewBindings.findChildViewById(rootView, id);
      if (txvNoResults == null) {
        break missingId;
      }

      id = R.id.validate_button;
      Button validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all six lookups succeed, so a wrong root type
      // shows up as a ClassCastException rather than the missing-view message.
      return new FragmentSetlistAddTrackBinding((LinearLayout) rootView, cancelButton, etSearch,
          tilSearch, tracks, txvNoResults, validateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
