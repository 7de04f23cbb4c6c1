/*
 * Gives typed access to the views of the layout_new layout: a LinearLayout root, also exposed as
 * contentView, with a RecyclerView, a header LinearLayout and a Button below it. The inflate
 * overloads create the tree and pass its root to bind. bind checks the three children by id in
 * that order and either builds the binding or throws a NullPointerException naming the first
 * missing id.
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

import com.syvitro.jamzone.R;

public final class LayoutNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final RecyclerView discoverNew;

  @NonNull
  public final LinearLayout llNewHeader;

  @NonNull
  public final Button showNew;

  private LayoutNewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentView,
      @NonNull RecyclerView discoverNew, @NonNull LinearLayout llNewHeader,
      @NonNull Button showNew) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.discoverNew = discoverNew;
    this.llNewHeader = llNewHeader;
    this.showNew = showNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentView and rootView refer to the same object. The cast runs before any lookup, so a
      // root that is not a LinearLayout fails with ClassCastException first.
      LinearLayout contentView = (LinearLayout) rootView;

      id = R.id.discover_new;
      RecyclerView discoverNew = ViewBindings.findChildViewById(rootView, id);
      if (discoverNew == null) {
        break missingId;
      }

      id = R.id.ll_new_header;
      LinearLayout llNewHeader = ViewBindings.findChildViewById(rootView, id);
      if (llNewHeader == null) {
        break missingId;
      }

      id = R.id.show_new;
      Button showNew = ViewBindings.findChildViewById(rootView, id);
      if (showNew == null) {
        break missingId;
      }

      return new LayoutNewBinding((LinearLayout) rootView, contentView, discoverNew, llNewHeader,
          showNew);
    }
    // Only a break reaches here. A missing show_new button, for example, gives "Missing required
    // view with ID: com.syvitro.jamzone:id/show_new".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
