/*
 * Binds the sections layout, a FrameLayout root with three required children. inflate builds it
 * from R.layout.fragment_sections and hands the root to bind. bind looks up imv_lyrics,
 * sections_current and sections_list in that order and throws a NullPointerException naming the
 * first one absent; only when all three are found does it cast the root and call the private
 * constructor.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class FragmentSectionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imvLyrics;

  /**
   * Typed as a plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View sectionsCurrent;

  @NonNull
  public final LinearLayout sectionsList;

  private FragmentSectionsBinding(@NonNull FrameLayout rootView, @NonNull ImageView imvLyrics,
      @NonNull View sectionsCurrent, @NonNull LinearLayout sectionsList) {
    this.rootView = rootView;
    this.imvLyrics = imvLyrics;
    this.sectionsCurrent = sectionsCurrent;
    this.sectionsList = sectionsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout params
    // from parent while still returning the FrameLayout itself; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_sections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imv_lyrics;
      ImageView imvLyrics = ViewBindings.findChildViewById(rootView, id);
      if (imvLyrics == null) {
        break missingId;
      }

      id = R.id.sections_current;
      View sectionsCurrent = ViewBindings.findChildViewById(rootView, id);
      if (sectionsCurrent == null) {
        break missingId;
      }

      id = R.id.sections_list;
      LinearLayout sectionsList = ViewBindings.findChildViewById(rootView, id);
      if (sectionsList == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with a ClassCastException, but only after
      // every child lookup has passed.
      return new FragmentSectionsBinding((FrameLayout) rootView, imvLyrics, sectionsCurrent,
          sectionsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
