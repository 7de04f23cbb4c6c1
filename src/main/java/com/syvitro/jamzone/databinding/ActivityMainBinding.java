/*
 * Holds typed references to the views of the activity_main layout. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up each child by resource ID, stores it in a
 * final field and returns the binding, whose getRoot gives back that root. Views the layout must
 * always have are checked, and bind throws when one is absent; the navigation views are looked up
 * without a check and may stay null.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syvitro.jamzone.R;

/**
 * Binding for activity_main. Phones have the bottom navigation; tablets (layout-sw600dp) have the
 * radio group with its four tab buttons instead, so those fields are nullable.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; bind casts the view it is given to ConstraintLayout, so
   * a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Callers must null-check this before use; bind never fails because it is absent.
   */
  @Nullable
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final TextView environment;

  @NonNull
  public final LinearLayout mainLegalFooter;

  @NonNull
  public final Button mainLegalFooterButton;

  /**
   * Each of the four menu buttons is looked up on its own, so bind does not require them to be
   * present together, or together with radioGroup.
   */
  @Nullable
  public final RadioButton menuExplore;

  @Nullable
  public final RadioButton menuLibrary;

  @Nullable
  public final RadioButton menuProfile;

  @Nullable
  public final RadioButton menuSearch;

  /**
   * Required: bind throws if the layout lacks it.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  @Nullable
  public final RadioGroup radioGroup;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @Nullable BottomNavigationView bottomNavigation, @NonNull TextView environment,
      @NonNull LinearLayout mainLegalFooter, @NonNull Button mainLegalFooterButton,
      @Nullable RadioButton menuExplore, @Nullable RadioButton menuLibrary,
      @Nullable RadioButton menuProfile, @Nullable RadioButton menuSearch,
      @NonNull FragmentContainerView navHostFragment, @Nullable RadioGroup radioGroup) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.environment = environment;
    this.mainLegalFooter = mainLegalFooter;
    this.mainLegalFooterButton = mainLegalFooterButton;
    this.menuExplore = menuExplore;
    this.menuLibrary = menuLibrary;
    this.menuProfile = menuProfile;
    this.menuSearch = menuSearch;
    this.navHostFragment = navHostFragment;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, because with attach set to true inflate would return the parent
    // instead of the layout root, and bind needs the root. The attach is then done by hand, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its ID below;
    // optional views may be null.
    int id;
    missingId: {
      // Optional lookups leave id untouched, so when bind throws, id still holds the last required
      // ID tried, which is the missing one.
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView,
          R.id.bottom_navigation);

      id = R.id.environment;
      TextView environment = ViewBindings.findChildViewById(rootView, id);
      if (environment == null) {
        break missingId;
      }

      id = R.id.main_legal_footer;
      LinearLayout mainLegalFooter = ViewBindings.findChildViewById(rootView, id);
      if (mainLegalFooter == null) {
        break missingId;
      }

      id = R.id.main_legal_footer_button;
      Button mainLegalFooterButton = ViewBindings.findChildViewById(rootView, id);
      if (mainLegalFooterButton == null) {
        break missingId;
      }

      RadioButton menuExplore = ViewBindings.findChildViewById(rootView, R.id.menu_explore);

      RadioButton menuLibrary = ViewBindings.findChildViewById(rootView, R.id.menu_library);

      RadioButton menuProfile = ViewBindings.findChildViewById(rootView, R.id.menu_profile);

      RadioButton menuSearch = ViewBindings.findChildViewById(rootView, R.id.menu_search);

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, R.id.radio_group);

      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigation, environment,
          mainLegalFooter, mainLegalFooterButton, menuExplore, menuLibrary, menuProfile,
          menuSearch, navHostFragment, radioGroup);
    }
    // getResourceName gives the full name, package:id/entry, so a missing environment view is
    // reported with id/environment in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so bind either returns a binding with every required
    // field set or fails at once.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
