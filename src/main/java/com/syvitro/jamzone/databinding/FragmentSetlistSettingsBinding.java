/*
 * Binds the fragment_setlist_settings layout, whose root is a LinearLayout, to typed references
 * for eight child views and one included section. The included incl_app_bar view is not stored
 * directly: bind wraps it in a LayoutAppBarBinding, so callers reach its contents through that
 * nested binding. Either inflate overload funnels into bind, which checks each required id in
 * order and constructs the object only after all are present; the first absent one is reported by
 * name in a NullPointerException.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.syvitro.jamzone.R;

public final class FragmentSetlistSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAutonext;

  @NonNull
  public final ConstraintLayout clAutoplay;

  /**
   * Holds the nested binding for the included section, not the included View itself.
   */
  @NonNull
  public final LayoutAppBarBinding inclAppBar;

  @NonNull
  public final SwitchMaterial swAutoNext;

  @NonNull
  public final SwitchMaterial swAutoplay;

  @NonNull
  public final MaterialTextView txvAutoNextDesc;

  @NonNull
  public final MaterialTextView txvAutoNextTitle;

  @NonNull
  public final MaterialTextView txvAutoplayDesc;

  @NonNull
  public final MaterialTextView txvAutoplayTitle;

  /**
   * Private, so instances come only from bind once every lookup has returned a view.
   */
  private FragmentSetlistSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAutonext, @NonNull ConstraintLayout clAutoplay,
      @NonNull LayoutAppBarBinding inclAppBar, @NonNull SwitchMaterial swAutoNext,
      @NonNull SwitchMaterial swAutoplay, @NonNull MaterialTextView txvAutoNextDesc,
      @NonNull MaterialTextView txvAutoNextTitle, @NonNull MaterialTextView txvAutoplayDesc,
      @NonNull MaterialTextView txvAutoplayTitle) {
    this.rootView = rootView;
    this.clAutonext = clAutonext;
    this.clAutoplay = clAutoplay;
    this.inclAppBar = inclAppBar;
    this.swAutoNext = swAutoNext;
    this.swAutoplay = swAutoplay;
    this.txvAutoNextDesc = txvAutoNextDesc;
    this.txvAutoNextTitle = txvAutoNextTitle;
    this.txvAutoplayDesc = txvAutoplayDesc;
    this.txvAutoplayTitle = txvAutoplayTitle;
  }

  /**
   * Returns the root typed as LinearLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetlistSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetlistSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root, while attaching is left false and done
    // by hand below so the inflated root itself reaches bind.
    View root = inflater.inflate(R.layout.fragment_setlist_settings, parent, false);
    // A true flag needs a non-null parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetlistSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break from this block lands on the error path below with id naming the lookup that
    // failed.
    missingId: {
      id = R.id.cl_autonext;
      ConstraintLayout clAutonext = ViewBindings.findChildViewById(rootView, id);
      if (clAutonext == null) {
        break missingId;
      }

      id = R.id.cl_autoplay;
      ConstraintLayout clAutoplay = ViewBindings.findChildViewById(rootView, id);
      if (clAutoplay == null) {
        break missingId;
      }

      id = R.id.incl_app_bar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, before the remaining lookups, so it
      // has already run even when a later required view turns out to be missing.
      LayoutAppBarBinding binding_inclAppBar = LayoutAppBarBinding.bind(inclAppBar);

      id = R.id.sw_auto_next;
      SwitchMaterial swAutoNext = ViewBindings.findChildViewById(rootView, id);
      if (swAutoNext == null) {
        break missingId;
      }

      id = R.id.sw_autoplay;
      SwitchMaterial swAutoplay = ViewBindings.findChildViewById(rootView, id);
      if (swAutoplay == null) {
        break missingId;
      }

      id = R.id.txv_auto_next_desc;
      MaterialTextView txvAutoNextDesc = ViewBindings.findChildViewById(rootView, id);
      if (txvAutoNextDesc == null) {
        break missingId;
      }

      id = R.id.txv_auto_next_title;
      MaterialTextView txvAutoNextTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvAutoNextTitle == null) {
        break missingId;
      }

      id = R.id.txv_autoplay_desc;
      MaterialTextView txvAutoplayDesc = ViewBindings.findChildViewById(rootView, id);
      if (txvAutoplayDesc == null) {
        break missingId;
      }

      id = R.id.txv_autoplay_title;
      MaterialTextView txvAutoplayTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvAutoplayTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout here, or this cast throws a ClassCastException.
      return new FragmentSetlistSettingsBinding((LinearLayout) rootView, clAutonext, clAutoplay,
          binding_inclAppBar, swAutoNext, swAutoplay, txvAutoNextDesc, txvAutoNextTitle,
          txvAutoplayDesc, txvAutoplayTitle);
    }
    // If cl_autonext and cl_autoplay exist but incl_app_bar does not, id is still
    // R.id.incl_app_bar at the break, so that name goes into the message and the nested bind never
    // runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
