/*
 * Binds the create-setlist layout, a FrameLayout root holding a close image button, a create
 * button and a name field, to one object with typed references to each. Both inflate overloads end
 * in bind, which looks the three children up in order and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;
import com.syvitro.jamzone.ui.CustomEditTextView;

public final class FragmentCreateSetlistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton newSetlistClose;

  @NonNull
  public final Button newSetlistCreate;

  @NonNull
  public final CustomEditTextView newSetlistName;

  /**
   * Private, so instances come only from bind after all three lookups succeed.
   */
  private FragmentCreateSetlistBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton newSetlistClose, @NonNull Button newSetlistCreate,
      @NonNull CustomEditTextView newSetlistName) {
    this.rootView = rootView;
    this.newSetlistClose = newSetlistClose;
    this.newSetlistCreate = newSetlistCreate;
    this.newSetlistName = newSetlistName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateSetlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the returned root wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateSetlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; addView below does the attaching, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_setlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateSetlistBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the failure path can report which id was missing.
    int id;
    missingId: {
      id = R.id.new_setlist_close;
      ImageButton newSetlistClose = ViewBindings.findChildViewById(rootView, id);
      if (newSetlistClose == null) {
        break missingId;
      }

      id = R.id.new_setlist_create;
      Button newSetlistCreate = ViewBindings.findChildViewById(rootView, id);
      if (newSetlistCreate == null) {
        break missingId;
      }

      id = R.id.new_setlist_name;
      CustomEditTextView newSetlistName = ViewBindings.findChildViewById(rootView, id);
      if (newSetlistName == null) {
        break missingId;
      }

      // Casting to FrameLayout assumes the layout root is one; another root type throws
      // ClassCastException.
      return new FragmentCreateSetlistBinding((FrameLayout) rootView, newSetlistClose,
          newSetlistCreate, newSetlistName);
    }
    // For example, if new_setlist_close and new_setlist_create are found but the name field is
    // not, id still holds R.id.new_setlist_name and the message ends with ":id/new_setlist_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
