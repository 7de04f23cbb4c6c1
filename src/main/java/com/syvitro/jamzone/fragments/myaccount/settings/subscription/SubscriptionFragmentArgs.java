/*
 * Carries the one optional integer argument, tabId, for its screen and converts it between a
 * Bundle, a SavedStateHandle and plain Java. Values sit in an untyped map keyed by the string
 * "tabId". fromBundle and fromSavedStateHandle always store a value, using 0 when the key is
 * absent. toBundle and toSavedStateHandle apply the same 0 default when writing. The Builder fills
 * a map that build copies into a new instance.
 */
package com.syvitro.jamzone.fragments.myaccount.settings.subscription;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SubscriptionFragmentArgs implements NavArgs {
  /**
   * The unchecked casts below depend on the "tabId" entry only ever holding an Integer.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private SubscriptionFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SubscriptionFragmentArgs(@NonNull HashMap argumentsMap) {
    // Copying the entries means later setTabId calls on the Builder do not alter an instance
    // already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @RequiresApi(
      api = Build.VERSION_CODES.JELLY_BEAN_MR1
  )
  public static SubscriptionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SubscriptionFragmentArgs __result = new SubscriptionFragmentArgs();
    // The class loader is set before any key is read, so the bundle can unparcel its contents.
    bundle.setClassLoader(SubscriptionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("tabId")) {
      int tabId;
      tabId = bundle.getInt("tabId");
      __result.arguments.put("tabId", tabId);
    } else {
      // An absent key falls back to 0: a bundle holding tabId=2 gives getTabId()==2, while an
      // empty bundle gives 0.
      __result.arguments.put("tabId", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @RequiresApi(
      api = Build.VERSION_CODES.ICE_CREAM_SANDWICH
  )
  public static SubscriptionFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SubscriptionFragmentArgs __result = new SubscriptionFragmentArgs();
    if (savedStateHandle.contains("tabId")) {
      int tabId;
      // get returns a boxed value that is unboxed into the int here, so the entry must be an
      // Integer.
      tabId = savedStateHandle.get("tabId");
      __result.arguments.put("tabId", tabId);
    } else {
      __result.arguments.put("tabId", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getTabId() {
    return (int) arguments.get("tabId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Because of the same 0 default, fromBundle(toBundle()) keeps the value and always yields the
    // key.
    if (arguments.containsKey("tabId")) {
      int tabId;
      tabId = (int) arguments.get("tabId");
      __result.putInt("tabId", tabId);
    } else {
      __result.putInt("tabId", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @RequiresApi(
      api = Build.VERSION_CODES.ICE_CREAM_SANDWICH
  )
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("tabId")) {
      int tabId;
      tabId = (int) arguments.get("tabId");
      __result.set("tabId", tabId);
    } else {
      __result.set("tabId", 0);
    }
    return __result;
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
    SubscriptionFragmentArgs that = (SubscriptionFragmentArgs) object;
    // Presence of the key is compared before the values are.
    if (arguments.containsKey("tabId") != that.arguments.containsKey("tabId")) {
      return false;
    }
    if (getTabId() != that.getTabId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For tabId 2 the hash is 31 * 1 + 2 = 33, so equal arguments hash equally.
    result = 31 * result + getTabId();
    return result;
  }

  @Override
  public String toString() {
    return "SubscriptionFragmentArgs{"
        + "tabId=" + getTabId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(SubscriptionFragmentArgs original) {
      // Starts from a copy of the original's entries, so setting a value here leaves the original
      // untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public SubscriptionFragmentArgs build() {
      SubscriptionFragmentArgs result = new SubscriptionFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setTabId(int tabId) {
      // Returns this so setters can be chained before build.
      this.arguments.put("tabId", tabId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getTabId() {
      return (int) arguments.get("tabId");
    }
  }
}
