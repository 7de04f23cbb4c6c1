/*
 * Binds the delete-account layout, a LinearLayout root with an included app bar, an inner linear
 * layout and a text view, to one object with typed references. Both inflate overloads end in bind,
 * which resolves the three children in order, turns the app bar child into its own
 * LayoutAppBarBinding, and throws a NullPointerException naming the first missing id.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class FragmentDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the incl_app_bar child, not the child view itself.
   */
  @NonNull
  public final LayoutAppBarBinding inclAppBar;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final TextView txvDelete;

  /**
   * Reached only from bind, once every lookup has returned a non-null view.
   */
  private FragmentDeleteAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAppBarBinding inclAppBar, @NonNull LinearLayout llDelete,
      @NonNull TextView txvDelete) {
    this.rootView = rootView;
    this.inclAppBar = inclAppBar;
    this.llDelete = llDelete;
    this.txvDelete = txvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.incl_app_bar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      // Binding the included layout here means its own missing children are reported before
      // ll_delete or txv_delete are checked.
      LayoutAppBarBinding binding_inclAppBar = LayoutAppBarBinding.bind(inclAppBar);

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.txv_delete;
      TextView txvDelete = ViewBindings.findChildViewById(rootView, id);
      if (txvDelete == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, matching the type getRoot returns.
      return new FragmentDeleteAccountBinding((LinearLayout) rootView, binding_inclAppBar, llDelete,
          txvDelete);
    }
    // id holds the last id tried, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
