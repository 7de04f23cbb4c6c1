/*
 * Binds the discover layout, a ConstraintLayout root with a content container, a scroll container,
 * an optional app bar, a loading view and an error view, to one object with typed references. Both
 * inflate overloads end in bind, which resolves the children in order and wraps each included
 * layout in its own binding. Every child except the app bar is required, and a missing one raises
 * a NullPointerException naming its id. A missing app bar is not an error; the inclAppBar field is
 * simply left null.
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

import com.syvitro.jamzone.R;
import com.syvitro.jamzone.ui.VerticalScrollView;

public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  /**
   * Null whenever bind finds no incl_app_bar child, so callers must check it before use.
   */
  @Nullable
  public final LayoutAppBarBinding inclAppBar;

  @NonNull
  public final LoadingBinding loadingView;

  @NonNull
  public final VerticalScrollView scrollContainer;

  /**
   * A nested binding for the error view, built from the view_error child.
   */
  @NonNull
  public final FragmentCatalogErrorBinding viewError;

  private FragmentDiscoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentView, @Nullable LayoutAppBarBinding inclAppBar,
      @NonNull LoadingBinding loadingView, @NonNull VerticalScrollView scrollContainer,
      @NonNull FragmentCatalogErrorBinding viewError) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.inclAppBar = inclAppBar;
    this.loadingView = loadingView;
    this.scrollContainer = scrollContainer;
    this.viewError = viewError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for LayoutParams; a true attachToParent needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.incl_app_bar;
      // Unlike the other lookups, a null here does not break out of the block; since id is
      // overwritten at the next step, a missing app bar never shows up in an error message.
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      LayoutAppBarBinding binding_inclAppBar;
      if (inclAppBar != null) {
        binding_inclAppBar = LayoutAppBarBinding.bind(inclAppBar);
      } else {
        binding_inclAppBar = null;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Nested binds may throw on their own missing children before the remaining ids here are
      // checked.
      LoadingBinding binding_loadingView = LoadingBinding.bind(loadingView);

      id = R.id.scroll_container;
      VerticalScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.view_error;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      FragmentCatalogErrorBinding binding_viewError = FragmentCatalogErrorBinding.bind(viewError);

      // The cast requires a ConstraintLayout root; inclAppBar may be passed as null here while all
      // other arguments are non-null.
      return new FragmentDiscoverBinding((ConstraintLayout) rootView, contentView,
          binding_inclAppBar, binding_loadingView, scrollContainer, binding_viewError);
    }
    // For example, a missing scroll_container after the content view and loading view were found
    // leaves id at R.id.scroll_container, and the message ends with ":id/scroll_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
