/*
 * Builds navigation requests for the create-account screen. One local action, to the login screen,
 * carries no arguments and is built directly from its resource id. Every other method forwards to
 * the same-named factory in MainNavGraphDirections and returns its result, so those actions keep
 * the ids and argument handling defined there. No state is held, so the methods may be called in
 * any order.
 */
package com.syvitro.jamzone.fragments.account;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.syvitro.jamzone.MainNavGraphDirections;
import com.syvitro.jamzone.R;
import com.syvitro.jamzone.fragments.SongListRequest;
import com.syvitro.jamzone.model.CatalogPlaylist;
import com.syvitro.jamzone.ui.moremenu.MenuConfig;

public class CreateAccountFragmentDirections {
    /**
     * Private, so the class is used only through its static methods.
     */
    private CreateAccountFragmentDirections() {
    }

    /**
     * Two routes lead to a login screen: this local action, resolved from the create-account
     * destination, and actionGlobalLoginFragment below, which comes from the main graph.
     */
    public static NavDirections actionCreateAccountFragmentToLoginFragment() {
        // ActionOnlyNavDirections pairs the action id with an empty argument set, so the login
        // screen receives no values from this screen.
        return new ActionOnlyNavDirections(R.id.action_createAccountFragment_to_loginFragment);
    }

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
     * The playlist is passed through untouched; the returned typed action decides how it is
     * stored.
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
     * A primitive long, so null is impossible; range checks, if any, are not done here.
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
     * Forwards the request unchanged, so the song list opens with whatever the caller built.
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

    public static NavDirections actionGlobalChangePasswordFragment3() {
        return MainNavGraphDirections.actionGlobalChangePasswordFragment3();
    }

    /**
     * Unlike the local action above, this action id comes from MainNavGraphDirections and works
     * from any destination in that graph.
     */
    public static NavDirections actionGlobalLoginFragment() {
        return MainNavGraphDirections.actionGlobalLoginFragment();
    }

    /**
     * The email is forwarded without checks; a null or empty string reaches MainNavGraphDirections
     * as is.
     */
    public static MainNavGraphDirections.ActionGlobalForgotPasswordFragment actionGlobalForgotPasswordFragment(
            String email) {
        return MainNavGraphDirections.actionGlobalForgotPasswordFragment(email);
    }

    public static MainNavGraphDirections.ActionGlobalSubscriptionFragment actionGlobalSubscriptionFragment() {
        return MainNavGraphDirections.actionGlobalSubscriptionFragment();
    }

    /**
     * Plain NavDirections with no arguments, as returned by the main graph factory.
     */
    public static NavDirections actionGlobalMyInstrumentSettingsFragment() {
        return MainNavGraphDirections.actionGlobalMyInstrumentSettingsFragment();
    }
}
