/*
 * Offers the navigation actions reachable from the playlist content screen, each a static method
 * that forwards its arguments unchanged to the same-named method of MainNavGraphDirections and
 * returns that result. The class holds no state and cannot be instantiated, so the methods can be
 * called in any order. Some methods without arguments return plain NavDirections and others a
 * specific action type; five methods take an argument: a playlist, a menu config, a setlist id, a
 * song list request or an email address.
 */
package com.syvitro.jamzone.fragments;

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
import com.syvitro.jamzone.model.CatalogPlaylist;
import com.syvitro.jamzone.ui.moremenu.MenuConfig;

@SuppressWarnings("unused")
public class PlaylistContentFragmentDirections {
  /**
   * The private constructor keeps the class a holder of static methods only.
   */
  private PlaylistContentFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalDiscoverFragment() {
    return MainNavGraphDirections.actionGlobalDiscoverFragment();
  }

  @NonNull
  public static NavDirections actionGlobalLibraryFragment() {
    return MainNavGraphDirections.actionGlobalLibraryFragment();
  }

  @NonNull
  public static ActionGlobalSearchFragment actionGlobalSearchFragment() {
    return MainNavGraphDirections.actionGlobalSearchFragment();
  }

  @NonNull
  public static ActionGlobalMyAccountFragment actionGlobalMyAccountFragment() {
    return MainNavGraphDirections.actionGlobalMyAccountFragment();
  }

  @NonNull
  public static ActionGlobalPlaylistContentFragment actionGlobalPlaylistContentFragment(
      @NonNull CatalogPlaylist playlist) {
    return MainNavGraphDirections.actionGlobalPlaylistContentFragment(playlist);
  }

  @NonNull
  public static ActionGlobalSetlistFragment actionGlobalSetlistFragment() {
    return MainNavGraphDirections.actionGlobalSetlistFragment();
  }

  @NonNull
  public static ActionGlobalMoreMenuBottomSheetDialogFragment actionGlobalMoreMenuBottomSheetDialogFragment(
      @NonNull MenuConfig menuConfig) {
    return MainNavGraphDirections.actionGlobalMoreMenuBottomSheetDialogFragment(menuConfig);
  }

  @NonNull
  public static ActionGlobalSetlistContentFragment actionGlobalSetlistContentFragment(long id) {
    return MainNavGraphDirections.actionGlobalSetlistContentFragment(id);
  }

  @NonNull
  public static NavDirections actionGlobalLatencyDialog() {
    return MainNavGraphDirections.actionGlobalLatencyDialog();
  }

  @NonNull
  public static NavDirections actionGlobalCreateSetlistDialogFragment() {
    return MainNavGraphDirections.actionGlobalCreateSetlistDialogFragment();
  }

  @NonNull
  public static ActionGlobalSongListFragment actionGlobalSongListFragment(
      @NonNull SongListRequest songListRequest) {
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

  @NonNull
  public static ActionGlobalForgotPasswordFragment actionGlobalForgotPasswordFragment(
      @NonNull String emailAdress) {
    return MainNavGraphDirections.actionGlobalForgotPasswordFragment(emailAdress);
  }

  @NonNull
  public static ActionGlobalSubscriptionFragment actionGlobalSubscriptionFragment() {
    return MainNavGraphDirections.actionGlobalSubscriptionFragment();
  }

  @NonNull
  public static NavDirections actionGlobalMyInstrumentSettingsFragment() {
    return MainNavGraphDirections.actionGlobalMyInstrumentSettingsFragment();
  }
}
