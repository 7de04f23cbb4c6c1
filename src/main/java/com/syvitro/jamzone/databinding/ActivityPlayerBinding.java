/*
 * Holds typed references to the views of the activity_player layout, including bindings for its
 * five included sub-layouts. inflate creates the tree detached, adds it to a parent if asked, and
 * passes the root to bind. bind looks up each required view in a fixed order. It binds each
 * included layout through that layout's own bind as soon as its view is found, and throws naming
 * the first ID that is missing. No view here is optional.
 */
package com.syvitro.jamzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitro.jamzone.R;

/**
 * Binding for activity_player. The root is the drawer layout itself; the drawer content and the
 * loading, purchase and error panels are included layouts with their own bindings.
 */
public final class ActivityPlayerBinding implements ViewBinding {
  /**
   * Same object as drawerLayout; both come from the single view given to bind.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Each include field wraps the view found under the include's ID, so its own fields refer to
   * views inside that sub-tree.
   */
  @NonNull
  public final LayoutPlayerDrawerBinding inclPlayerDrawer;

  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final PlayerBuyBinding includePlayerBuy;

  @NonNull
  public final PlayerErrorBinding includePlayerError;

  @NonNull
  public final PlayerLoadingBinding includePlayerLoading;

  @NonNull
  public final FrameLayout playerContent;

  @NonNull
  public final TextView playerEnvironment;

  @NonNull
  public final TextView playerTip;

  private ActivityPlayerBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull LayoutPlayerDrawerBinding inclPlayerDrawer, @NonNull LoadingBinding includeLoading,
      @NonNull PlayerBuyBinding includePlayerBuy, @NonNull PlayerErrorBinding includePlayerError,
      @NonNull PlayerLoadingBinding includePlayerLoading, @NonNull FrameLayout playerContent,
      @NonNull TextView playerEnvironment, @NonNull TextView playerTip) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.inclPlayerDrawer = inclPlayerDrawer;
    this.includeLoading = includeLoading;
    this.includePlayerBuy = includePlayerBuy;
    this.includePlayerError = includePlayerError;
    this.includePlayerLoading = includePlayerLoading;
    this.playerContent = playerContent;
    this.playerEnvironment = playerEnvironment;
    this.playerTip = playerTip;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the drawer root itself; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below sets id first, then leaves this block on a null result.
    missingId: {
      // The drawer layout is the root itself, so it is never looked up.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.incl_player_drawer;
      View inclPlayerDrawer = ViewBindings.findChildViewById(rootView, id);
      if (inclPlayerDrawer == null) {
        break missingId;
      }
      // The nested bind searches only inside the included view and can throw its own missing-view
      // error, which then escapes before the later IDs here are checked.
      LayoutPlayerDrawerBinding binding_inclPlayerDrawer = LayoutPlayerDrawerBinding.bind(inclPlayerDrawer);

      id = R.id.include_loading;
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

      id = R.id.include_player_buy;
      View includePlayerBuy = ViewBindings.findChildViewById(rootView, id);
      if (includePlayerBuy == null) {
        break missingId;
      }
      PlayerBuyBinding binding_includePlayerBuy = PlayerBuyBinding.bind(includePlayerBuy);

      id = R.id.include_player_error;
      View includePlayerError = ViewBindings.findChildViewById(rootView, id);
      if (includePlayerError == null) {
        break missingId;
      }
      PlayerErrorBinding binding_includePlayerError = PlayerErrorBinding.bind(includePlayerError);

      id = R.id.include_player_loading;
      View includePlayerLoading = ViewBindings.findChildViewById(rootView, id);
      if (includePlayerLoading == null) {
        break missingId;
      }
      PlayerLoadingBinding binding_includePlayerLoading = PlayerLoadingBinding.bind(includePlayerLoading);

      id = R.id.player_content;
      FrameLayout playerContent = ViewBindings.findChildViewById(rootView, id);
      if (playerContent == null) {
        break missingId;
      }

      id = R.id.player_environment;
      TextView playerEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (playerEnvironment == null) {
        break missingId;
      }

      id = R.id.player_tip;
      TextView playerTip = ViewBindings.findChildViewById(rootView, id);
      if (playerTip == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and drawerLayout hold the same
      // DrawerLayout.
      return new ActivityPlayerBinding((DrawerLayout) rootView, drawerLayout,
          binding_inclPlayerDrawer, binding_includeLoading, binding_includePlayerBuy,
          binding_includePlayerError, binding_includePlayerLoading, playerContent,
          playerEnvironment, playerTip);
    }
    // id holds the ID of the first required view not found, since each lookup sets it just before
    // the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
