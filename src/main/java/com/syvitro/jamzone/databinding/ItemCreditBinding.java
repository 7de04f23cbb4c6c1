/*
 * Binds the item_credit layout, whose ConstraintLayout root doubles as the credit item view and
 * contains three ImageViews and four MaterialTextViews. The inflate overloads inflate that layout
 * and hand the root to bind. bind casts the root, resolves the seven children by ID in field order
 * and builds the binding only once all are found. Any absent child aborts with a
 * NullPointerException naming its ID.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.syvitro.jamzone.R;

public final class ItemCreditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns both from the one cast, so there is
   * no separate lookup for it.
   */
  @NonNull
  public final ConstraintLayout creditItem;

  @NonNull
  public final ImageView imvBackground;

  @NonNull
  public final ImageView imvBadge;

  @NonNull
  public final ImageView imvDisc;

  @NonNull
  public final MaterialTextView txvCreditPrice;

  @NonNull
  public final MaterialTextView txvCreditPriceTitle;

  @NonNull
  public final MaterialTextView txvCredits;

  @NonNull
  public final MaterialTextView txvCreditsNumber;

  private ItemCreditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout creditItem, @NonNull ImageView imvBackground,
      @NonNull ImageView imvBadge, @NonNull ImageView imvDisc,
      @NonNull MaterialTextView txvCreditPrice, @NonNull MaterialTextView txvCreditPriceTitle,
      @NonNull MaterialTextView txvCredits, @NonNull MaterialTextView txvCreditsNumber) {
    this.rootView = rootView;
    this.creditItem = creditItem;
    this.imvBackground = imvBackground;
    this.imvBadge = imvBadge;
    this.imvDisc = imvDisc;
    this.txvCreditPrice = txvCreditPrice;
    this.txvCreditPriceTitle = txvCreditPriceTitle;
    this.txvCredits = txvCredits;
    this.txvCreditsNumber = txvCreditsNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false here, bind receives the inflated view, not parent. Attaching
    // with addView happens only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreditBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource ID for the error message.
    int id;
    missingId: {
      // This cast happens before any lookup, so a root of another type fails with
      // ClassCastException at once, while id is still unassigned and the missing-ID path is never
      // reached.
      ConstraintLayout creditItem = (ConstraintLayout) rootView;

      id = R.id.imv_background;
      ImageView imvBackground = ViewBindings.findChildViewById(rootView, id);
      if (imvBackground == null) {
        break missingId;
      }

      id = R.id.imv_badge;
      ImageView imvBadge = ViewBindings.findChildViewById(rootView, id);
      if (imvBadge == null) {
        break missingId;
      }

      id = R.id.imv_disc;
      ImageView imvDisc = ViewBindings.findChildViewById(rootView, id);
      if (imvDisc == null) {
        break missingId;
      }

      id = R.id.txv_credit_price;
      MaterialTextView txvCreditPrice = ViewBindings.findChildViewById(rootView, id);
      if (txvCreditPrice == null) {
        break missingId;
      }

      id = R.id.txv_credit_price_title;
      MaterialTextView txvCreditPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvCreditPriceTitle == null) {
        break missingId;
      }

      id = R.id.txv_credits;
      MaterialTextView txvCredits = ViewBindings.findChildViewById(rootView, id);
      if (txvCredits == null) {
        break missingId;
      }

      id = R.id.txv_credits_number;
      MaterialTextView txvCreditsNumber = ViewBindings.findChildViewById(rootView, id);
      if (txvCreditsNumber == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. If, say, imv_disc were absent, control
      // would have jumped past this with id set to R.id.imv_disc and the four text views
      // unchecked.
      return new ItemCreditBinding((ConstraintLayout) rootView, creditItem, imvBackground, imvBadge,
          imvDisc, txvCreditPrice, txvCreditPriceTitle, txvCredits, txvCreditsNumber);
    }
    // getResourceName converts the failing ID into its package:id/name form, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
