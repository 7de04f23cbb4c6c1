/*
 * Binds the fragment_setlists_header layout to its ConstraintLayout root and three required
 * children: a separator view, a RecyclerView and a Button. Both inflate overloads end in bind,
 * which looks the children up in order and throws a NullPointerException naming the first one
 * absent, so a built instance never holds a null view.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class FragmentSetlistsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View separator;

  @NonNull
  public final RecyclerView setlistsView;

  @NonNull
  public final Button showSetlists;

  private FragmentSetlistsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View separator, @NonNull RecyclerView setlistsView, @NonNull Button showSetlists) {
    this.rootView = rootView;
    this.separator = separator;
    this.setlistsView = setlistsView;
    this.showSetlists = showSetlists;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetlistsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetlistsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so the inflated root, not the parent, is what bind receives; the
    // parent only shapes its layout parameters.
    View root = inflater.inflate(R.layout.fragment_setlists_header, parent, false);
    // Needs a non-null parent when the flag is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetlistsHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break here skips construction and leaves id naming the view that was not found.
    missingId: {
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.setlists_view;
      RecyclerView setlistsView = ViewBindings.findChildViewById(rootView, id);
      if (setlistsView == null) {
        break missingId;
      }

      id = R.id.show_setlists;
      Button showSetlists = ViewBindings.findChildViewById(rootView, id);
      if (showSetlists == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new FragmentSetlistsHeaderBinding((ConstraintLayout) rootView, separator, setlistsView,
          showSetlists);
    }
    // If separator is found but setlists_view is not, id still holds R.id.setlists_view, so the
    // message names it and show_setlists is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
