/*
 * Binds the item_tuning layout, exposing a radio button, a radio group and two AppCompatTextViews
 * from its ConstraintLayout root. The inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, then call bind. bind resolves rb_tuning_name, rg_tuning,
 * txv_tuning_name and txv_tuning_value in that order and throws on the first one it cannot find.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class ItemTuningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbTuningName;

  @NonNull
  public final RadioGroup rgTuning;

  @NonNull
  public final AppCompatTextView txvTuningName;

  @NonNull
  public final AppCompatTextView txvTuningValue;

  private ItemTuningBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton rbTuningName, @NonNull RadioGroup rgTuning,
      @NonNull AppCompatTextView txvTuningName, @NonNull AppCompatTextView txvTuningValue) {
    this.rootView = rootView;
    this.rbTuningName = rbTuningName;
    this.rgTuning = rgTuning;
    this.txvTuningName = txvTuningName;
    this.txvTuningValue = txvTuningValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTuningBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTuningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the inflated view itself. The optional
    // addView below therefore requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tuning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTuningBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource ID for the error message.
    int id;
    // Each lookup writes id before searching, so after a break id identifies exactly the failed
    // view. For example, if only rg_tuning is absent, the error names rg_tuning and the two text
    // views are never looked up.
    missingId: {
      id = R.id.rb_tuning_name;
      RadioButton rbTuningName = ViewBindings.findChildViewById(rootView, id);
      if (rbTuningName == null) {
        break missingId;
      }

      id = R.id.rg_tuning;
      RadioGroup rgTuning = ViewBindings.findChildViewById(rootView, id);
      if (rgTuning == null) {
        break missingId;
      }

      id = R.id.txv_tuning_name;
      AppCompatTextView txvTuningName = ViewBindings.findChildViewById(rootView, id);
      if (txvTuningName == null) {
        break missingId;
      }

      id = R.id.txv_tuning_value;
      AppCompatTextView txvTuningValue = ViewBindings.findChildViewById(rootView, id);
      if (txvTuningValue == null) {
        break missingId;
      }

      return new ItemTuningBinding((ConstraintLayout) rootView, rbTuningName, rgTuning,
          txvTuningName, txvTuningValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
