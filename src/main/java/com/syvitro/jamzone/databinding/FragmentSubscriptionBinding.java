/*
 * Binds the fragment_subscription layout to its ConstraintLayout root and four required children:
 * a back arrow image, a TabLayout, a title TextView and a ViewPager2. Both inflate overloads lead
 * to bind, which looks the children up in order and constructs the object only once all four are
 * found; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.syvitro.jamzone.R;

public final class FragmentSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvBackArrow;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView txvTitle;

  @NonNull
  public final ViewPager2 vpSubscription;

  /**
   * Private, so instances come only from bind after all four lookups have succeeded.
   */
  private FragmentSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvBackArrow, @NonNull TabLayout tabLayout, @NonNull TextView txvTitle,
      @NonNull ViewPager2 vpSubscription) {
    this.rootView = rootView;
    this.imvBackArrow = imvBackArrow;
    this.tabLayout = tabLayout;
    this.txvTitle = txvTitle;
    this.vpSubscription = vpSubscription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so bind gets the inflated root; the parent only shapes its layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_subscription, parent, false);
    // Requires a non-null parent when the flag is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the error path, with id set to the failed lookup.
    missingId: {
      id = R.id.imv_back_arrow;
      ImageView imvBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (imvBackArrow == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.txv_title;
      TextView txvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      id = R.id.vp_subscription;
      ViewPager2 vpSubscription = ViewBindings.findChildViewById(rootView, id);
      if (vpSubscription == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new FragmentSubscriptionBinding((ConstraintLayout) rootView, imvBackArrow, tabLayout,
          txvTitle, vpSubscription);
    }
    // With imv_back_arrow and tab_layout present but txv_title absent, id is R.id.txv_title at the
    // break, so that name is reported and vp_subscription is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
