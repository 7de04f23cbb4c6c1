/*
 * Holds the one navigation argument of the account screen, a non-null Redirection under the key
 * "redirection", which defaults to Redirection.MY_INFO when not supplied. fromBundle and
 * fromSavedStateHandle read it in: they substitute the default for a missing key and throw
 * IllegalArgumentException for a key present with null. toBundle and toSavedStateHandle write it
 * back out. The nested Builder edits a copy of the map and produces a new instance through build.
 */
package com.syvitro.jamzone.fragments.myaccount;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class MyAccountFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name. Instances made by fromBundle or fromSavedStateHandle always contain
   * the key with a non-null value.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unused")
  private MyAccountFragmentArgs() {
  }

  private MyAccountFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MyAccountFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MyAccountFragmentArgs __result = new MyAccountFragmentArgs();
    // Set before reading so that the stored Redirection is resolved through this app's class
    // loader when the bundle is unparcelled.
    bundle.setClassLoader(MyAccountFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("redirection")) {
      if (Parcelable.class.isAssignableFrom(Redirection.class) || Serializable.class.isAssignableFrom(Redirection.class)) {
        Redirection redirection = (Redirection) bundle.get("redirection");
        // The default applies only when the key is absent. An explicit null is rejected rather
        // than replaced.
        if (redirection == null) {
          throw new IllegalArgumentException("Argument \"redirection\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("redirection", redirection);
      } else {
        throw new UnsupportedOperationException(Redirection.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // For example, fromBundle(new Bundle()).getRedirection() returns Redirection.MY_INFO.
      __result.arguments.put("redirection", Redirection.MY_INFO);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MyAccountFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MyAccountFragmentArgs __result = new MyAccountFragmentArgs();
    if (savedStateHandle.contains("redirection")) {
      // Unchecked generic read, so a value of another type fails with ClassCastException here,
      // before the null test.
      Redirection redirection = savedStateHandle.get("redirection");
      if (redirection == null) {
        throw new IllegalArgumentException("Argument \"redirection\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("redirection", redirection);
    } else {
      __result.arguments.put("redirection", Redirection.MY_INFO);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Redirection getRedirection() {
    return (Redirection) arguments.get("redirection");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("redirection")) {
      Redirection redirection = (Redirection) arguments.get("redirection");
      if (Parcelable.class.isAssignableFrom(Redirection.class) || redirection == null) {
        __result.putParcelable("redirection", Parcelable.class.cast(redirection));
      } else if (Serializable.class.isAssignableFrom(Redirection.class)) {
        __result.putSerializable("redirection", Serializable.class.cast(redirection));
      } else {
        throw new UnsupportedOperationException(Redirection.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Reached for args from a Builder on which setRedirection was never called. The written
      // bundle then carries the default MY_INFO, which fromBundle reads back unchanged.
      __result.putSerializable("redirection", Redirection.MY_INFO);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("redirection")) {
      Redirection redirection = (Redirection) arguments.get("redirection");
      if (Parcelable.class.isAssignableFrom(Redirection.class) || redirection == null) {
        __result.set("redirection", Parcelable.class.cast(redirection));
      } else if (Serializable.class.isAssignableFrom(Redirection.class)) {
        __result.set("redirection", Serializable.class.cast(redirection));
      } else {
        throw new UnsupportedOperationException(Redirection.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Same default as toBundle, so both outputs agree when the key is missing.
      __result.set("redirection", Redirection.MY_INFO);
    }
    return __result;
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
    MyAccountFragmentArgs that = (MyAccountFragmentArgs) object;
    // Key presence is compared before the values. An empty Builder's result is therefore not equal
    // to any instance from fromBundle or fromSavedStateHandle, which always hold the key.
    if (arguments.containsKey("redirection") != that.arguments.containsKey("redirection")) {
      return false;
    }
    if (getRedirection() != null ? !getRedirection().equals(that.getRedirection()) : that.getRedirection() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses the value only, giving 31 * 1 + hash, or 31 when no redirection is stored.
    result = 31 * result + (getRedirection() != null ? getRedirection().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MyAccountFragmentArgs{"
        + "redirection=" + getRedirection()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    /**
     * Starts from a copy of the original's map, so changes here leave the original unchanged.
     */
    public Builder(@NonNull MyAccountFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MyAccountFragmentArgs build() {
      MyAccountFragmentArgs result = new MyAccountFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setRedirection(@NonNull Redirection redirection) {
      // The @NonNull annotation is not enforced at runtime, so null is rejected here explicitly.
      if (redirection == null) {
        throw new IllegalArgumentException("Argument \"redirection\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("redirection", redirection);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Redirection getRedirection() {
      return (Redirection) arguments.get("redirection");
    }
  }
}
