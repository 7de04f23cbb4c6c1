/*
 * Supplies the navigation actions available from the setlist screen as NavDirections objects. One
 * action is local: it carries a required long setlistId and its own action ID, and
 * actionSetlistFragmentToSetlistContentFragment builds it. Every other method is a pass-through
 * that returns whatever the same-named method of MainNavGraphDirections returns, so the argument
 * rules for those live there. Callers hand the returned object to navigation, which reads
 * getActionId and getArguments from it.
 */
package com.syvitro.jamzone.fragments.library.setlist.setlist;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.syvitro.jamzone.MainNavGraphDirections;
import com.syvitro.jamzone.R;
import com.syvitro.jamzone.fragments.SongListRequest;
import com.syvitro.jamzone.model.CatalogPlaylist;
import com.syvitro.jamzone.ui.moremenu.MenuConfig;

import java.util.HashMap;

/**
 * Static-only holder; the private constructor keeps it from being instantiated.
 */
public class SetlistFragmentDirections {
  private SetlistFragmentDirections() {
  }

  /**
   * setlistId is required here, so the returned action always holds a value under "setlistId".
   */
  @NonNull
  public static ActionSetlistFragmentToSetlistContentFragment actionSetlistFragmentToSetlistContentFragment(
      long setlistId) {
    return new ActionSetlistFragmentToSetlistContentFragment(setlistId);
  }

  /**
   * From here to the nested class, each method delegates unchanged to MainNavGraphDirections.
   * actionGlobalSetlistContentFragment takes the same setlistId as the local action, but it
   * returns that class's action with that class's action ID, not
   * R.id.action_setlistFragment_to_setlistContentFragment.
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
      @NonNull CatalogPlaylist playlist) {
    return MainNavGraphDirections.actionGlobalPlaylistContentFragment(playlist);
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalSetlistFragment actionGlobalSetlistFragment() {
    return MainNavGraphDirections.actionGlobalSetlistFragment();
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalMoreMenuBottomSheetDialogFragment actionGlobalMoreMenuBottomSheetDialogFragment(
      @NonNull MenuConfig menuConfig) {
    return MainNavGraphDirections.actionGlobalMoreMenuBottomSheetDialogFragment(menuConfig);
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalSetlistContentFragment actionGlobalSetlistContentFragment(
      long setlistId) {
    return MainNavGraphDirections.actionGlobalSetlistContentFragment(setlistId);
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
      @NonNull SongListRequest request) {
    return MainNavGraphDirections.actionGlobalSongListFragment(request);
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
      @NonNull String username) {
    return MainNavGraphDirections.actionGlobalForgotPasswordFragment(username);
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
   * Mutable action object whose ID is fixed, while setlistId can be replaced after creation.
   */
  public static class ActionSetlistFragmentToSetlistContentFragment implements NavDirections {
    /**
     * Holds the id boxed as a Long. The constructor always fills it and nothing removes it.
     */
    private final HashMap arguments = new HashMap();

    private ActionSetlistFragmentToSetlistContentFragment(long setlistId) {
      this.arguments.put("setlistId", setlistId);
    }

    /**
     * Overwrites the id on this same instance and returns it for chaining, so every holder of the
     * object sees the new value.
     */
    @NonNull
    public ActionSetlistFragmentToSetlistContentFragment setSetlistId(long setlistId) {
      this.arguments.put("setlistId", setlistId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true given the constructor, so the bundle always carries setlistId as a long.
      if (arguments.containsKey("setlistId")) {
        long setlistId = (long) arguments.get("setlistId");
        __result.putLong("setlistId", setlistId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_setlistFragment_to_setlistContentFragment;
    }

    @SuppressWarnings("unchecked")
    public long getSetlistId() {
      // Unboxes the stored Long. The key is always present, so this never meets a null.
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
      @SuppressWarnings("unchecked")
      ActionSetlistFragmentToSetlistContentFragment that = (ActionSetlistFragmentToSetlistContentFragment) object;
      if (arguments.containsKey("setlistId") != that.arguments.containsKey("setlistId")) {
        return false;
      }
      // Compares primitive longs, so equal ids match regardless of boxing identity.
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
      // Folds the 64-bit id into an int by XORing its high and low halves. For setlistId
      // 4294967297 (high half 1, low half 1) the fold gives 0, so the result becomes 31 * 31 +
      // actionId = 961 + actionId.
      result = 31 * result + (int)(getSetlistId() ^ (getSetlistId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSetlistFragmentToSetlistContentFragment(actionId=" + getActionId() + "){"
          + "setlistId=" + getSetlistId()
          + "}";
    }
  }
}
