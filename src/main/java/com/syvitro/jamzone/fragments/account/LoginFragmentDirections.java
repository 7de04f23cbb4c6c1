/*
 * Builds the navigation actions available from the login screen. The action to account creation is
 * its own class. It keeps the email and password in a map, checks both for null, and turns them
 * into a Bundle when the navigation asks for its arguments. Every other method forwards to
 * MainNavGraphDirections and returns its result unchanged.
 */
package com.syvitro.jamzone.fragments.account;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.syvitro.jamzone.MainNavGraphDirections;
import com.syvitro.jamzone.R;
import com.syvitro.jamzone.fragments.SongListRequest;
import com.syvitro.jamzone.fragments.myaccount.Redirection;
import com.syvitro.jamzone.model.CatalogPlaylist;
import com.syvitro.jamzone.model.SongItem;
import com.syvitro.jamzone.ui.moremenu.MenuConfig;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation actions from the login screen: the local action to account creation (carrying the typed e-mail and
 * password) and the global actions of the main graph.
 */
public class LoginFragmentDirections {
  /**
   * Only static factories; never instantiated.
   */
  private LoginFragmentDirections() {
  }

  @NonNull
  public static ActionLoginFragmentToCreateAccountFragment actionLoginFragmentToCreateAccountFragment(@NonNull String email, @NonNull String password) {
    return new ActionLoginFragmentToCreateAccountFragment(email, password);
  }

  /**
   * Argument-less global actions are returned as plain NavDirections.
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
  public static NavDirections actionGlobalLatencyDialog() {
    return MainNavGraphDirections.actionGlobalLatencyDialog();
  }

  @NonNull
  public static NavDirections actionGlobalCreateSetlistDialogFragment() {
    return MainNavGraphDirections.actionGlobalCreateSetlistDialogFragment();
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
  public static NavDirections actionGlobalMyInstrumentSettingsFragment() {
    return MainNavGraphDirections.actionGlobalMyInstrumentSettingsFragment();
  }

  /**
   * The global actions from here on return the main graph's own action types, so callers keep that
   * type's methods.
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
  public static MainNavGraphDirections.ActionGlobalSubscriptionFragment actionGlobalSubscriptionFragment() {
    return MainNavGraphDirections.actionGlobalSubscriptionFragment();
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalSetlistFragment actionGlobalSetlistFragment() {
    return MainNavGraphDirections.actionGlobalSetlistFragment();
  }

  /**
   * The argument is passed straight through; any checks on it happen in MainNavGraphDirections.
   */
  @NonNull
  public static MainNavGraphDirections.ActionGlobalPlaylistContentFragment actionGlobalPlaylistContentFragment(@NonNull CatalogPlaylist playlist) {
    return MainNavGraphDirections.actionGlobalPlaylistContentFragment(playlist);
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalMoreMenuBottomSheetDialogFragment actionGlobalMoreMenuBottomSheetDialogFragment(@NonNull MenuConfig menuConfig) {
    return MainNavGraphDirections.actionGlobalMoreMenuBottomSheetDialogFragment(menuConfig);
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalSetlistContentFragment actionGlobalSetlistContentFragment(long setlistId) {
    return MainNavGraphDirections.actionGlobalSetlistContentFragment(setlistId);
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalSongListFragment actionGlobalSongListFragment(@NonNull SongListRequest songListRequest) {
    return MainNavGraphDirections.actionGlobalSongListFragment(songListRequest);
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalForgotPasswordFragment actionGlobalForgotPasswordFragment(@NonNull String email) {
    return MainNavGraphDirections.actionGlobalForgotPasswordFragment(email);
  }

  public static class ActionLoginFragmentToCreateAccountFragment implements NavDirections {
    /**
     * Raw map from argument name to value; only the constructor and the two setters write to it,
     * always with non-null strings under email or password.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Checks and stores email before password, so with both null the error names email.
     */
    private ActionLoginFragmentToCreateAccountFragment(@NonNull String email, @NonNull String password) {
      if (email == null) {
        throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("email", email);
      if (password == null) {
        throw new IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("password", password);
    }

    @NonNull
    public ActionLoginFragmentToCreateAccountFragment setEmail(@NonNull String email) {
      if (email == null) {
        throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("email", email);
      return this;
    }

    @NonNull
    public ActionLoginFragmentToCreateAccountFragment setPassword(@NonNull String password) {
      if (password == null) {
        throw new IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("password", password);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle on each call, filled with putString under the key names email and password,
      // which a reader of the Bundle must use exactly.
      Bundle __result = new Bundle();
      // Both keys are always set, so both entries are always written.
      if (arguments.containsKey("email")) {
        String email = (String) arguments.get("email");
        __result.putString("email", email);
      }
      if (arguments.containsKey("password")) {
        String password = (String) arguments.get("password");
        __result.putString("password", password);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The same for every instance; it names this action in the navigation graph.
      return R.id.action_loginFragment_to_createAccountFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEmail() {
      // Unchecked cast; the map only ever holds a non-null String here.
      return (String) arguments.get("email");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPassword() {
      return (String) arguments.get("password");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLoginFragmentToCreateAccountFragment that = (ActionLoginFragmentToCreateAccountFragment) object;
      if (arguments.containsKey("email") != that.arguments.containsKey("email")) {
        return false;
      }
      if (getEmail() != null ? !getEmail().equals(that.getEmail()) : that.getEmail() != null) {
        return false;
      }
      if (arguments.containsKey("password") != that.arguments.containsKey("password")) {
        return false;
      }
      if (getPassword() != null ? !getPassword().equals(that.getPassword()) : that.getPassword() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds email, password and action id with the factor 31; for email a and password b it
      // gives 31*(31*(31+97)+98) + actionId = 126046 + actionId.
      int result = 1;
      result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
      result = 31 * result + (getPassword() != null ? getPassword().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Format: the action id, then each argument as stored.
     */
    @Override
    public String toString() {
      return "ActionLoginFragmentToCreateAccountFragment(actionId=" + getActionId() + "){"
          + "email=" + getEmail()
          + ", password=" + getPassword()
          + "}";
    }
  }
}
