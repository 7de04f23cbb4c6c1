/*
 * Supplies navigation actions for a screen as static factory methods whose results a caller hands
 * to a navigation controller. Two actions are built here from resource ids as argument-free
 * directions. The other eighteen pass straight to MainNavGraphDirections, so their ids and
 * argument handling are defined there. The class keeps no state, and its methods may be called in
 * any order and repeated.
 */
package com.syvitro.jamzone.fragments.account.myinfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.syvitro.jamzone.MainNavGraphDirections;
import com.syvitro.jamzone.R;
import com.syvitro.jamzone.fragments.SongListRequest;
import com.syvitro.jamzone.model.CatalogPlaylist;
import com.syvitro.jamzone.ui.moremenu.MenuConfig;

public class MyInformationFragmentDirections {
    /**
     * Private so the class serves only as a holder of static methods and cannot be instantiated.
     */
    private MyInformationFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionMyInformationsFragmentToChangePasswordFragment() {
        // ActionOnlyNavDirections pairs the action id with an empty argument bundle, so the
        // destination receives no arguments from this call.
        return new ActionOnlyNavDirections(R.id.action_myInformationsFragment_to_changePasswordFragment);
    }

    @NonNull
    public static NavDirections actionMyInformationsFragmentToDeleteAccountFragment() {
        // Built the same way as the action above: an id-only direction, with a new object on every
        // call.
        return new ActionOnlyNavDirections(R.id.action_myInformationsFragment_to_deleteAccountFragment);
    }

    /**
     * This and every method below forward to the same-named method of MainNavGraphDirections and
     * return its result as is, so changing a global action there changes it for this screen too.
     */
    @NonNull
    public static NavDirections actionGlobalDiscoverFragment() {
        return MainNavGraphDirections.actionGlobalDiscoverFragment();
    }

    @NonNull
    public static NavDirections actionGlobalLibraryFragment() {
        return MainNavGraphDirections.actionGlobalLibraryFragment();
    }

    /**
     * Returns the specific action type rather than plain NavDirections, so callers keep access to
     * whatever that type exposes beyond the base interface.
     */
    @NonNull
    public static MainNavGraphDirections.ActionGlobalSearchFragment actionGlobalSearchFragment() {
        return MainNavGraphDirections.actionGlobalSearchFragment();
    }

    @NonNull
    public static MainNavGraphDirections.ActionGlobalMyAccountFragment actionGlobalMyAccountFragment() {
        return MainNavGraphDirections.actionGlobalMyAccountFragment();
    }

    @NonNull
    public static MainNavGraphDirections.ActionGlobalPlaylistContentFragment actionGlobalPlaylistContentFragment(
            @NonNull CatalogPlaylist playlist) {
        // The playlist is non-null by annotation only and is passed straight through with no check
        // here.
        return MainNavGraphDirections.actionGlobalPlaylistContentFragment(playlist);
    }

    @NonNull
    public static MainNavGraphDirections.ActionGlobalSetlistFragment actionGlobalSetlistFragment() {
        return MainNavGraphDirections.actionGlobalSetlistFragment();
    }

    @NonNull
    public static MainNavGraphDirections.ActionGlobalMoreMenuBottomSheetDialogFragment actionGlobalMoreMenuBottomSheetDialogFragment(
            @NonNull MenuConfig config) {
        return MainNavGraphDirections.actionGlobalMoreMenuBottomSheetDialogFragment(config);
    }

    @NonNull
    public static MainNavGraphDirections.ActionGlobalSetlistContentFragment actionGlobalSetlistContentFragment(
            long defaultId) {
        // A primitive long, so it can never be null; any value, including zero, is forwarded
        // unchanged.
        return MainNavGraphDirections.actionGlobalSetlistContentFragment(defaultId);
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
    public static MainNavGraphDirections.ActionGlobalSongListFragment actionGlobalSongListFragment(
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
    public static MainNavGraphDirections.ActionGlobalForgotPasswordFragment actionGlobalForgotPasswordFragment(
            @Nullable String email) {
        // The email may be null and is forwarded exactly as given.
        return MainNavGraphDirections.actionGlobalForgotPasswordFragment(email);
    }

    @NonNull
    public static MainNavGraphDirections.ActionGlobalSubscriptionFragment actionGlobalSubscriptionFragment() {
        return MainNavGraphDirections.actionGlobalSubscriptionFragment();
    }

    @NonNull
    public static NavDirections actionGlobalMyInstrumentSettingsFragment() {
        return MainNavGraphDirections.actionGlobalMyInstrumentSettingsFragment();
    }
}
