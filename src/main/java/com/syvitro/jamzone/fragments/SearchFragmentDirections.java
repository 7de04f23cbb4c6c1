/*
 * Lists the navigation actions the search screen can start. Each static method passes its
 * arguments straight to the method of the same name in MainNavGraphDirections and returns its
 * result, and the set of methods matches PlaylistContentFragmentDirections one for one. It keeps
 * no state and cannot be instantiated, so callers use the static methods directly and in any
 * order.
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
public class SearchFragmentDirections {
  /**
   * Private so no instance is ever made; only the static methods are meant to be used.
   */
  private SearchFragmentDirections() {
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
    // Leads back to the search destination; the result is typed as ActionGlobalSearchFragment
    // rather than plain NavDirections.
    return MainNavGraphDirections.actionGlobalSearchFragment();
  }

  @NonNull
  public static ActionGlobalMyAccountFragment actionGlobalMyAccountFragment() {
    return MainNavGraphDirections.actionGlobalMyAccountFragment();
  }

  @NonNull
  public static ActionGlobalPlaylistContentFragment actionGlobalPlaylistContentFragment(
      @NonNull CatalogPlaylist playlist) {
    // The playlist is handed on unchanged; this class neither copies nor checks it.
    return MainNavGraphDirections.actionGlobalPlaylistContentFragment(playlist);
  }

  @NonNull
  public static ActionGlobalSetlistFragment actionGlobalSetlistFragment() {
    return MainNavGraphDirections.actionGlobalSetlistFragment();
  }

  @NonNull
  public static ActionGlobalMoreMenuBottomSheetDialogFragment actionGlobalMoreMenuBottomSheetDialogFragment(
      @NonNull MenuConfig menuConfig) {
    // menuConfig is forwarded as is, with no null check in this class.
    return MainNavGraphDirections.actionGlobalMoreMenuBottomSheetDialogFragment(menuConfig);
  }

  @NonNull
  public static ActionGlobalSetlistContentFragment actionGlobalSetlistContentFragment(long id) {
    // Any long is passed on, including zero or negative values; nothing here limits the range.
    return MainNavGraphDirections.actionGlobalSetlistContentFragment(id);
  }

  @NonNull
  public static NavDirections actionGlobalLatencyDialog() {
    // No-argument actions like this one return plain NavDirections.
    return MainNavGraphDirections.actionGlobalLatencyDialog();
  }

  @NonNull
  public static NavDirections actionGlobalCreateSetlistDialogFragment() {
    return MainNavGraphDirections.actionGlobalCreateSetlistDialogFragment();
  }

  @NonNull
  public static ActionGlobalSongListFragment actionGlobalSongListFragment(
      @NonNull SongListRequest songListRequest) {
    // Forwards the request for the song list screen; null is not rejected here.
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
    // Keeps the trailing 3 of the action name so it resolves to the matching
    // MainNavGraphDirections method.
    return MainNavGraphDirections.actionGlobalChangePasswordFragment3();
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainNavGraphDirections.actionGlobalLoginFragment();
  }

  @NonNull
  public static ActionGlobalForgotPasswordFragment actionGlobalForgotPasswordFragment(
      @NonNull String emailAdress) {
    // The email string goes on unchanged; an empty string is not rejected here.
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
