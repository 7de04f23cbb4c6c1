/*
 * Binds the views of the fragment_buy_credits layout to typed fields, with views named after five
 * credit amounts, each with a price text. inflate() inflates the layout and hands the root to
 * bind(). bind() looks up each child by id in a fixed order and throws as soon as a required one
 * is absent. The constructor only stores what bind() found, so a binding holds every required view
 * and only contentViewVertical may be null. The loading area is kept as a nested LoadingBinding
 * rather than a raw view.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

public final class FragmentBuyCreditsBinding implements ViewBinding {
  /**
   * The layout's top view, cast to FrameLayout in bind() and returned by getRoot().
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton buyCreditClose;

  @NonNull
  public final FrameLayout contentView;

  /**
   * Nullable because bind() looks it up without a check, so it stays null when the inflated layout
   * has no content_view_vertical.
   */
  @Nullable
  public final LinearLayout contentViewVertical;

  @NonNull
  public final View fiftyCredit;

  @NonNull
  public final TextView fiftyCreditPrice;

  @NonNull
  public final TextView fiftyCreditPriceTitle;

  @NonNull
  public final View fiveCredit;

  @NonNull
  public final TextView fiveCreditPrice;

  @NonNull
  public final TextView fiveCreditPriceTitle;

  /**
   * A binding for the included loading layout, created in bind() from the view with id
   * loading_view.
   */
  @NonNull
  public final LoadingBinding loadingView;

  @NonNull
  public final View oneCredit;

  /**
   * oneCredit has a price field but no price title field, unlike the other four amounts.
   */
  @NonNull
  public final TextView oneCreditPrice;

  @NonNull
  public final View tenCredit;

  @NonNull
  public final TextView tenCreditPrice;

  @NonNull
  public final TextView tenCreditPriceTitle;

  @NonNull
  public final View twentyfiveCredit;

  @NonNull
  public final TextView twentyfiveCreditPrice;

  @NonNull
  public final TextView twentyfiveCreditPriceTitle;

  /**
   * Called only from bind() after every required lookup succeeded; it copies the references and
   * checks nothing itself.
   */
  private FragmentBuyCreditsBinding(@NonNull FrameLayout rootView, @NonNull ImageButton buyCreditClose,
      @NonNull FrameLayout contentView, @Nullable LinearLayout contentViewVertical,
      @NonNull View fiftyCredit, @NonNull TextView fiftyCreditPrice,
      @NonNull TextView fiftyCreditPriceTitle, @NonNull View fiveCredit,
      @NonNull TextView fiveCreditPrice, @NonNull TextView fiveCreditPriceTitle,
      @NonNull LoadingBinding loadingView, @NonNull View oneCredit,
      @NonNull TextView oneCreditPrice, @NonNull View tenCredit, @NonNull TextView tenCreditPrice,
      @NonNull TextView tenCreditPriceTitle, @NonNull View twentyfiveCredit,
      @NonNull TextView twentyfiveCreditPrice, @NonNull TextView twentyfiveCreditPriceTitle) {
    this.rootView = rootView;
    this.buyCreditClose = buyCreditClose;
    this.contentView = contentView;
    this.contentViewVertical = contentViewVertical;
    this.fiftyCredit = fiftyCredit;
    this.fiftyCreditPrice = fiftyCreditPrice;
    this.fiftyCreditPriceTitle = fiftyCreditPriceTitle;
    this.fiveCredit = fiveCredit;
    this.fiveCreditPrice = fiveCreditPrice;
    this.fiveCreditPriceTitle = fiveCreditPriceTitle;
    this.loadingView = loadingView;
    this.oneCredit = oneCredit;
    this.oneCreditPrice = oneCreditPrice;
    this.tenCredit = tenCredit;
    this.tenCreditPrice = tenCreditPrice;
    this.tenCreditPriceTitle = tenCreditPriceTitle;
    this.twentyfiveCredit = twentyfiveCredit;
    this.twentyfiveCreditPrice = twentyfiveCreditPrice;
    this.twentyfiveCreditPriceTitle = twentyfiveCreditPriceTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so parent only supplies layout parameters.
    // When attachToParent is true the root is added by hand, which needs a non-null parent;
    // otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_buy_credits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyCreditsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Each required lookup first stores its id, so a break leaves id on the view that was not
      // found. For example, if five_credit and ten_credit are both absent, the lookup stops at
      // five_credit and only that name is reported.
      id = R.id.buy_credit_close;
      ImageButton buyCreditClose = ViewBindings.findChildViewById(rootView, id);
      if (buyCreditClose == null) {
        break missingId;
      }

      id = R.id.content_view;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // No id assignment and no break: absence is allowed here, and id still holds content_view,
      // which was found.
      LinearLayout contentViewVertical = ViewBindings.findChildViewById(rootView, R.id.content_view_vertical);

      id = R.id.fifty_credit;
      View fiftyCredit = ViewBindings.findChildViewById(rootView, id);
      if (fiftyCredit == null) {
        break missingId;
      }

      id = R.id.fifty_credit_price;
      TextView fiftyCreditPrice = ViewBindings.findChildViewById(rootView, id);
      if (fiftyCreditPrice == null) {
        break missingId;
      }

      id = R.id.fifty_credit_price_title;
      TextView fiftyCreditPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (fiftyCreditPriceTitle == null) {
        break missingId;
      }

      id = R.id.five_credit;
      View fiveCredit = ViewBindings.findChildViewById(rootView, id);
      if (fiveCredit == null) {
        break missingId;
      }

      id = R.id.five_credit_price;
      TextView fiveCreditPrice = ViewBindings.findChildViewById(rootView, id);
      if (fiveCreditPrice == null) {
        break missingId;
      }

      id = R.id.five_credit_price_title;
      TextView fiveCreditPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (fiveCreditPriceTitle == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Binding the loading view here means the included layout's own children are looked up
      // during this call as well.
      LoadingBinding binding_loadingView = LoadingBinding.bind(loadingView);

      id = R.id.one_credit;
      View oneCredit = ViewBindings.findChildViewById(rootView, id);
      if (oneCredit == null) {
        break missingId;
      }

      id = R.id.one_credit_price;
      TextView oneCreditPrice = ViewBindings.findChildViewById(rootView, id);
      if (oneCreditPrice == null) {
        break missingId;
      }

      id = R.id.ten_credit;
      View tenCredit = ViewBindings.findChildViewById(rootView, id);
      if (tenCredit == null) {
        break missingId;
      }

      id = R.id.ten_credit_price;
      TextView tenCreditPrice = ViewBindings.findChildViewById(rootView, id);
      if (tenCreditPrice == null) {
        break missingId;
      }

      id = R.id.ten_credit_price_title;
      TextView tenCreditPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tenCreditPriceTitle == null) {
        break missingId;
      }

      id = R.id.twentyfive_credit;
      View twentyfiveCredit = ViewBindings.findChildViewById(rootView, id);
      if (twentyfiveCredit == null) {
        break missingId;
      }

      id = R.id.twentyfive_credit_price;
      TextView twentyfiveCreditPrice = ViewBindings.findChildViewById(rootView, id);
      if (twentyfiveCreditPrice == null) {
        break missingId;
      }

      id = R.id.twentyfive_credit_price_title;
      TextView twentyfiveCreditPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (twentyfiveCreditPriceTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException
      // here even after all lookups passed.
      return new FragmentBuyCreditsBinding((FrameLayout) rootView, buyCreditClose, contentView,
          contentViewVertical, fiftyCredit, fiftyCreditPrice, fiftyCreditPriceTitle, fiveCredit,
          fiveCreditPrice, fiveCreditPriceTitle, binding_loadingView, oneCredit, oneCreditPrice,
          tenCredit, tenCreditPrice, tenCreditPriceTitle, twentyfiveCredit,
          twentyfiveCreditPrice, twentyfiveCreditPriceTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message names the missing view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
