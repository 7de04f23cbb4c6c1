/*
 * Binds the setlist layout from R.layout.fragment_setlist, whose ConstraintLayout root holds nine
 * required children. inflate creates the tree and passes its root to bind. bind looks each child
 * up by id in a fixed order and wraps the loading_view child in a LoadingBinding instead of
 * keeping the raw view. Any absent child stops bind with a NullPointerException carrying that
 * child's resource name; otherwise the private constructor stores everything in final fields that
 * stay fixed for the binding's life.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.syvitro.jamzone.R;

public final class FragmentSetlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvBackArrow;

  /**
   * A nested binding built from the view found under loading_view, not the view itself.
   */
  @NonNull
  public final LoadingBinding loadingView;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageButton setlistAdd;

  @NonNull
  public final ImageButton setlistEdit;

  @NonNull
  public final TextView setlistEmpty;

  @NonNull
  public final Button setlistStopEdit;

  @NonNull
  public final MaterialTextView setlistTitle;

  @NonNull
  public final RecyclerView setlistsView;

  /**
   * Receives the LoadingBinding built in bind, not the raw loading view.
   */
  private FragmentSetlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvBackArrow, @NonNull LoadingBinding loadingView,
      @NonNull View separator, @NonNull ImageButton setlistAdd, @NonNull ImageButton setlistEdit,
      @NonNull TextView setlistEmpty, @NonNull Button setlistStopEdit,
      @NonNull MaterialTextView setlistTitle, @NonNull RecyclerView setlistsView) {
    this.rootView = rootView;
    this.imvBackArrow = imvBackArrow;
    this.loadingView = loadingView;
    this.separator = separator;
    this.setlistAdd = setlistAdd;
    this.setlistEdit = setlistEdit;
    this.setlistEmpty = setlistEmpty;
    this.setlistStopEdit = setlistStopEdit;
    this.setlistTitle = setlistTitle;
    this.setlistsView = setlistsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent itself when asked, so bind always
   * gets the layout's own root; attachToParent true needs a non-null parent because addView is
   * called on it.
   */
  @NonNull
  public static FragmentSetlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. With imv_back_arrow found but loading_view absent, id is
   * R.id.loading_view at the break and LoadingBinding.bind is never called.
   */
  @NonNull
  public static FragmentSetlistBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imv_back_arrow;
      ImageView imvBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (imvBackArrow == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Called only after the null check, so it always gets a found view; the nested binding is
      // created before the remaining seven lookups run.
      LoadingBinding binding_loadingView = LoadingBinding.bind(loadingView);

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.setlist_add;
      ImageButton setlistAdd = ViewBindings.findChildViewById(rootView, id);
      if (setlistAdd == null) {
        break missingId;
      }

      id = R.id.setlist_edit;
      ImageButton setlistEdit = ViewBindings.findChildViewById(rootView, id);
      if (setlistEdit == null) {
        break missingId;
      }

      id = R.id.setlist_empty;
      TextView setlistEmpty = ViewBindings.findChildViewById(rootView, id);
      if (setlistEmpty == null) {
        break missingId;
      }

      id = R.id.setlist_stop_edit;
      Button setlistStopEdit = ViewBindings.findChildViewById(rootView, id);
      if (setlistStopEdit == null) {
        break missingId;
      }

      id = R.id.setlist_title;
      MaterialTextView setlistTitle = ViewBindings.findChildViewById(rootView, id);
      if (setlistTitle == null) {
        break missingId;
      }

      id = R.id.setlists_view;
      RecyclerView setlistsView = ViewBindings.findChildViewById(rootView, id);
      if (setlistsView == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, once all nine children have been found, so a
      // root of another type throws ClassCastException instead of the missing-view message.
      return new FragmentSetlistBinding((ConstraintLayout) rootView, imvBackArrow,
          binding_loadingView, separator, setlistAdd, setlistEdit, setlistEmpty, setlistStopEdit,
          setlistTitle, setlistsView);
    }
    // Reached only through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
