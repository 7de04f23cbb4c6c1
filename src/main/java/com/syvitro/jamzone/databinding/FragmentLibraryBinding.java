/*
 * Binds the library layout, a LinearLayout root, to one object with typed references to its
 * download-all status view, sort button, title, song list, empty-state texts, content frame,
 * setlists fragment container, two separators and nested app bar and loading bindings. Both
 * inflate overloads end in bind, which resolves the twelve children in a fixed order. It wraps the
 * app bar and loading view in their own bindings and throws a NullPointerException naming the
 * first id it cannot find. Every child is required, so each public field is non-null on any
 * instance.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.syvitro.jamzone.R;
import com.syvitro.jamzone.ui.DownloadStatusView;

public final class FragmentLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A DownloadStatusView found under btn_download_all; its behaviour lives in that view class.
   */
  @NonNull
  public final DownloadStatusView btnDownloadAll;

  /**
   * Nested binding for the included app bar; required here, unlike the nullable one in the
   * discover binding.
   */
  @NonNull
  public final LayoutAppBarBinding inclAppBar;

  @NonNull
  public final LoadingBinding loadingView;

  @NonNull
  public final FrameLayout mytracksContent;

  @NonNull
  public final ImageButton mytracksContentSort;

  @NonNull
  public final MaterialTextView mytracksContentTitle;

  @NonNull
  public final TextView mytracksEmptyView;

  /**
   * A FragmentContainerView; this class only locates it and does not add any fragment to it.
   */
  @NonNull
  public final FragmentContainerView mytracksSetlistsHeader;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View separator;

  /**
   * The RecyclerView is returned as found; adapters and layout managers are not set here.
   */
  @NonNull
  public final RecyclerView songsList;

  /**
   * Distinct from mytracksEmptyView; the two text views are bound under separate ids.
   */
  @NonNull
  public final TextView txvEmptyFilters;

  @NonNull
  public final View verticalSeparator;

  /**
   * Private and reached only from bind, which supplies all twelve children plus the root.
   */
  private FragmentLibraryBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadStatusView btnDownloadAll, @NonNull LayoutAppBarBinding inclAppBar,
      @NonNull LoadingBinding loadingView, @NonNull FrameLayout mytracksContent,
      @NonNull ImageButton mytracksContentSort, @NonNull MaterialTextView mytracksContentTitle,
      @NonNull TextView mytracksEmptyView, @NonNull FragmentContainerView mytracksSetlistsHeader,
      @NonNull View separator, @NonNull RecyclerView songsList, @NonNull TextView txvEmptyFilters,
      @NonNull View verticalSeparator) {
    this.rootView = rootView;
    this.btnDownloadAll = btnDownloadAll;
    this.inclAppBar = inclAppBar;
    this.loadingView = loadingView;
    this.mytracksContent = mytracksContent;
    this.mytracksContentSort = mytracksContentSort;
    this.mytracksContentTitle = mytracksContentTitle;
    this.mytracksEmptyView = mytracksEmptyView;
    this.mytracksSetlistsHeader = mytracksSetlistsHeader;
    this.separator = separator;
    this.songsList = songsList;
    this.txvEmptyFilters = txvEmptyFilters;
    this.verticalSeparator = verticalSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent; the caller owns adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams; attaching happens through addView below, and a true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup so that, after a break, the exception can name the
    // view that was missing.
    int id;
    // Any null lookup breaks here and skips the return, so the code after the block runs only on
    // failure.
    missingId: {
      id = R.id.btn_download_all;
      DownloadStatusView btnDownloadAll = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadAll == null) {
        break missingId;
      }

      id = R.id.incl_app_bar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      // The app bar's own bind runs before the loading view and later children are checked and may
      // throw for its own missing children first.
      LayoutAppBarBinding binding_inclAppBar = LayoutAppBarBinding.bind(inclAppBar);

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Built immediately after its child is found, so a failure inside it surfaces before
      // mytracks_content is looked up.
      LoadingBinding binding_loadingView = LoadingBinding.bind(loadingView);

      id = R.id.mytracks_content;
      FrameLayout mytracksContent = ViewBindings.findChildViewById(rootView, id);
      if (mytracksContent == null) {
        break missingId;
      }

      id = R.id.mytracks_content_sort;
      ImageButton mytracksContentSort = ViewBindings.findChildViewById(rootView, id);
      if (mytracksContentSort == null) {
        break missingId;
      }

      id = R.id.mytracks_content_title;
      MaterialTextView mytracksContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (mytracksContentTitle == null) {
        break missingId;
      }

      id = R.id.mytracks_empty_view;
      TextView mytracksEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (mytracksEmptyView == null) {
        break missingId;
      }

      id = R.id.mytracks_setlists_header;
      FragmentContainerView mytracksSetlistsHeader = ViewBindings.findChildViewById(rootView, id);
      if (mytracksSetlistsHeader == null) {
        break missingId;
      }

      // A plain View lookup still needs the id to exist; a missing separator fails the whole bind
      // just like any widget.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.songs_list;
      RecyclerView songsList = ViewBindings.findChildViewById(rootView, id);
      if (songsList == null) {
        break missingId;
      }

      id = R.id.txv_empty_filters;
      TextView txvEmptyFilters = ViewBindings.findChildViewById(rootView, id);
      if (txvEmptyFilters == null) {
        break missingId;
      }

      id = R.id.vertical_separator;
      View verticalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so the layout's root element must be one or this throws
      // ClassCastException.
      return new FragmentLibraryBinding((LinearLayout) rootView, btnDownloadAll, binding_inclAppBar,
          binding_loadingView, mytracksContent, mytracksContentSort, mytracksContentTitle,
          mytracksEmptyView, mytracksSetlistsHeader, separator, songsList, txvEmptyFilters,
          verticalSeparator);
    }
    // For example, if all views up to songs_list are found but txv_empty_filters is not, id holds
    // R.id.txv_empty_filters and the message ends with ":id/txv_empty_filters".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
