/*
 * Binds the fragment_my_account layout, whose content comes mostly from an included layout that
 * gets its own nested binding. Inflating creates the tree and calls bind, which takes an optional
 * guideline and a required include, binds the include's root through LayoutMyAccountBinding.bind,
 * and stores both next to the top ConstraintLayout.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class FragmentMyAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Can be null, so any caller must check it before use.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final LayoutMyAccountBinding includeMyAccount;

  private FragmentMyAccountBinding(@NonNull ConstraintLayout rootView, @Nullable Guideline guideline,
      @NonNull LayoutMyAccountBinding includeMyAccount) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.includeMyAccount = includeMyAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The guideline is optional and may be absent in some layout variants
      id = R.id.guideline;
      // No null check follows, so a missing guideline neither breaks out nor fails.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.include_my_account;
      // Looked up as a plain View, because the include is wrapped in its own binding rather than
      // stored directly.
      View includeMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (includeMyAccount == null) {
        break missingId;
      }
      // Any checks on the included layout's children happen inside this call, on the subtree
      // rooted at the include.
      LayoutMyAccountBinding binding_includeMyAccount = LayoutMyAccountBinding.bind(includeMyAccount);

      return new FragmentMyAccountBinding((ConstraintLayout) rootView, guideline,
          binding_includeMyAccount);
    }
    // The include is the only lookup that can break out, so id here always holds
    // include_my_account.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
