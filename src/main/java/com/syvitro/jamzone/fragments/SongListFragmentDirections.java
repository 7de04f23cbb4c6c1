/*
 * Builds the navigation requests that the song list screen passes to a NavController. One action,
 * to the playlist filter screen, is built here and carries an optional ListFilter argument. Every
 * other factory forwards to the same-named method in MainNavGraphDirections and returns its result
 * unchanged. A caller creates the filter action, optionally chains setDefaultFilter, and then
 * hands it to navigate, which reads getActionId and getArguments from it.
 */
package com.syvitro.jamzone.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.syvitro.jamzone.MainNavGraphDirections;
import com.syvitro.jamzone.R;
import com.syvitro.jamzone.model.CatalogPlaylist;
import com.syvitro.jamzone.model.ListFilter;
import com.syvitro.jamzone.ui.moremenu.MenuConfig;

import java.io.Serializable;
import java.util.HashMap;

public class SongListFragmentDirections {
    /**
     * Private, so the class works only as a holder for its static factories and is never
     * instantiated.
     */
    private SongListFragmentDirections() {
    }

    /**
     * Returns a new builder with no argument recorded. Until setDefaultFilter is called,
     * getArguments still writes the defaultFilter key, with a null value.
     */
    public static ActionSongListFragmentToPlaylistFilterFragment actionSongListFragmentToPlaylistFilterFragment() {
        return new ActionSongListFragmentToPlaylistFilterFragment();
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
     * The playlist object goes through as is; how it is packed into a bundle is decided by
     * MainNavGraphDirections.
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
     * The primitive long cannot be null, so every call passes some setlist id.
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
     * The request is forwarded untouched, so any checks on it happen in MainNavGraphDirections.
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

    public static NavDirections actionGlobalLoginFragment() {
        return MainNavGraphDirections.actionGlobalLoginFragment();
    }

    public static MainNavGraphDirections.ActionGlobalForgotPasswordFragment actionGlobalForgotPasswordFragment(
            String email) {
        return MainNavGraphDirections.actionGlobalForgotPasswordFragment(email);
    }

    public static MainNavGraphDirections.ActionGlobalSubscriptionFragment actionGlobalSubscriptionFragment() {
        return MainNavGraphDirections.actionGlobalSubscriptionFragment();
    }

    public static NavDirections actionGlobalMyInstrumentSettingsFragment() {
        return MainNavGraphDirections.actionGlobalMyInstrumentSettingsFragment();
    }

    /**
     * Holds the state for the move to the playlist filter screen. Its single optional argument
     * lives in a map keyed by argument name, so whether the argument is set depends on the key
     * being present, not on the value being non-null.
     */
    public static class ActionSongListFragmentToPlaylistFilterFragment implements NavDirections {
        /**
         * The map is raw and holds one key at most. containsKey separates an explicit
         * setDefaultFilter(null) from a setter that was never called, and equals relies on that
         * difference.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Private, so instances come only from actionSongListFragmentToPlaylistFilterFragment.
         */
        private ActionSongListFragmentToPlaylistFilterFragment() {
        }

        /**
         * Stores the filter even when it is null, and returns this so the call can be chained
         * straight into navigate.
         */
        public ActionSongListFragmentToPlaylistFilterFragment setDefaultFilter(
                ListFilter defaultFilter) {
            this.arguments.put("defaultFilter", defaultFilter);
            return this;
        }

        @Override
        public int getActionId() {
            // The resource id that NavController looks up from the current destination to find the
            // target screen.
            return R.id.action_songListFragment_to_playlistFilterFragment;
        }

        @Override
        public Bundle getArguments() {
            // A fresh Bundle is built on every call, so a later setDefaultFilter does not change a
            // bundle that was already returned.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("defaultFilter")) {
                ListFilter defaultFilter = (ListFilter) this.arguments.get("defaultFilter");
                // The branch is chosen by the declared ListFilter class, not by the runtime
                // object. A null value always takes the putParcelable branch, even if ListFilter
                // were only Serializable, because casting null succeeds for any type.
                if (Parcelable.class.isAssignableFrom(ListFilter.class) || defaultFilter == null) {
                    bundle.putParcelable("defaultFilter", (Parcelable) Parcelable.class.cast(defaultFilter));
                } else if (Serializable.class.isAssignableFrom(ListFilter.class)) {
                    bundle.putSerializable("defaultFilter", (Serializable) Serializable.class.cast(defaultFilter));
                } else {
                    // Reached only for a non-null value when ListFilter implements neither
                    // interface. The failure therefore shows up when the arguments are read, not
                    // when the filter is set.
                    throw new UnsupportedOperationException(ListFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // With no filter ever set, the key is still written with a null value, so the
                // bundle contains defaultFilter either way.
                bundle.putSerializable("defaultFilter", null);
            }

            return bundle;
        }

        /**
         * Returns null both when the filter is unset and when it was set to null. Only the key
         * check inside equals and getArguments tells these two cases apart.
         */
        public ListFilter getDefaultFilter() {
            return (ListFilter) this.arguments.get("defaultFilter");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (object == null || getClass() != object.getClass()) return false;

            ActionSongListFragmentToPlaylistFilterFragment that = (ActionSongListFragmentToPlaylistFilterFragment) object;

            // Two instances differ if only one of them had setDefaultFilter called, even when both
            // would return null from getDefaultFilter.
            if (arguments.containsKey("defaultFilter") !=
                    that.arguments.containsKey("defaultFilter")) {
                return false;
            }
            // Null-safe comparison: two null filters match, and a null filter never matches a
            // non-null one.
            if (getDefaultFilter() != null ? !getDefaultFilter().equals(that.getDefaultFilter())
                    : that.getDefaultFilter() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Combines the filter's hash (0 for null) and the action id with the usual 31
            // multiplier. Key presence is left out, so two instances that equals calls different
            // can share a hash, which the hashCode contract allows.
            result = 31 * result + (getDefaultFilter() != null ? getDefaultFilter().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionSongListFragmentToPlaylistFilterFragment(actionId=" + getActionId() + "){" +
                    "defaultFilter=" + getDefaultFilter() +
                    "}";
        }
    }
}
