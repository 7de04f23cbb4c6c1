/*
 * Wraps the friends-limit layout, whose only bound view is its ScrollView root; no child views are
 * looked up, and bind just checks the root for null and casts it.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvitro.jamzone.R;

public final class FragmentFriendsLimitReachBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private FragmentFriendsLimitReachBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendsLimitReachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendsLimitReachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_friends_limit_reach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendsLimitReachBinding bind(@NonNull View rootView) {
    // An explicit check is needed, since this bind makes no lookups that would fail on a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a ScrollView.
    return new FragmentFriendsLimitReachBinding((ScrollView) rootView);
  }
}
