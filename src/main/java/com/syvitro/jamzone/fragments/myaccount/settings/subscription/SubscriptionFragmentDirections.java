/*
 * Supplies the navigation actions this screen can take. One is a local action to the login
 * destination, built from its resource id. The rest are the full set of global actions, each
 * forwarded to the MainNavGraphDirections method of the same name. Nothing is stored and the class
 * cannot be instantiated. The local action is created as a new ActionOnlyNavDirections, which
 * carries an action id and no arguments, while the global ones return whatever the main graph
 * class builds.
 */
package com.syvitro.jamzone.fragments.myaccount.settings.subscription;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.syvitro.jamzone.MainNavGraphDirections;
import com.syvitro.jamzone.MainNavGraphDirections.ActionGlobalForgotPasswordFragment;
import com.syvitro.jamzone.MainNavGraphDirections.ActionGlobalMoreMenuBottomSheetDialogFragment;
import com.syvitro.jamzone.MainNavGraphDirections.ActionGlobalMyAccountFragment;
import com.syvitro.jamzone.MainNavGraphDirections.ActionGlobalPlaylistContentFragment;
import com.syvitro.jamzone.MainNavGraphDirections.ActionGlobalSearchFragment;
import com.syvitro.jamzone.MainNavGraphDirections.ActionGlobalSetlistContentFragment;
import com.syvitro.jamzone.MainNavGraphDirections.ActionGlobalSetlistFragment;
import com.syvitro.jamzone.MainNavGraphDirections.ActionGlobalSongListFragment;
import com.syvitro.jamzone.MainNavGraphDirections.ActionGlobalSubscriptionFragment;
import com.syvitro.jamzone.R;
import com.syvitro.jamzone.fragments.SongListRequest;
import com.syvitro.jamzone.model.CatalogPlaylist;
import com.syvitro.jamzone.ui.moremenu.MenuConfig;

public class SubscriptionFragmentDirections {
  /**
   * No instances; the methods are reached statically.
   */
  private SubscriptionFragmentDirections() {
  }

  /**
   * This uses an action id declared for this screen rather than the global login action further
   * down; the two ids are separate resources.
   */
  public static NavDirections actionSubscriptionFragmentToLoginFragment() {
    // ActionOnlyNavDirections carries no arguments, so the destination receives an empty argument
    // set from this route.
    return new ActionOnlyNavDirections(R.id.action_subscriptionFragment_to_loginFragment);
  }

  /**
   * Each global method below forwards its parameters untouched and returns the main graph's result
   * as is.
   */
  public static NavDirections actionGlobalDiscoverFragment() {
    return MainNavGraphDirections.actionGlobalDiscoverFragment();
  }

  public static NavDirections actionGlobalLibraryFragment() {
    return MainNavGraphDirections.actionGlobalLibraryFragment();
  }

  public static ActionGlobalSearchFragment actionGlobalSearchFragment() {
    return MainNavGraphDirections.actionGlobalSearchFragment();
  }

  public static ActionGlobalMyAccountFragment actionGlobalMyAccountFragment() {
    return MainNavGraphDirections.actionGlobalMyAccountFragment();
  }

  public static ActionGlobalPlaylistContentFragment actionGlobalPlaylistContentFragment(
      @NonNull CatalogPlaylist arg) {
    return MainNavGraphDirections.actionGlobalPlaylistContentFragment(arg);
  }

  public static ActionGlobalSetlistFragment actionGlobalSetlistFragment() {
    return MainNavGraphDirections.actionGlobalSetlistFragment();
  }

  public static ActionGlobalMoreMenuBottomSheetDialogFragment actionGlobalMoreMenuBottomSheetDialogFragment(
      @NonNull MenuConfig arg) {
    return MainNavGraphDirections.actionGlobalMoreMenuBottomSheetDialogFragment(arg);
  }

  /**
   * Any long is accepted as setlistId; the primitive type rules out null.
   */
  public static ActionGlobalSetlistContentFragment actionGlobalSetlistContentFragment(
      long setlistId) {
    return MainNavGraphDirections.actionGlobalSetlistContentFragment(setlistId);
  }

  public static NavDirections actionGlobalLatencyDialog() {
    return MainNavGraphDirections.actionGlobalLatencyDialog();
  }

  public static NavDirections actionGlobalCreateSetlistDialogFragment() {
    return MainNavGraphDirections.actionGlobalCreateSetlistDialogFragment();
  }

  public static ActionGlobalSongListFragment actionGlobalSongListFragment(
      @NonNull SongListRequest arg) {
    return MainNavGraphDirections.actionGlobalSongListFragment(arg);
  }

  public static NavDirections actionGlobalMyInformationsFragment() {
    return MainNavGraphDirections.actionGlobalMyInformationsFragment();
  }

  public static NavDirections actionGlobalSetlistSettingsFragment() {
    return MainNavGraphDirections.actionGlobalSetlistSettingsFragment();
  }

  public static NavDirections actionGlobalChangePasswordFragment3() {
    return MainNavGraphDirections.actionGlobalChangePasswordFragment3();
  }

  /**
   * Reached through the main graph's global action, unlike the local login action at the top of
   * the class.
   */
  public static NavDirections actionGlobalLoginFragment() {
    return MainNavGraphDirections.actionGlobalLoginFragment();
  }

  /**
   * No annotation limits email; the value goes on exactly as passed.
   */
  public static ActionGlobalForgotPasswordFragment actionGlobalForgotPasswordFragment(
      String email) {
    return MainNavGraphDirections.actionGlobalForgotPasswordFragment(email);
  }

  /**
   * Returns the main graph's own typed action for this name, the same one every other directions
   * class shown here offers.
   */
  public static ActionGlobalSubscriptionFragment actionGlobalSubscriptionFragment() {
    return MainNavGraphDirections.actionGlobalSubscriptionFragment();
  }

  /**
   * Parameterless, like most methods here, so the returned directions depend only on
   * MainNavGraphDirections.
   */
  public static NavDirections actionGlobalMyInstrumentSettingsFragment() {
    return MainNavGraphDirections.actionGlobalMyInstrumentSettingsFragment();
  }
}
