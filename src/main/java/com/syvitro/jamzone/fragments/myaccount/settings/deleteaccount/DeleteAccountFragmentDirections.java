/*
 * Lets callers in this package reach every global destination of the app through static methods
 * named like the main graph's actions. Every method is a one-line delegation to
 * MainNavGraphDirections that passes its parameters straight through and returns the object built
 * there. The action ids and argument bundles therefore all come from that class. With no fields
 * and a private constructor, there is no shared state and no required call order.
 */
package com.syvitro.jamzone.fragments.myaccount.settings.deleteaccount;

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

public class DeleteAccountFragmentDirections {
  /**
   * Private, so the class is used only through its static methods.
   */
  private DeleteAccountFragmentDirections() {
  }

  /**
   * Return types follow the main graph: untyped NavDirections for some argument-free actions, and
   * a dedicated action class wherever MainNavGraphDirections declares one.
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

  /**
   * The menu configuration must be non-null and reaches the returned action unchanged.
   */
  public static ActionGlobalMoreMenuBottomSheetDialogFragment actionGlobalMoreMenuBottomSheetDialogFragment(
      @NonNull MenuConfig arg) {
    return MainNavGraphDirections.actionGlobalMoreMenuBottomSheetDialogFragment(arg);
  }

  /**
   * A setlist id of any long value is forwarded; no range check is made on this side.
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

  /**
   * The request object is forwarded as the single argument of the returned action.
   */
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
   * Keep this name in step with the main graph's action, including its numeric suffix, or the
   * delegation no longer compiles.
   */
  public static NavDirections actionGlobalChangePasswordFragment3() {
    return MainNavGraphDirections.actionGlobalChangePasswordFragment3();
  }

  /**
   * This and the other parameterless methods pass nothing along, so the action carries only what
   * MainNavGraphDirections puts in it.
   */
  public static NavDirections actionGlobalLoginFragment() {
    return MainNavGraphDirections.actionGlobalLoginFragment();
  }

  /**
   * email carries no nullness annotation and is passed on exactly as received.
   */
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
