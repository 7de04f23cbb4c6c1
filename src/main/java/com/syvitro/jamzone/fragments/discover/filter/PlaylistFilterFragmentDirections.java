/*
 * Offers the global actions of the main navigation graph to the filter screen as static factory
 * methods. Each of its eighteen methods forwards to the same-named method of
 * MainNavGraphDirections and returns the result unchanged. The set matches the global methods of
 * MyInformationFragmentDirections but has no screen-local actions. Nothing is stored between
 * calls, and each call yields whatever object MainNavGraphDirections produces.
 */
package com.syvitro.jamzone.fragments.discover.filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.syvitro.jamzone.MainNavGraphDirections;
import com.syvitro.jamzone.fragments.SongListRequest;
import com.syvitro.jamzone.model.CatalogPlaylist;
import com.syvitro.jamzone.ui.moremenu.MenuConfig;

public class PlaylistFilterFragmentDirections {
    /**
     * Private so the class cannot be instantiated; it is used only through its static members.
     */
    private PlaylistFilterFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalDiscoverFragment() {
        // Takes no arguments of its own; the destination and any defaults are fixed by
        // MainNavGraphDirections.
        return MainNavGraphDirections.actionGlobalDiscoverFragment();
    }

    @NonNull
    public static NavDirections actionGlobalLibraryFragment() {
        return MainNavGraphDirections.actionGlobalLibraryFragment();
    }

    /**
     * Declared with the concrete action type, so a caller keeps that type's members instead of
     * only the NavDirections view.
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
        // The playlist is non-null by annotation only and is handed on without a check here.
        return MainNavGraphDirections.actionGlobalPlaylistContentFragment(playlist);
    }

    @NonNull
    public static MainNavGraphDirections.ActionGlobalSetlistFragment actionGlobalSetlistFragment() {
        return MainNavGraphDirections.actionGlobalSetlistFragment();
    }

    @NonNull
    public static MainNavGraphDirections.ActionGlobalMoreMenuBottomSheetDialogFragment actionGlobalMoreMenuBottomSheetDialogFragment(
            @NonNull MenuConfig config) {
        // The MenuConfig is forwarded unchanged and is non-null by annotation only.
        return MainNavGraphDirections.actionGlobalMoreMenuBottomSheetDialogFragment(config);
    }

    @NonNull
    public static MainNavGraphDirections.ActionGlobalSetlistContentFragment actionGlobalSetlistContentFragment(
            long defaultId) {
        // A primitive long, so there is no null case; any value, including zero or a negative
        // number, is passed on.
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
        // The request object is forwarded as given, and this class adds no validation.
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
        // The email is nullable and is passed on unchanged.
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
