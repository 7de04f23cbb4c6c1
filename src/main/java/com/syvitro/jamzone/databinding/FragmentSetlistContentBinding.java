/*
 * Ties the fragment_setlist_content layout to typed references for its ConstraintLayout root and
 * twelve required child views. Callers either inflate the layout through one of the inflate
 * overloads, both of which end in bind, or pass an already inflated view straight to bind. bind
 * looks each child up by id in a fixed order and builds the object only after every lookup has
 * succeeded, so a constructed instance never holds a null view. The first missing id stops the
 * lookups and is reported by resource name in a NullPointerException.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.syvitro.jamzone.R;

public final class FragmentSetlistContentBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnSetlistMore;

  @NonNull
  public final ImageButton btnSort;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView imvBackArrow;

  @NonNull
  public final View separator;

  @NonNull
  public final MaterialTextView setlistSubtitle;

  @NonNull
  public final LinearLayout setlistsContentArea;

  @NonNull
  public final TextView setlistsContentEmpty;

  @NonNull
  public final Button setlistsContentStopEdit;

  @NonNull
  public final MaterialTextView setlistsContentTitle;

  @NonNull
  public final EditText setlistsContentTitleEdit;

  @NonNull
  public final RecyclerView setlistsContentView;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private FragmentSetlistContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnSetlistMore, @NonNull ImageButton btnSort,
      @NonNull FrameLayout content, @NonNull ImageView imvBackArrow, @NonNull View separator,
      @NonNull MaterialTextView setlistSubtitle, @NonNull LinearLayout setlistsContentArea,
      @NonNull TextView setlistsContentEmpty, @NonNull Button setlistsContentStopEdit,
      @NonNull MaterialTextView setlistsContentTitle, @NonNull EditText setlistsContentTitleEdit,
      @NonNull RecyclerView setlistsContentView) {
    this.rootView = rootView;
    this.btnSetlistMore = btnSetlistMore;
    this.btnSort = btnSort;
    this.content = content;
    this.imvBackArrow = imvBackArrow;
    this.separator = separator;
    this.setlistSubtitle = setlistSubtitle;
    this.setlistsContentArea = setlistsContentArea;
    this.setlistsContentEmpty = setlistsContentEmpty;
    this.setlistsContentStopEdit = setlistsContentStopEdit;
    this.setlistsContentTitle = setlistsContentTitle;
    this.setlistsContentTitleEdit = setlistsContentTitleEdit;
    this.setlistsContentView = setlistsContentView;
  }

  /**
   * Overrides the ViewBinding method with the narrower ConstraintLayout return type, so callers
   * can use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout parameters from, so the
   * root's own layout attributes take effect only once it is added somewhere.
   */
  @NonNull
  public static FragmentSetlistContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetlistContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets matching layout parameters, but attaching is always
    // false here and done by hand below, so the inflater returns the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_setlist_content, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast at construction throws a ClassCastException.
   */
  @NonNull
  public static FragmentSetlistContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path,
    // with id still set to the view that was not found.
    missingId: {
      id = R.id.btn_setlist_more;
      ImageButton btnSetlistMore = ViewBindings.findChildViewById(rootView, id);
      if (btnSetlistMore == null) {
        break missingId;
      }

      id = R.id.btn_sort;
      ImageButton btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imv_back_arrow;
      ImageView imvBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (imvBackArrow == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.setlist_subtitle;
      MaterialTextView setlistSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (setlistSubtitle == null) {
        break missingId;
      }

      id = R.id.setlists_content_area;
      LinearLayout setlistsContentArea = ViewBindings.findChildViewById(rootView, id);
      if (setlistsContentArea == null) {
        break missingId;
      }

      id = R.id.setlists_content_empty;
      TextView setlistsContentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (setlistsContentEmpty == null) {
        break missingId;
      }

      id = R.id.setlists_content_stop_edit;
      Button setlistsContentStopEdit = ViewBindings.findChildViewById(rootView, id);
      if (setlistsContentStopEdit == null) {
        break missingId;
      }

      id = R.id.setlists_content_title;
      MaterialTextView setlistsContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (setlistsContentTitle == null) {
        break missingId;
      }

      id = R.id.setlists_content_title_edit;
      EditText setlistsContentTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (setlistsContentTitleEdit == null) {
        break missingId;
      }

      id = R.id.setlists_content_view;
      RecyclerView setlistsContentView = ViewBindings.findChildViewById(rootView, id);
      if (setlistsContentView == null) {
        break missingId;
      }

      return new FragmentSetlistContentBinding((ConstraintLayout) rootView, btnSetlistMore, btnSort,
          content, imvBackArrow, separator, setlistSubtitle, setlistsContentArea,
          setlistsContentEmpty, setlistsContentStopEdit, setlistsContentTitle,
          setlistsContentTitleEdit, setlistsContentView);
    }
    // For example, if btn_setlist_more is found but btn_sort is not, id still holds R.id.btn_sort,
    // so the message carries its package:type/entry name from getResourceName; the later lookups
    // never run, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
