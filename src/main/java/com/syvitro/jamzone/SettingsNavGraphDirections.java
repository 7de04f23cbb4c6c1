/*
 * Builds NavDirections for the global actions of the settings graph in the same way as
 * MainNavGraphDirections. Argument-free actions become ActionOnlyNavDirections. Nested classes
 * keep their arguments in a name-keyed HashMap, turn them into a Bundle in getArguments, and
 * compare them together with the action id. Several factories match main-graph ones and resolve to
 * the same R.id values, e.g. actionGlobalMyInformationsFragment and actionGlobalLatencyDialog,
 * while the account actions here take nullable strings.
 */
package com.syvitro.jamzone;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.syvitro.jamzone.R;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Global actions of settings_nav_graph (res/xml/settings_nav_graph.xml), the tablet settings panel.
 */
public class SettingsNavGraphDirections {
  /**
   * Private, so only the static factories are used.
   */
  private SettingsNavGraphDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalMyInformationsFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_myInformationsFragment);
  }

  @NonNull
  public static NavDirections actionGlobalPlayerSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_playerSettingsFragment);
  }

  @NonNull
  public static NavDirections actionGlobalSetlistSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_setlistSettingsFragment);
  }

  @NonNull
  public static NavDirections actionGlobalChangePasswordFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_changePasswordFragment);
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment3() {
    return new ActionOnlyNavDirections(R.id.action_global_loginFragment3);
  }

  /**
   * Both strings are nullable and passed straight to the constructor, which stores them even when
   * null.
   */
  @NonNull
  public static ActionGlobalCreateAccountFragment2 actionGlobalCreateAccountFragment2(@Nullable String email, @Nullable String password) {
    return new ActionGlobalCreateAccountFragment2(email, password);
  }

  @NonNull
  public static NavDirections actionGlobalMixerSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_mixerSettingsFragment);
  }

  @NonNull
  public static ActionGlobalSubscriptionFragment actionGlobalSubscriptionFragment() {
    return new ActionGlobalSubscriptionFragment();
  }

  @NonNull
  public static ActionGlobalForgotPasswordFragment3 actionGlobalForgotPasswordFragment3(@Nullable String email) {
    // Unlike the main graph's forgot-password factory, this one accepts null and runs no check.
    return new ActionGlobalForgotPasswordFragment3(email);
  }

  @NonNull
  public static NavDirections actionGlobalDeleteAccountFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_deleteAccountFragment);
  }

  @NonNull
  public static NavDirections actionGlobalMyInstrumentSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_myInstrumentSettingsFragment);
  }

  @NonNull
  public static NavDirections actionGlobalAudioSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_audioSettingsFragment);
  }

  @NonNull
  public static NavDirections actionGlobalLatencyDialog() {
    return new ActionOnlyNavDirections(R.id.action_global_latencyDialog);
  }

  /**
   * Opens account creation with an optional email and password; both keys exist from construction
   * on, so the Bundle always carries both, possibly as null.
   */
  public static class ActionGlobalCreateAccountFragment2 implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalCreateAccountFragment2(@Nullable String email, @Nullable String password) {
      this.arguments.put("email", email);
      this.arguments.put("password", password);
    }

    @NonNull
    public ActionGlobalCreateAccountFragment2 setEmail(@Nullable String email) {
      this.arguments.put("email", email);
      return this;
    }

    @NonNull
    public ActionGlobalCreateAccountFragment2 setPassword(@Nullable String password) {
      this.arguments.put("password", password);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true, as the constructor stores both keys.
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
      return R.id.action_global_createAccountFragment2;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getEmail() {
      return (String) arguments.get("email");
    }

    @SuppressWarnings("unchecked")
    @Nullable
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
      ActionGlobalCreateAccountFragment2 that = (ActionGlobalCreateAccountFragment2) object;
      // Compares email, then password, each by key presence and String.equals, and finally the
      // action id.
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
      int result = 1;
      // Both argument hashes are folded in order before the id, so swapping the email and password
      // values changes the hash. With hashes e and p, result is 31*(31*(31+e)+p) plus the action
      // id.
      result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
      result = 31 * result + (getPassword() != null ? getPassword().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalCreateAccountFragment2(actionId=" + getActionId() + "){"
          + "email=" + getEmail()
          + ", password=" + getPassword()
          + "}";
    }
  }

  /**
   * A separate type from the main graph's ActionGlobalSubscriptionFragment, with the same tabId
   * default of 0 and the same action id; because equals checks getClass, an instance of one never
   * equals one of the other.
   */
  public static class ActionGlobalSubscriptionFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalSubscriptionFragment() {
    }

    @NonNull
    public ActionGlobalSubscriptionFragment setTabId(int tabId) {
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
      // Returns 0 when setTabId was never called, matching the Bundle default.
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
      ActionGlobalSubscriptionFragment that = (ActionGlobalSubscriptionFragment) object;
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
   * Opens password recovery with a nullable email, stored at construction so the email key is
   * always in the Bundle, as a null string when none was given.
   */
  public static class ActionGlobalForgotPasswordFragment3 implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalForgotPasswordFragment3(@Nullable String email) {
      this.arguments.put("email", email);
    }

    @NonNull
    public ActionGlobalForgotPasswordFragment3 setEmail(@Nullable String email) {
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
        __result.putString("email", email);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_forgotPasswordFragment3;
    }

    @SuppressWarnings("unchecked")
    @Nullable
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
      ActionGlobalForgotPasswordFragment3 that = (ActionGlobalForgotPasswordFragment3) object;
      if (arguments.containsKey("email") != that.arguments.containsKey("email")) {
        return false;
      }
      // Two directions made with null emails are equal, as both key presence and value match.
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
      // A null email adds 0, so such a direction hashes to 31*31 = 961 plus the action id.
      result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalForgotPasswordFragment3(actionId=" + getActionId() + "){"
          + "email=" + getEmail()
          + "}";
    }
  }
}
