/*
 * Gives the change-password screen access to the global actions of the main navigation graph.
 * Every method forwards to the same-named factory in MainNavGraphDirections and returns that
 * result, so action ids and argument packing are defined there. The class adds no screen-specific
 * actions and keeps no state, so calls may come in any order.
 */
package com.syvitro.jamzone.fragments.account;

import androidx.navigation.NavDirections;

import com.syvitro.jamzone.MainNavGraphDirections;
import com.syvitro.jamzone.fragments.SongListRequest;
import com.syvitro.jamzone.model.CatalogPlaylist;
import com.syvitro.jamzone.ui.moremenu.MenuConfig;

public class ChangePasswordFragmentDirections {
    /**
     * Private, so the class serves only as a holder for its static forwarding methods.
     */
    private ChangePasswordFragmentDirections() { }

    public static NavDirections actionGlobalDiscoverFragment() {
        return MainNavGraphDirections.actionGlobalDiscoverFragment();
    }

    public static NavDirections actionGlobalLibraryFragment() {
        return MainNavGraphDirections.actionGlobalLibraryFragment();
    }

    public static MainNavGraphDirections.ActionGlobalSearchFragment actionGlobalSearchFragment() {
        return MainNavGraphDirections.actionGlobalSearchFragment();
    }

    public static MainNavGraphDirections.ActionGlobalMyAccountFragment actionGlobalMyAccountFragment() {
        return MainNavGraphDirections.actionGlobalMyAccountFragment();
    }

    /**
     * The playlist is handed over unchanged; turning it into bundle arguments happens in the
     * returned MainNavGraphDirections type.
     */
    public static MainNavGraphDirections.ActionGlobalPlaylistContentFragment actionGlobalPlaylistContentFragment(
            CatalogPlaylist parcelPlaylist) {
        return MainNavGraphDirections.actionGlobalPlaylistContentFragment(parcelPlaylist);
    }

    public static MainNavGraphDirections.ActionGlobalSetlistFragment actionGlobalSetlistFragment() {
        return MainNavGraphDirections.actionGlobalSetlistFragment();
    }

    public static MainNavGraphDirections.ActionGlobalMoreMenuBottomSheetDialogFragment actionGlobalMoreMenuBottomSheetDialogFragment(
            MenuConfig menuItem) {
        return MainNavGraphDirections.actionGlobalMoreMenuBottomSheetDialogFragment(menuItem);
    }

    /**
     * A primitive id, so a value is passed on every call; what counts as a valid id is not checked
     * here.
     */
    public static MainNavGraphDirections.ActionGlobalSetlistContentFragment actionGlobalSetlistContentFragment(long setlistId) {
        return MainNavGraphDirections.actionGlobalSetlistContentFragment(setlistId);
    }

    public static NavDirections actionGlobalLatencyDialog() {
        return MainNavGraphDirections.actionGlobalLatencyDialog();
    }

    public static NavDirections actionGlobalCreateSetlistDialogFragment() {
        return MainNavGraphDirections.actionGlobalCreateSetlistDialogFragment();
    }

    /**
     * The request object passes straight through, so this screen can open the song list with the
     * same request type the main graph defines.
     */
    public static MainNavGraphDirections.ActionGlobalSongListFragment actionGlobalSongListFragment(SongListRequest songListRequest) {
        return MainNavGraphDirections.actionGlobalSongListFragment(songListRequest);
    }

    public static NavDirections actionGlobalMyInformationsFragment() {
        return MainNavGraphDirections.actionGlobalMyInformationsFragment();
    }

    public static NavDirections actionGlobalSetlistSettingsFragment() {
        return MainNavGraphDirections.actionGlobalSetlistSettingsFragment();
    }

    /**
     * The method name, numeric suffix included, matches the MainNavGraphDirections factory it
     * calls, so renaming one means renaming the other.
     */
    public static NavDirections actionGlobalChangePasswordFragment3() {
        return MainNavGraphDirections.actionGlobalChangePasswordFragment3();
    }

    public static NavDirections actionGlobalLoginFragment() {
        return MainNavGraphDirections.actionGlobalLoginFragment();
    }

    /**
     * The email string is forwarded as is, with no trimming or validation here; a null is passed
     * along unchanged.
     */
    public static MainNavGraphDirections.ActionGlobalForgotPasswordFragment actionGlobalForgotPasswordFragment(
            String email) {
        return MainNavGraphDirections.actionGlobalForgotPasswordFragment(email);
    }

    /**
     * Returns the typed action class rather than plain NavDirections, so callers can use whatever
     * setters that class offers before navigating.
     */
    public static MainNavGraphDirections.ActionGlobalSubscriptionFragment actionGlobalSubscriptionFragment() {
        return MainNavGraphDirections.actionGlobalSubscriptionFragment();
    }

    public static NavDirections actionGlobalMyInstrumentSettingsFragment() {
        return MainNavGraphDirections.actionGlobalMyInstrumentSettingsFragment();
    }
}
