/*
 * Gives typed access to the views of the layout_popular layout: a LinearLayout root, also exposed
 * as contentView, with a RecyclerView bound from the discover_paid id, a header LinearLayout and a
 * Button. The inflate overloads create the tree and pass its root to bind. bind looks up the three
 * children in that order and builds the binding through the private constructor, or throws naming
 * the first missing id.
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

public final class LayoutPopularBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final RecyclerView discoverPaid;

  @NonNull
  public final LinearLayout llPopularHeader;

  @NonNull
  public final Button showPopular;

  private LayoutPopularBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentView,
      @NonNull RecyclerView discoverPaid, @NonNull LinearLayout llPopularHeader,
      @NonNull Button showPopular) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.discoverPaid = discoverPaid;
    this.llPopularHeader = llPopularHeader;
    this.showPopular = showPopular;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_popular, parent, false);
    if (attachToParent) {
      // The inflater itself never attaches, because false is passed above. With attachToParent
      // true, the parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopularBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Same object as rootView. If the root is not a LinearLayout, the unchecked cast throws
      // ClassCastException before any id is checked.
      LinearLayout contentView = (LinearLayout) rootView;

      id = R.id.discover_paid;
      RecyclerView discoverPaid = ViewBindings.findChildViewById(rootView, id);
      if (discoverPaid == null) {
        break missingId;
      }

      id = R.id.ll_popular_header;
      LinearLayout llPopularHeader = ViewBindings.findChildViewById(rootView, id);
      if (llPopularHeader == null) {
        break missingId;
      }

      id = R.id.show_popular;
      Button showPopular = ViewBindings.findChildViewById(rootView, id);
      if (showPopular == null) {
        break missingId;
      }

      return new LayoutPopularBinding((LinearLayout) rootView, contentView, discoverPaid,
          llPopularHeader, showPopular);
    }
    // Only a break reaches here. A missing show_popular button, for example, gives "Missing
    // required view with ID: com.syvitro.jamzone:id/show_popular".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
