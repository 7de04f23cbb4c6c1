/*
 * Gives this screen its own entry point to the app-wide navigation actions. Each static method
 * forwards straight to the MainNavGraphDirections method of the same name, with the same
 * arguments, and returns that result unchanged, so calling code here never has to name the main
 * graph class. The class keeps no state and is never instantiated, so its methods can be called in
 * any order and any number of times.
 */
package com.syvitro.jamzone.fragments.myaccount.settings;

import androidx.annotation.NonNull;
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
import com.syvitro.jamzone.fragments.SongListRequest;
import com.syvitro.jamzone.model.CatalogPlaylist;
import com.syvitro.jamzone.ui.moremenu.MenuConfig;

public class TrackMixDialogDirections {
  /**
   * The private constructor leaves the class as a holder of static methods only; nothing creates
   * an instance.
   */
  private TrackMixDialogDirections() {
  }

  /**
   * Actions with no arguments come back as plain NavDirections. The destination and action id are
   * decided in MainNavGraphDirections, so changing a route means changing it there, not in this
   * wrapper.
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
   * The id is a primitive long, so null cannot occur; zero or negative values are passed on with
   * no check in this method.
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

  /**
   * The trailing 3 is part of the action name in the main graph and must match it exactly, or this
   * call no longer compiles.
   */
  public static NavDirections actionGlobalChangePasswordFragment3() {
    return MainNavGraphDirections.actionGlobalChangePasswordFragment3();
  }

  public static NavDirections actionGlobalLoginFragment() {
    return MainNavGraphDirections.actionGlobalLoginFragment();
  }

  public static ActionGlobalForgotPasswordFragment actionGlobalForgotPasswordFragment(
      String email) {
    return MainNavGraphDirections.actionGlobalForgotPasswordFragment(email);
  }

  public static ActionGlobalSubscriptionFragment actionGlobalSubscriptionFragment() {
    return MainNavGraphDirections.actionGlobalSubscriptionFragment();
  }

  public static NavDirections actionGlobalMyInstrumentSettingsFragment() {
    return MainNavGraphDirections.actionGlobalMyInstrumentSettingsFragment();
  }
}
