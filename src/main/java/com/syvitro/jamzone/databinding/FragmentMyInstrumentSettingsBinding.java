/*
 * Binds the fragment_my_instrument_settings layout, a ConstraintLayout root holding a
 * FragmentContainerView and an included app bar. The inflate methods create the root and delegate
 * to bind, which finds both children by ID and wraps the include with LayoutAppBarBinding.bind. If
 * either child is missing, bind throws a NullPointerException that names the first ID it could not
 * find.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class FragmentMyInstrumentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FragmentContainerView hosts fragments; this class only keeps the reference and adds nothing
   * to it.
   */
  @NonNull
  public final FragmentContainerView fcvMyInstruments;

  @NonNull
  public final LayoutAppBarBinding inclAppBar;

  private FragmentMyInstrumentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcvMyInstruments, @NonNull LayoutAppBarBinding inclAppBar) {
    this.rootView = rootView;
    this.fcvMyInstruments = fcvMyInstruments;
    this.inclAppBar = inclAppBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyInstrumentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyInstrumentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned; attaching, if requested, happens
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_instrument_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyInstrumentSettingsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its ID below.
    int id;
    // fcv_my_instruments is checked first, so if both views are missing the message names it
    // rather than incl_app_bar.
    missingId: {
      id = R.id.fcv_my_instruments;
      FragmentContainerView fcvMyInstruments = ViewBindings.findChildViewById(rootView, id);
      if (fcvMyInstruments == null) {
        break missingId;
      }

      id = R.id.incl_app_bar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      LayoutAppBarBinding binding_inclAppBar = LayoutAppBarBinding.bind(inclAppBar);

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout, even though
      // both children were found.
      return new FragmentMyInstrumentSettingsBinding((ConstraintLayout) rootView,
          fcvMyInstruments, binding_inclAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
