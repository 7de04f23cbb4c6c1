/*
 * Builds NavDirections for the global actions of the main graph. Each static factory returns
 * either an ActionOnlyNavDirections carrying just an action id with an empty Bundle, or an
 * instance of a nested class that holds typed arguments. Each nested class keeps its arguments in
 * a HashMap keyed by argument name. Required arguments are filled in by the constructor and
 * optional ones by chained setters. getArguments copies that map into the Bundle that navigation
 * hands to the destination, adding defaults for some absent keys. equals, hashCode and toString
 * work on the same map values together with the action id.
 */
package com.syvitro.jamzone;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.syvitro.jamzone.R;
import com.syvitro.jamzone.fragments.SongListRequest;
import com.syvitro.jamzone.fragments.myaccount.Redirection;
import com.syvitro.jamzone.model.CatalogPlaylist;
import com.syvitro.jamzone.model.SongItem;
import com.syvitro.jamzone.ui.moremenu.MenuConfig;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Global actions of main_nav_graph (res/xml/main_nav_graph.xml).
 */
public class MainNavGraphDirections {
  /**
   * Private, so the class only serves as a holder for the static factories.
   */
  private MainNavGraphDirections() {
  }

  /**
   * Argument-free actions return ActionOnlyNavDirections, whose Bundle is empty and which compares
   * by action id.
   */
  @NonNull
  public static NavDirections actionGlobalDiscoverFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_discoverFragment);
  }

  @NonNull
  public static NavDirections actionGlobalLibraryFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_libraryFragment);
  }

  @NonNull
  public static NavDirections actionGlobalLatencyDialog() {
    return new ActionOnlyNavDirections(R.id.action_global_latencyDialog);
  }

  @NonNull
  public static NavDirections actionGlobalCreateSetlistDialogFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_createSetlistDialogFragment);
  }

  @NonNull
  public static NavDirections actionGlobalMyInformationsFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_myInformationsFragment);
  }

  @NonNull
  public static NavDirections actionGlobalSetlistSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_setlistSettingsFragment);
  }

  @NonNull
  public static NavDirections actionGlobalChangePasswordFragment3() {
    return new ActionOnlyNavDirections(R.id.action_global_changePasswordFragment3);
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_loginFragment);
  }

  @NonNull
  public static NavDirections actionGlobalMyInstrumentSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_myInstrumentSettingsFragment);
  }

  @NonNull
  public static ActionGlobalSearchFragment actionGlobalSearchFragment() {
    return new ActionGlobalSearchFragment();
  }

  @NonNull
  public static ActionGlobalMyAccountFragment actionGlobalMyAccountFragment() {
    return new ActionGlobalMyAccountFragment();
  }

  @NonNull
  public static ActionGlobalSubscriptionFragment actionGlobalSubscriptionFragment() {
    return new ActionGlobalSubscriptionFragment();
  }

  @NonNull
  public static ActionGlobalSetlistFragment actionGlobalSetlistFragment() {
    return new ActionGlobalSetlistFragment();
  }

  /**
   * Factories for actions with required arguments take them as parameters; optional ones are added
   * afterwards through setters, e.g. actionGlobalSubscriptionFragment().setTabId(1).
   */
  @NonNull
  public static ActionGlobalPlaylistContentFragment actionGlobalPlaylistContentFragment(@NonNull CatalogPlaylist playlist) {
    return new ActionGlobalPlaylistContentFragment(playlist);
  }

  @NonNull
  public static ActionGlobalMoreMenuBottomSheetDialogFragment actionGlobalMoreMenuBottomSheetDialogFragment(@NonNull MenuConfig menuConfig) {
    return new ActionGlobalMoreMenuBottomSheetDialogFragment(menuConfig);
  }

  @NonNull
  public static ActionGlobalSetlistContentFragment actionGlobalSetlistContentFragment(long setlistId) {
    return new ActionGlobalSetlistContentFragment(setlistId);
  }

  @NonNull
  public static ActionGlobalSongListFragment actionGlobalSongListFragment(@NonNull SongListRequest songListRequest) {
    return new ActionGlobalSongListFragment(songListRequest);
  }

  @NonNull
  public static ActionGlobalForgotPasswordFragment actionGlobalForgotPasswordFragment(@NonNull String email) {
    return new ActionGlobalForgotPasswordFragment(email);
  }

  /**
   * Opens search with an optional textToSearch string; the Bundle always carries that key, as null
   * when it was never set.
   */
  public static class ActionGlobalSearchFragment implements NavDirections {
    /**
     * A raw map from argument name to value; whether a key is present, and not only its value,
     * takes part in equals.
     */
    private final HashMap arguments = new HashMap();

    private ActionGlobalSearchFragment() {
    }

    @NonNull
    public ActionGlobalSearchFragment setTextToSearch(@Nullable String textToSearch) {
      this.arguments.put("textToSearch", textToSearch);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Unset and explicitly null both give a null string in the Bundle, so the destination cannot
      // tell them apart, though equals can.
      if (arguments.containsKey("textToSearch")) {
        String textToSearch = (String) arguments.get("textToSearch");
        __result.putString("textToSearch", textToSearch);
      } else {
        __result.putString("textToSearch", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_searchFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getTextToSearch() {
      return (String) arguments.get("textToSearch");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalSearchFragment that = (ActionGlobalSearchFragment) object;
      // An instance given setTextToSearch(null) differs from one never given a value, because key
      // presence is compared before the values.
      if (arguments.containsKey("textToSearch") != that.arguments.containsKey("textToSearch")) {
        return false;
      }
      if (getTextToSearch() != null ? !getTextToSearch().equals(that.getTextToSearch()) : that.getTextToSearch() != null) {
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
      // Folds with the multiplier 31: for text "ab", whose hash is 3105, result becomes 31*1+3105
      // = 3136, then 31*3136 plus the action id.
      result = 31 * result + (getTextToSearch() != null ? getTextToSearch().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalSearchFragment(actionId=" + getActionId() + "){"
          + "textToSearch=" + getTextToSearch()
          + "}";
    }
  }

  /**
   * Opens the account screen with a Redirection that has no constructor parameter; it is set only
   * through setRedirection, which rejects null.
   */
  public static class ActionGlobalMyAccountFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalMyAccountFragment() {
    }

    @NonNull
    public ActionGlobalMyAccountFragment setRedirection(@NonNull Redirection redirection) {
      // Null is refused at run time too, because the annotation alone does not stop Java callers
      // from passing it.
      if (redirection == null) {
        throw new IllegalArgumentException("Argument \"redirection\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("redirection", redirection);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("redirection")) {
        Redirection redirection = (Redirection) arguments.get("redirection");
        // Picks the Bundle form by type at run time. Parcelable types, and a null value, go
        // through putParcelable. Otherwise Serializable types, enums included, go through
        // putSerializable, and any other type throws.
        if (Parcelable.class.isAssignableFrom(Redirection.class) || redirection == null) {
          __result.putParcelable("redirection", Parcelable.class.cast(redirection));
        } else if (Serializable.class.isAssignableFrom(Redirection.class)) {
          __result.putSerializable("redirection", Serializable.class.cast(redirection));
        } else {
          throw new UnsupportedOperationException(Redirection.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // When setRedirection was never called the destination still receives MY_INFO, while
        // getRedirection reads the map and returns null in that case.
        __result.putSerializable("redirection", Redirection.MY_INFO);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_myAccountFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Redirection getRedirection() {
      return (Redirection) arguments.get("redirection");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalMyAccountFragment that = (ActionGlobalMyAccountFragment) object;
      if (arguments.containsKey("redirection") != that.arguments.containsKey("redirection")) {
        return false;
      }
      if (getRedirection() != null ? !getRedirection().equals(that.getRedirection()) : that.getRedirection() != null) {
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
      // An unset redirection hashes as 0 even though the Bundle sends MY_INFO; this matches
      // equals, which also compares the map and not the Bundle.
      result = 31 * result + (getRedirection() != null ? getRedirection().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalMyAccountFragment(actionId=" + getActionId() + "){"
          + "redirection=" + getRedirection()
          + "}";
    }
  }

  /**
   * Opens subscriptions at a tab index; tabId defaults to 0 both in the Bundle and in getTabId, so
   * callers can omit it.
   */
  public static class ActionGlobalSubscriptionFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalSubscriptionFragment() {
    }

    @NonNull
    public ActionGlobalSubscriptionFragment setTabId(int tabId) {
      // The int is boxed into the map, and getArguments and getTabId unbox it with an int cast.
      this.arguments.put("tabId", tabId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("tabId")) {
        int tabId = (int) arguments.get("tabId");
        __result.putInt("tabId", tabId);
      } else {
        __result.putInt("tabId", 0);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_subscriptionFragment;
    }

    @SuppressWarnings("unchecked")
    public int getTabId() {
      // Without setTabId this yields 0; after setTabId(2) it yields 2.
      return arguments.containsKey("tabId") ? (int) arguments.get("tabId") : 0;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          // getClass is compared rather than instanceof, so this never equals the settings graph's
          // class of the same simple name, despite the same action id.
          return false;
      }
      ActionGlobalSubscriptionFragment that = (ActionGlobalSubscriptionFragment) object;
      // setTabId(0) and no call give the same getTabId and hashCode, but the two are not equal,
      // because key presence differs.
      if (arguments.containsKey("tabId") != that.arguments.containsKey("tabId")) {
        return false;
      }
      if (getTabId() != that.getTabId()) {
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
      result = 31 * result + getTabId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalSubscriptionFragment(actionId=" + getActionId() + "){"
          + "tabId=" + getTabId()
          + "}";
    }
  }

  /**
   * Opens the setlist screen, optionally with a SongItem; when none is set, the destination gets a
   * null value under the songItem key.
   */
  public static class ActionGlobalSetlistFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalSetlistFragment() {
    }

    @NonNull
    public ActionGlobalSetlistFragment setSongItem(@Nullable SongItem songItem) {
      this.arguments.put("songItem", songItem);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("songItem")) {
        SongItem songItem = (SongItem) arguments.get("songItem");
        // Same run-time choice of Parcelable or Serializable as for Redirection; a null item
        // stored through setSongItem goes through putParcelable.
        if (Parcelable.class.isAssignableFrom(SongItem.class) || songItem == null) {
          __result.putParcelable("songItem", Parcelable.class.cast(songItem));
        } else if (Serializable.class.isAssignableFrom(SongItem.class)) {
          __result.putSerializable("songItem", Serializable.class.cast(songItem));
        } else {
          throw new UnsupportedOperationException(SongItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An absent song item is still written under its key as null, so the destination always
        // finds the key.
        __result.putSerializable("songItem", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_setlistFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public SongItem getSongItem() {
      return (SongItem) arguments.get("songItem");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalSetlistFragment that = (ActionGlobalSetlistFragment) object;
      if (arguments.containsKey("songItem") != that.arguments.containsKey("songItem")) {
        return false;
      }
      if (getSongItem() != null ? !getSongItem().equals(that.getSongItem()) : that.getSongItem() != null) {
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
      result = 31 * result + (getSongItem() != null ? getSongItem().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalSetlistFragment(actionId=" + getActionId() + "){"
          + "songItem=" + getSongItem()
          + "}";
    }
  }

  /**
   * Opens a catalog playlist's content; the playlist is required and stored by the constructor, so
   * its key is always present.
   */
  public static class ActionGlobalPlaylistContentFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalPlaylistContentFragment(@NonNull CatalogPlaylist playlist) {
      // Rejects null at run time as well, because the annotation alone does not stop Java callers.
      if (playlist == null) {
        throw new IllegalArgumentException("Argument \"playlist\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("playlist", playlist);
    }

    @NonNull
    public ActionGlobalPlaylistContentFragment setPlaylist(@NonNull CatalogPlaylist playlist) {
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
      // Always true, since the constructor and the setter both store the key; playlist has no
      // default value.
      if (arguments.containsKey("playlist")) {
        CatalogPlaylist playlist = (CatalogPlaylist) arguments.get("playlist");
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

    @Override
    public int getActionId() {
      return R.id.action_global_playlistContentFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CatalogPlaylist getPlaylist() {
      return (CatalogPlaylist) arguments.get("playlist");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalPlaylistContentFragment that = (ActionGlobalPlaylistContentFragment) object;
      if (arguments.containsKey("playlist") != that.arguments.containsKey("playlist")) {
        return false;
      }
      // Playlists compare by CatalogPlaylist.equals, so two directions match only when that method
      // says the playlists are equal.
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
      result = 31 * result + (getPlaylist() != null ? getPlaylist().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalPlaylistContentFragment(actionId=" + getActionId() + "){"
          + "playlist=" + getPlaylist()
          + "}";
    }
  }

  /**
   * Opens the more-menu bottom sheet with a required MenuConfig, which reaches the sheet through
   * the Bundle.
   */
  public static class ActionGlobalMoreMenuBottomSheetDialogFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalMoreMenuBottomSheetDialogFragment(@NonNull MenuConfig menuConfig) {
      if (menuConfig == null) {
        throw new IllegalArgumentException("Argument \"menuConfig\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("menuConfig", menuConfig);
    }

    /**
     * Replaces the config on the same instance and returns it for chaining; null throws as in the
     * constructor.
     */
    @NonNull
    public ActionGlobalMoreMenuBottomSheetDialogFragment setMenuConfig(@NonNull MenuConfig menuConfig) {
      if (menuConfig == null) {
        throw new IllegalArgumentException("Argument \"menuConfig\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("menuConfig", menuConfig);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("menuConfig")) {
        MenuConfig menuConfig = (MenuConfig) arguments.get("menuConfig");
        if (Parcelable.class.isAssignableFrom(MenuConfig.class) || menuConfig == null) {
          __result.putParcelable("menuConfig", Parcelable.class.cast(menuConfig));
        } else if (Serializable.class.isAssignableFrom(MenuConfig.class)) {
          __result.putSerializable("menuConfig", Serializable.class.cast(menuConfig));
        } else {
          throw new UnsupportedOperationException(MenuConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_moreMenuBottomSheetDialogFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MenuConfig getMenuConfig() {
      return (MenuConfig) arguments.get("menuConfig");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalMoreMenuBottomSheetDialogFragment that = (ActionGlobalMoreMenuBottomSheetDialogFragment) object;
      if (arguments.containsKey("menuConfig") != that.arguments.containsKey("menuConfig")) {
        return false;
      }
      if (getMenuConfig() != null ? !getMenuConfig().equals(that.getMenuConfig()) : that.getMenuConfig() != null) {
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
      result = 31 * result + (getMenuConfig() != null ? getMenuConfig().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalMoreMenuBottomSheetDialogFragment(actionId=" + getActionId() + "){"
          + "menuConfig=" + getMenuConfig()
          + "}";
    }
  }

  /**
   * Opens one setlist by its long id, which is required and stored boxed as a Long.
   */
  public static class ActionGlobalSetlistContentFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalSetlistContentFragment(long setlistId) {
      this.arguments.put("setlistId", setlistId);
    }

    @NonNull
    public ActionGlobalSetlistContentFragment setSetlistId(long setlistId) {
      this.arguments.put("setlistId", setlistId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("setlistId")) {
        // The long cast unboxes the stored Long; the constructor sets the key, so this branch
        // always runs.
        long setlistId = (long) arguments.get("setlistId");
        __result.putLong("setlistId", setlistId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_setlistContentFragment;
    }

    @SuppressWarnings("unchecked")
    public long getSetlistId() {
      // Unboxes without a presence check, which holds because the constructor always stores the
      // id.
      return (long) arguments.get("setlistId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalSetlistContentFragment that = (ActionGlobalSetlistContentFragment) object;
      if (arguments.containsKey("setlistId") != that.arguments.containsKey("setlistId")) {
        return false;
      }
      if (getSetlistId() != that.getSetlistId()) {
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
      // Folds the 64-bit id into an int by xoring its high and low halves. Id 5 gives 5 ^ 0 = 5,
      // so result is 31*1+5 = 36 before it becomes 31*36 plus the action id.
      result = 31 * result + (int)(getSetlistId() ^ (getSetlistId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalSetlistContentFragment(actionId=" + getActionId() + "){"
          + "setlistId=" + getSetlistId()
          + "}";
    }
  }

  /**
   * Opens a song list for a required SongListRequest, the same type redirectOneLinks posts for
   * POPULAR and NEW links.
   */
  public static class ActionGlobalSongListFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalSongListFragment(@NonNull SongListRequest songListRequest) {
      if (songListRequest == null) {
        throw new IllegalArgumentException("Argument \"songListRequest\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("songListRequest", songListRequest);
    }

    @NonNull
    public ActionGlobalSongListFragment setSongListRequest(@NonNull SongListRequest songListRequest) {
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
      Bundle __result = new Bundle();
      if (arguments.containsKey("songListRequest")) {
        SongListRequest songListRequest = (SongListRequest) arguments.get("songListRequest");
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

    @Override
    public int getActionId() {
      return R.id.action_global_songListFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SongListRequest getSongListRequest() {
      // Never null in practice, because both the constructor and setSongListRequest refuse null
      // and the key is set at construction.
      return (SongListRequest) arguments.get("songListRequest");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalSongListFragment that = (ActionGlobalSongListFragment) object;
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
      int result = 1;
      result = 31 * result + (getSongListRequest() != null ? getSongListRequest().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalSongListFragment(actionId=" + getActionId() + "){"
          + "songListRequest=" + getSongListRequest()
          + "}";
    }
  }

  /**
   * Opens password recovery with a required email, unlike the settings graph's variant, where the
   * email may be null.
   */
  public static class ActionGlobalForgotPasswordFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalForgotPasswordFragment(@NonNull String email) {
      if (email == null) {
        throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("email", email);
    }

    @NonNull
    public ActionGlobalForgotPasswordFragment setEmail(@NonNull String email) {
      if (email == null) {
        throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("email", email);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("email")) {
        String email = (String) arguments.get("email");
        // Strings go straight into the Bundle with putString, without the Parcelable or
        // Serializable check.
        __result.putString("email", email);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_forgotPasswordFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEmail() {
      return (String) arguments.get("email");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalForgotPasswordFragment that = (ActionGlobalForgotPasswordFragment) object;
      if (arguments.containsKey("email") != that.arguments.containsKey("email")) {
        return false;
      }
      // Emails are compared with String.equals, so addresses that differ only in case make two
      // directions unequal.
      if (getEmail() != null ? !getEmail().equals(that.getEmail()) : that.getEmail() != null) {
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
      result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalForgotPasswordFragment(actionId=" + getActionId() + "){"
          + "email=" + getEmail()
          + "}";
    }
  }
}
