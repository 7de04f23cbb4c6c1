/*
 * Supplies the navigation actions available from the account screen as NavDirections objects. Most
 * local actions carry no arguments and are returned as ActionOnlyNavDirections holding just an
 * action ID. The action to the subscription screen is its own class, with an optional int tabId
 * that defaults to 0. The remaining methods pass straight through to the same-named methods of
 * MainNavGraphDirections, and navigation reads getActionId and getArguments from whichever object
 * is returned.
 */
package com.syvitro.jamzone.fragments.myaccount;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.syvitro.jamzone.MainNavGraphDirections;
import com.syvitro.jamzone.R;
import com.syvitro.jamzone.fragments.SongListRequest;
import com.syvitro.jamzone.model.CatalogPlaylist;
import com.syvitro.jamzone.ui.moremenu.MenuConfig;

import java.util.HashMap;

public class MyAccountFragmentDirections {
  private MyAccountFragmentDirections() {
  }

  /**
   * Each argument-free local action returns a fresh ActionOnlyNavDirections whose arguments bundle
   * is empty; only the R.id constant differs between them.
   */
  @NonNull
  public static NavDirections actionMyAccountFragmentToMyInformationsFragment() {
    return new ActionOnlyNavDirections(R.id.action_myAccountFragment_to_myInformationsFragment);
  }

  @NonNull
  public static NavDirections actionMyAccountFragmentToPlayerSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_my_account_fragment_to_playerSettingsFragment);
  }

  @NonNull
  public static NavDirections actionMyAccountFragmentToTrackMixDialog() {
    return new ActionOnlyNavDirections(R.id.action_my_account_fragment_to_trackMixDialog);
  }

  @NonNull
  public static NavDirections actionMyAccountFragmentToLatencyDialog() {
    return new ActionOnlyNavDirections(R.id.action_my_account_fragment_to_latencyDialog);
  }

  @NonNull
  public static NavDirections actionMyAccountFragmentToSetlistSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_my_account_fragment_to_setlistSettingsFragment);
  }

  @NonNull
  public static NavDirections actionMyAccountFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_my_account_fragment_to_loginFragment);
  }

  @NonNull
  public static NavDirections actionMyAccountFragmentToMixerSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_my_account_fragment_to_mixerSettingsFragment);
  }

  /**
   * The subscription action takes no required argument, so it starts with an empty map. tabId is
   * added, if at all, through setTabId on the result.
   */
  @NonNull
  public static ActionMyAccountFragmentToSubscriptionFragment actionMyAccountFragmentToSubscriptionFragment(
      ) {
    return new ActionMyAccountFragmentToSubscriptionFragment();
  }

  @NonNull
  public static NavDirections actionMyAccountFragmentToMyInstrumentSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_my_account_fragment_to_myInstrumentSettingsFragment);
  }

  @NonNull
  public static NavDirections actionMyAccountFragmentToAudioSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_my_account_fragment_to_audioSettingsFragment);
  }

  /**
   * From here to the nested class, each method returns the MainNavGraphDirections object
   * unchanged. Several share a name suffix with a local action above (Login, LatencyDialog,
   * SubscriptionFragment among them), but they carry that class's action IDs instead of this
   * fragment's.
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
   * Mutable action to the subscription screen; its only argument is the optional tabId.
   */
  public static class ActionMyAccountFragmentToSubscriptionFragment implements NavDirections {
    /**
     * Empty until setTabId is called. getArguments and getTabId both read a missing key as 0.
     */
    private final HashMap arguments = new HashMap();

    private ActionMyAccountFragmentToSubscriptionFragment() {
    }

    /**
     * Changes this instance in place and returns it, so calls can be chained straight off the
     * factory method.
     */
    @NonNull
    public ActionMyAccountFragmentToSubscriptionFragment setTabId(int tabId) {
      this.arguments.put("tabId", tabId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The bundle always gets a tabId: the stored value when set, otherwise 0.
      if (arguments.containsKey("tabId")) {
        // Unboxes the stored Integer. setTabId only ever stores a non-null int, so this never
        // meets null.
        int tabId = (int) arguments.get("tabId");
        __result.putInt("tabId", tabId);
      } else {
        __result.putInt("tabId", 0);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The ID is fixed for the class and setTabId never changes it, so equals in effect compares
      // tabId.
      return R.id.action_my_account_fragment_to_subscriptionFragment;
    }

    @SuppressWarnings("unchecked")
    public int getTabId() {
      // Same default as getArguments, so getTabId() and getArguments().getInt("tabId") always
      // agree.
      return arguments.containsKey("tabId") ? (int) arguments.get("tabId") : 0;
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
      ActionMyAccountFragmentToSubscriptionFragment that = (ActionMyAccountFragmentToSubscriptionFragment) object;
      // Presence is compared before value. An action with setTabId(0) and one never given a tab
      // both report tabId 0 and write 0 to the bundle, yet they compare unequal here.
      if (arguments.containsKey("tabId") != that.arguments.containsKey("tabId")) {
        return false;
      }
      // Reached only when both have the key or both lack it. In the second case both getTabId
      // calls return 0.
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
      // Hashes from getTabId, so key presence is ignored. With no tab set, the first step gives 31
      // * 1 + 0 = 31, then 31 * 31 + actionId = 961 + actionId.
      result = 31 * result + getTabId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMyAccountFragmentToSubscriptionFragment(actionId=" + getActionId() + "){"
          + "tabId=" + getTabId()
          + "}";
    }
  }
}
