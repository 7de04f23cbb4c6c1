/*
 * Binds the search_history layout, whose root is itself a TextView. No child lookup is needed, and
 * the content field is the root view.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvitro.jamzone.R;

public final class SearchHistoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView content;

  private SearchHistoryBinding(@NonNull TextView rootView, @NonNull TextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryBinding bind(@NonNull View rootView) {
    // Fails with a NullPointerException carrying the message rootView, instead of passing null on
    // to the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // content and rootView refer to the same object. The cast fails with ClassCastException if the
    // layout root is not a TextView.
    TextView content = (TextView) rootView;

    return new SearchHistoryBinding((TextView) rootView, content);
  }
}
