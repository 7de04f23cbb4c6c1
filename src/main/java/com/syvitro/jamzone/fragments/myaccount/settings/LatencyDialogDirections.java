/*
 * Exposes, under the latency dialog's own class name, every global navigation action of the main
 * graph, each as a one-line static call into MainNavGraphDirections with identical parameters.
 * Nothing is stored between calls, so the methods can be used in any order and from any number of
 * callers. The result is a NavDirections, or a more specific action type declared in
 * MainNavGraphDirections, ready to be passed to NavController.navigate.
 */
package com.syvitro.jamzone.fragments.myaccount.settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class LatencyDialogDirections {
  /**
   * The only constructor is private, which blocks instantiation and leaves the static methods as
   * the sole entry points.
   */
  private LatencyDialogDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalDiscoverFragment() {
    return MainNavGraphDirections.actionGlobalDiscoverFragment();
  }

  /**
   * The NavDirections return type hides any concrete class behind the interface, leaving callers
   * just the action id and arguments.
   */
  @NonNull
  public static NavDirections actionGlobalLibraryFragment() {
    return MainNavGraphDirections.actionGlobalLibraryFragment();
  }

  @NonNull
  public static ActionGlobalSearchFragment actionGlobalSearchFragment() {
    return MainNavGraphDirections.actionGlobalSearchFragment();
  }

  /**
   * Returns the nested ActionGlobalMyAccountFragment type, so a caller can use that type's own
   * members before navigating.
   */
  @NonNull
  public static ActionGlobalMyAccountFragment actionGlobalMyAccountFragment() {
    return MainNavGraphDirections.actionGlobalMyAccountFragment();
  }

  /**
   * The playlist reference goes straight through; nothing here enforces the NonNull annotation at
   * run time.
   */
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
  public static ActionGlobalSetlistContentFragment actionGlobalSetlistContentFragment(
      long setlistId) {
    // Being a long, the id has no null case; any value, 0 and negatives included, is handed over
    // unchecked.
    return MainNavGraphDirections.actionGlobalSetlistContentFragment(setlistId);
  }

  /**
   * A plain forwarder like the others, returning exactly what
   * MainNavGraphDirections.actionGlobalLatencyDialog returns.
   */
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
    // The request object is passed through untouched and is not inspected or copied in this
    // method.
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
      @Nullable String mail) {
    // Accepts null for mail because of the Nullable parameter and forwards it without
    // substitution.
    return MainNavGraphDirections.actionGlobalForgotPasswordFragment(mail);
  }

  @NonNull
  public static ActionGlobalSubscriptionFragment actionGlobalSubscriptionFragment() {
    return MainNavGraphDirections.actionGlobalSubscriptionFragment();
  }

  @NonNull
  public static NavDirections actionGlobalMyInstrumentSettingsFragment() {
    // Each method here mirrors one in MainNavGraphDirections; renaming or re-parameterising an
    // action there breaks the call in the matching method until it is changed too.
    return MainNavGraphDirections.actionGlobalMyInstrumentSettingsFragment();
  }
}
