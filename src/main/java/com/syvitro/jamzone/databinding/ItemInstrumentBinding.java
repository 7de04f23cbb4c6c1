/*
 * Binds the item_instrument layout, a LinearLayout root holding one RadioButton with ID
 * rb_instrument. Both inflate methods inflate that layout and pass the result to bind, which finds
 * the button and either returns the binding or throws naming the missing ID.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class ItemInstrumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbInstrument;

  private ItemInstrumentBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbInstrument) {
    this.rootView = rootView;
    this.rbInstrument = rbInstrument;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstrumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstrumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_instrument, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstrumentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource ID for the error message.
    int id;
    missingId: {
      id = R.id.rb_instrument;
      RadioButton rbInstrument = ViewBindings.findChildViewById(rootView, id);
      if (rbInstrument == null) {
        break missingId;
      }

      // The root's type is not checked until this cast, so binding a root of another type throws
      // ClassCastException after the button lookup has already succeeded.
      return new ItemInstrumentBinding((LinearLayout) rootView, rbInstrument);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
