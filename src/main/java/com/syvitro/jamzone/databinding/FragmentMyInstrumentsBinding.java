/*
 * Binds the fragment_my_instruments layout, whose root is a ScrollView, to six typed fields. These
 * are a radio group with its rb_none button and the capo switch, its Group and two text views.
 * inflate creates the root without attaching it and defers to bind, which looks up each ID in turn
 * and throws a NullPointerException naming the first one absent. All six views are required, so
 * none of the fields can be null once an instance exists.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.syvitro.jamzone.R;

public final class FragmentMyInstrumentsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A ConstraintLayout Group is a helper that applies visibility and elevation changes to the
   * views it references; it lays out nothing itself.
   */
  @NonNull
  public final Group grpCapo;

  /**
   * Only this radio button has its own field; any other children of rdgInstrument must be reached
   * through the group.
   */
  @NonNull
  public final RadioButton rbNone;

  @NonNull
  public final RadioGroup rdgInstrument;

  @NonNull
  public final SwitchMaterial swCapo;

  @NonNull
  public final MaterialTextView txvCapoDesc;

  @NonNull
  public final MaterialTextView txvCapoTitle;

  private FragmentMyInstrumentsBinding(@NonNull ScrollView rootView, @NonNull Group grpCapo,
      @NonNull RadioButton rbNone, @NonNull RadioGroup rdgInstrument,
      @NonNull SwitchMaterial swCapo, @NonNull MaterialTextView txvCapoDesc,
      @NonNull MaterialTextView txvCapoTitle) {
    this.rootView = rootView;
    this.grpCapo = grpCapo;
    this.rbNone = rbNone;
    this.rdgInstrument = rdgInstrument;
    this.swCapo = swCapo;
    this.txvCapoDesc = txvCapoDesc;
    this.txvCapoTitle = txvCapoTitle;
  }

  /**
   * Returns the root narrowed to ScrollView, the type that the cast in bind requires.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyInstrumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyInstrumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the layout root; with attachToParent true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_my_instruments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyInstrumentsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its ID below.
    int id;
    // Lookups follow field order, so when several views are missing the error names the earliest,
    // for example grp_capo before rb_none.
    missingId: {
      id = R.id.grp_capo;
      Group grpCapo = ViewBindings.findChildViewById(rootView, id);
      if (grpCapo == null) {
        break missingId;
      }

      id = R.id.rb_none;
      RadioButton rbNone = ViewBindings.findChildViewById(rootView, id);
      if (rbNone == null) {
        break missingId;
      }

      id = R.id.rdg_instrument;
      RadioGroup rdgInstrument = ViewBindings.findChildViewById(rootView, id);
      if (rdgInstrument == null) {
        break missingId;
      }

      id = R.id.sw_capo;
      SwitchMaterial swCapo = ViewBindings.findChildViewById(rootView, id);
      if (swCapo == null) {
        break missingId;
      }

      id = R.id.txv_capo_desc;
      MaterialTextView txvCapoDesc = ViewBindings.findChildViewById(rootView, id);
      if (txvCapoDesc == null) {
        break missingId;
      }

      id = R.id.txv_capo_title;
      MaterialTextView txvCapoTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvCapoTitle == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here even after all six children
      // were found.
      return new FragmentMyInstrumentsBinding((ScrollView) rootView, grpCapo, rbNone, rdgInstrument,
          swCapo, txvCapoDesc, txvCapoTitle);
    }
    // getResourceName can throw Resources.NotFoundException for an ID the resources do not know,
    // which would then replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
