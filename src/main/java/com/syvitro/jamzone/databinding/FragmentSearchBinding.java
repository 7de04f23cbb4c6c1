/*
 * Binds the search layout: inflate builds it from R.layout.fragment_search, and bind resolves ten
 * child views by id before the private constructor stores them. Two of the children, the included
 * app bar and the loading view, are found as plain Views and each handed to its own binding class,
 * so those fields hold nested bindings rather than views. The first missing view ends the lookups
 * with a NullPointerException naming its resource, so a returned binding has every field set.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding built from the included layout's view, not the view itself.
   */
  @NonNull
  public final LayoutAppBarBinding inclAppBar;

  @NonNull
  public final LinearLayout llSearchText;

  @NonNull
  public final LoadingBinding loadingView;

  @NonNull
  public final ImageButton searchClear;

  @NonNull
  public final LinearLayout searchHistory;

  @NonNull
  public final TextView searchHistoryClear;

  @NonNull
  public final ListView searchHistoryList;

  @NonNull
  public final TextView searchNoResults;

  @NonNull
  public final RecyclerView searchResults;

  @NonNull
  public final AppCompatEditText searchText;

  /**
   * Takes the nested bindings in place of the raw views found for incl_app_bar and loading_view.
   */
  private FragmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAppBarBinding inclAppBar, @NonNull LinearLayout llSearchText,
      @NonNull LoadingBinding loadingView, @NonNull ImageButton searchClear,
      @NonNull LinearLayout searchHistory, @NonNull TextView searchHistoryClear,
      @NonNull ListView searchHistoryList, @NonNull TextView searchNoResults,
      @NonNull RecyclerView searchResults, @NonNull AppCompatEditText searchText) {
    this.rootView = rootView;
    this.inclAppBar = inclAppBar;
    this.llSearchText = llSearchText;
    this.loadingView = loadingView;
    this.searchClear = searchClear;
    this.searchHistory = searchHistory;
    this.searchHistoryClear = searchHistoryClear;
    this.searchHistoryList = searchHistoryList;
    this.searchNoResults = searchNoResults;
    this.searchResults = searchResults;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflating with attachToRoot false and
   * adding the view here means the returned root is the layout's own LinearLayout, which bind then
   * casts.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first absent view; the LinearLayout cast on
   * rootView is done only when all ten have been found.
   */
  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.incl_app_bar;
      // Looked up as a plain View here; typed access comes from the nested binding built next.
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so it is never handed a null view.
      LayoutAppBarBinding binding_inclAppBar = LayoutAppBarBinding.bind(inclAppBar);

      id = R.id.ll_search_text;
      LinearLayout llSearchText = ViewBindings.findChildViewById(rootView, id);
      if (llSearchText == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Handled like incl_app_bar: found as a View, then wrapped in LoadingBinding once it is
      // known to be non-null.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingBinding binding_loadingView = LoadingBinding.bind(loadingView);

      id = R.id.search_clear;
      ImageButton searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.search_history;
      LinearLayout searchHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchHistory == null) {
        break missingId;
      }

      id = R.id.search_history_clear;
      TextView searchHistoryClear = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryClear == null) {
        break missingId;
      }

      id = R.id.search_history_list;
      ListView searchHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryList == null) {
        break missingId;
      }

      id = R.id.search_no_results;
      TextView searchNoResults = ViewBindings.findChildViewById(rootView, id);
      if (searchNoResults == null) {
        break missingId;
      }

      id = R.id.search_results;
      RecyclerView searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      id = R.id.search_text;
      AppCompatEditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      return new FragmentSearchBinding((LinearLayout) rootView, binding_inclAppBar, llSearchText,
          binding_loadingView, searchClear, searchHistory, searchHistoryClear, searchHistoryList,
          searchNoResults, searchResults, searchText);
    }
    // Converts the id left by the break into its resource name for the message; this line is
    // reached only through a break, since the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
