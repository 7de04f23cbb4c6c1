/*
 * Builds NavDirections for leaving the discover screen. Three actions belong to this screen. Two
 * lead to the song list and playlist content screens; each is a nested class that stores one
 * required argument in a map and turns it into a Bundle when navigation asks for it. The third, to
 * the catalog error screen, carries no arguments. The remaining static methods forward to
 * MainNavGraphDirections unchanged. The nested classes base equals and hashCode on their argument
 * and action id, so two directions with equal arguments to the same action compare equal.
 */
package com.syvitro.jamzone.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.syvitro.jamzone.MainNavGraphDirections;
import com.syvitro.jamzone.R;
import com.syvitro.jamzone.model.CatalogPlaylist;
import com.syvitro.jamzone.ui.moremenu.MenuConfig;

import java.io.Serializable;
import java.util.HashMap;

public class DiscoverFragmentDirections {
  private DiscoverFragmentDirections() {
  }

  /**
   * The null check happens in the constructor, which throws IllegalArgumentException rather than
   * NullPointerException for a null request.
   */
  @NonNull
  public static ActionDiscoverFragmentToSongListFragment actionDiscoverFragmentToSongListFragment(
      @NonNull SongListRequest songListRequest) {
    return new ActionDiscoverFragmentToSongListFragment(songListRequest);
  }

  @NonNull
  public static ActionDiscoverFragmentToPlaylistContentFragment actionDiscoverFragmentToPlaylistContentFragment(
      @NonNull CatalogPlaylist playlist) {
    return new ActionDiscoverFragmentToPlaylistContentFragment(playlist);
  }

  /**
   * Argument-free direction: its Bundle is always empty and only the action id matters.
   */
  @NonNull
  public static NavDirections actionDiscoverFragmentToCatalogErrorFragment() {
    return new ActionOnlyNavDirections(R.id.action_discoverFragment_to_catalogErrorFragment);
  }

  /**
   * Forwarded global action; CatalogErrorFragmentDirections offers the same call, so both screens
   * share one set of global routes.
   */
  @NonNull
  public static NavDirections actionGlobalDiscoverFragment() {
    return MainNavGraphDirections.actionGlobalDiscoverFragment();
  }

  @NonNull
  public static NavDirections actionGlobalLibraryFragment() {
    return MainNavGraphDirections.actionGlobalLibraryFragment();
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalSearchFragment actionGlobalSearchFragment() {
    return MainNavGraphDirections.actionGlobalSearchFragment();
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalMyAccountFragment actionGlobalMyAccountFragment(
      ) {
    return MainNavGraphDirections.actionGlobalMyAccountFragment();
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalPlaylistContentFragment actionGlobalPlaylistContentFragment(
      CatalogPlaylist playlist) {
    return MainNavGraphDirections.actionGlobalPlaylistContentFragment(playlist);
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalSetlistFragment actionGlobalSetlistFragment(
      ) {
    return MainNavGraphDirections.actionGlobalSetlistFragment();
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalMoreMenuBottomSheetDialogFragment actionGlobalMoreMenuBottomSheetDialogFragment(
      MenuConfig config) {
    return MainNavGraphDirections.actionGlobalMoreMenuBottomSheetDialogFragment(config);
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalSetlistContentFragment actionGlobalSetlistContentFragment(
      long setlistID) {
    return MainNavGraphDirections.actionGlobalSetlistContentFragment(setlistID);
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
      SongListRequest songListRequest) {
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
      String login) {
    return MainNavGraphDirections.actionGlobalForgotPasswordFragment(login);
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalSubscriptionFragment actionGlobalSubscriptionFragment(
      ) {
    return MainNavGraphDirections.actionGlobalSubscriptionFragment();
  }

  @NonNull
  public static NavDirections actionGlobalMyInstrumentSettingsFragment() {
    return MainNavGraphDirections.actionGlobalMyInstrumentSettingsFragment();
  }

  /**
   * Direction to the song list screen holding one SongListRequest under the key songListRequest,
   * the same key used for both the map entry and the Bundle entry.
   */
  public static class ActionDiscoverFragmentToSongListFragment implements NavDirections {
    /**
     * Raw HashMap keyed by argument name. Values are read back with unchecked casts, so each key
     * must only ever hold its declared type.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Rejecting null here means the key is present from construction on, and containsKey in
     * getArguments and equals is always true for instances built by the factory method.
     */
    private ActionDiscoverFragmentToSongListFragment(@NonNull SongListRequest songListRequest) {
      if (songListRequest == null) {
        throw new IllegalArgumentException("Argument \"songListRequest\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("songListRequest", songListRequest);
    }

    /**
     * Replaces the stored request and returns this so calls can be chained; it applies the same
     * null rule as the constructor.
     */
    @NonNull
    public ActionDiscoverFragmentToSongListFragment setSongListRequest(
        @NonNull SongListRequest songListRequest) {
      if (songListRequest == null) {
        throw new IllegalArgumentException("Argument \"songListRequest\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("songListRequest", songListRequest);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built from the map on every call, so editing the returned Bundle does not
      // change the arguments held by this action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("songListRequest")) {
        SongListRequest songListRequest = (SongListRequest) arguments.get("songListRequest");
        // The check tests the declared class, not the runtime object. A null value also takes this
        // branch, because Parcelable.class.cast(null) returns null. A type that is only
        // Serializable is stored with putSerializable, and a type that is neither throws
        // UnsupportedOperationException when navigation reads the arguments.
        if (Parcelable.class.isAssignableFrom(SongListRequest.class) || songListRequest == null) {
          __result.putParcelable("songListRequest", Parcelable.class.cast(songListRequest));
        } else if (Serializable.class.isAssignableFrom(SongListRequest.class)) {
          __result.putSerializable("songListRequest", Serializable.class.cast(songListRequest));
        } else {
          throw new UnsupportedOperationException(SongListRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @NonNull
    public SongListRequest getSongListRequest() {
      // Returns whatever the map holds; because the constructor and setter both reject null, this
      // is non-null for instances created here.
      return (SongListRequest) arguments.get("songListRequest");
    }

    /**
     * Equal only for the same class, the same presence of the key, requests equal under
     * SongListRequest.equals, and the same action id.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDiscoverFragmentToSongListFragment that = (ActionDiscoverFragmentToSongListFragment) object;
      if (arguments.containsKey("songListRequest") != that.arguments.containsKey("songListRequest")) {
        return false;
      }
      if (getSongListRequest() != null ? !getSongListRequest().equals(that.getSongListRequest()) : that.getSongListRequest() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Starting from 1, a request hash h and action id a combine as 31*(31+h)+a. With h = 0, as
      // for a null request, the result is 961+a. The fields match those used by equals, so equal
      // directions share a hash.
      int result = 1;
      result = 31 * result + (getSongListRequest() != null ? getSongListRequest().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDiscoverFragmentToSongListFragment(actionId=" + getActionId() + "){"
          + "songListRequest=" + getSongListRequest()
          + "}";
    }

    /**
     * Fixed per class, so every instance targets the same navigation action whatever its argument.
     */
    @Override
    public int getActionId() {
      return R.id.action_discoverFragment_to_songListFragment;
    }
  }

  /**
   * Same pattern as the song list direction, but keyed by playlist and holding a CatalogPlaylist.
   */
  public static class ActionDiscoverFragmentToPlaylistContentFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Null is rejected here as well, so the playlist key is always present after construction.
     */
    private ActionDiscoverFragmentToPlaylistContentFragment(@NonNull CatalogPlaylist playlist) {
      if (playlist == null) {
        throw new IllegalArgumentException("Argument \"playlist\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("playlist", playlist);
    }

    @NonNull
    public ActionDiscoverFragmentToPlaylistContentFragment setPlaylist(@NonNull CatalogPlaylist playlist) {
      if (playlist == null) {
        throw new IllegalArgumentException("Argument \"playlist\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("playlist", playlist);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("playlist")) {
        CatalogPlaylist playlist = (CatalogPlaylist) arguments.get("playlist");
        // The choice between Parcelable and Serializable is made from CatalogPlaylist's declared
        // type. The Bundle key is playlist, matching the map key, so the destination reads it
        // under that name.
        if (Parcelable.class.isAssignableFrom(CatalogPlaylist.class) || playlist == null) {
          __result.putParcelable("playlist", Parcelable.class.cast(playlist));
        } else if (Serializable.class.isAssignableFrom(CatalogPlaylist.class)) {
          __result.putSerializable("playlist", Serializable.class.cast(playlist));
        } else {
          throw new UnsupportedOperationException(CatalogPlaylist.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @NonNull
    public CatalogPlaylist getPlaylist() {
      return (CatalogPlaylist) arguments.get("playlist");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDiscoverFragmentToPlaylistContentFragment that = (ActionDiscoverFragmentToPlaylistContentFragment) object;
      if (arguments.containsKey("playlist") != that.arguments.containsKey("playlist")) {
        return false;
      }
      // Null-tolerant comparison of the playlists, even though the constructor and setter keep the
      // stored value non-null.
      if (getPlaylist() != null ? !getPlaylist().equals(that.getPlaylist()) : that.getPlaylist() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Same formula as the song list hash: 31*(31+h)+a, where h is the playlist hash and a the
      // action id.
      result = 31 * result + (getPlaylist() != null ? getPlaylist().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDiscoverFragmentToPlaylistContentFragment(actionId=" + getActionId() + "){"
          + "playlist=" + getPlaylist()
          + "}";
    }

    @Override
    public int getActionId() {
      // equals also compares this id, though instances of the two nested classes are already told
      // apart by the class check.
      return R.id.action_discoverFragment_to_playlistContentFragment;
    }
  }
}
