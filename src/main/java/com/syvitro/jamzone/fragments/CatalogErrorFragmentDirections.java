/*
 * Supplies NavDirections for leaving the catalog error screen. One action, to the discover screen,
 * is built here from a local action id as an ActionOnlyNavDirections that carries no arguments.
 * Every other method forwards to the matching method of MainNavGraphDirections with the same
 * arguments and returns its result unchanged, so these global actions work the same from this
 * fragment as from elsewhere. The class has no state and a private constructor, so only its static
 * methods are used.
 */
package com.syvitro.jamzone.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.syvitro.jamzone.MainNavGraphDirections;
import com.syvitro.jamzone.R;
import com.syvitro.jamzone.model.CatalogPlaylist;
import com.syvitro.jamzone.ui.moremenu.MenuConfig;

public class CatalogErrorFragmentDirections {
  private CatalogErrorFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionCatalogErrorFragmentToDiscoverFragment() {
    // Carries no arguments, so getArguments on the result is empty; only the action id decides
    // where navigation goes.
    return new ActionOnlyNavDirections(R.id.action_catalogErrorFragment_to_discoverFragment);
  }

  @NonNull
  public static NavDirections actionGlobalDiscoverFragment() {
    return MainNavGraphDirections.actionGlobalDiscoverFragment();
  }

  @NonNull
  public static NavDirections actionGlobalLibraryFragment() {
    return MainNavGraphDirections.actionGlobalLibraryFragment();
  }

  /**
   * Returns MainNavGraphDirections' own action type rather than plain NavDirections, so members
   * specific to that type remain reachable for the caller.
   */
  @NonNull
  public static MainNavGraphDirections.ActionGlobalSearchFragment actionGlobalSearchFragment() {
    return MainNavGraphDirections.actionGlobalSearchFragment();
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalMyAccountFragment actionGlobalMyAccountFragment(
      ) {
    return MainNavGraphDirections.actionGlobalMyAccountFragment();
  }

  /**
   * The playlist is handed on with no null check in this method; whatever checking applies happens
   * in the method it forwards to.
   */
  @NonNull
  public static MainNavGraphDirections.ActionGlobalPlaylistContentFragment actionGlobalPlaylistContentFragment(
      CatalogPlaylist playlist) {
    return MainNavGraphDirections.actionGlobalPlaylistContentFragment(playlist);
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalSetlistFragment actionGlobalSetlistFragment(
      ) {
    return MainNavGraphDirections.actionGlobalSetlistFragment();
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalMoreMenuBottomSheetDialogFragment actionGlobalMoreMenuBottomSheetDialogFragment(
      MenuConfig config) {
    return MainNavGraphDirections.actionGlobalMoreMenuBottomSheetDialogFragment(config);
  }

  /**
   * setlistID is a primitive long, so unlike the object arguments of the other forwarding methods
   * it can never be null.
   */
  @NonNull
  public static MainNavGraphDirections.ActionGlobalSetlistContentFragment actionGlobalSetlistContentFragment(
      long setlistID) {
    return MainNavGraphDirections.actionGlobalSetlistContentFragment(setlistID);
  }

  @NonNull
  public static NavDirections actionGlobalLatencyDialog() {
    return MainNavGraphDirections.actionGlobalLatencyDialog();
  }

  @NonNull
  public static NavDirections actionGlobalCreateSetlistDialogFragment() {
    return MainNavGraphDirections.actionGlobalCreateSetlistDialogFragment();
  }

  /**
   * SongListRequest comes from this package and is passed through untouched. This global route is
   * separate from the discover screen's own song list action, which has its own action id.
   */
  @NonNull
  public static MainNavGraphDirections.ActionGlobalSongListFragment actionGlobalSongListFragment(
      SongListRequest songListRequest) {
    return MainNavGraphDirections.actionGlobalSongListFragment(songListRequest);
  }

  @NonNull
  public static NavDirections actionGlobalMyInformationsFragment() {
    return MainNavGraphDirections.actionGlobalMyInformationsFragment();
  }

  @NonNull
  public static NavDirections actionGlobalSetlistSettingsFragment() {
    return MainNavGraphDirections.actionGlobalSetlistSettingsFragment();
  }

  @NonNull
  public static NavDirections actionGlobalChangePasswordFragment3() {
    return MainNavGraphDirections.actionGlobalChangePasswordFragment3();
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainNavGraphDirections.actionGlobalLoginFragment();
  }

  /**
   * login goes straight to MainNavGraphDirections; this method adds no validation of its own.
   */
  @NonNull
  public static MainNavGraphDirections.ActionGlobalForgotPasswordFragment actionGlobalForgotPasswordFragment(
      String login) {
    return MainNavGraphDirections.actionGlobalForgotPasswordFragment(login);
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalSubscriptionFragment actionGlobalSubscriptionFragment(
      ) {
    return MainNavGraphDirections.actionGlobalSubscriptionFragment();
  }

  /**
   * Like every forwarding method here, it builds nothing locally, so changing a global route only
   * requires changing MainNavGraphDirections.
   */
  @NonNull
  public static NavDirections actionGlobalMyInstrumentSettingsFragment() {
    return MainNavGraphDirections.actionGlobalMyInstrumentSettingsFragment();
  }
}
