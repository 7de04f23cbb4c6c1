/*
 * Holds the one required argument of the setlist content screen, a long setlistId, and moves it
 * between a Bundle, a SavedStateHandle and a Builder. fromBundle and fromSavedStateHandle copy the
 * value into a private map and throw IllegalArgumentException when it is absent. toBundle and
 * toSavedStateHandle write the value back out. Builder keeps its own map, and build hands it to
 * the private constructor, which copies it again, so changing a Builder afterwards does not affect
 * objects already built.
 */
package com.syvitro.jamzone.fragments.library.setlist.content;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SetlistContentFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by "setlistId"; every public way of creating an instance fills this key.
   */
  private final HashMap arguments = new HashMap();

  private SetlistContentFragmentArgs() {
  }

  private SetlistContentFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SetlistContentFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SetlistContentFragmentArgs __result = new SetlistContentFragmentArgs();
    // Sets the class loader before any value is read, so that the bundle can unpack its contents.
    bundle.setClassLoader(SetlistContentFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("setlistId")) {
      long setlistId;
      setlistId = bundle.getLong("setlistId");
      __result.arguments.put("setlistId", setlistId);
    } else {
      // A missing id is treated as an error because the argument has no default value.
      throw new IllegalArgumentException("Required argument \"setlistId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SetlistContentFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SetlistContentFragmentArgs __result = new SetlistContentFragmentArgs();
    if (savedStateHandle.contains("setlistId")) {
      long setlistId;
      // The stored object is cast to long, so a value of another boxed type, such as Integer,
      // fails with ClassCastException.
      setlistId = (long) savedStateHandle.get("setlistId");
      __result.arguments.put("setlistId", setlistId);
    } else {
      throw new IllegalArgumentException("Required argument \"setlistId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public long getSetlistId() {
    // Unboxes the stored value; this cannot fail for instances made through the public factories
    // or the Builder, since they always store the key.
    return (long) arguments.get("setlistId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes the key only when it is present, so the output bundle is empty rather than holding a
    // placeholder.
    if (arguments.containsKey("setlistId")) {
      long setlistId = (long) arguments.get("setlistId");
      __result.putLong("setlistId", setlistId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("setlistId")) {
      long setlistId = (long) arguments.get("setlistId");
      __result.set("setlistId", setlistId);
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
    SetlistContentFragmentArgs that = (SetlistContentFragmentArgs) object;
    // Presence is checked first so that getSetlistId is compared only when both sides hold a
    // value.
    if (arguments.containsKey("setlistId") != that.arguments.containsKey("setlistId")) {
      return false;
    }
    if (getSetlistId() != that.getSetlistId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit id into an int by XORing its high and low halves. For example, id 5 gives 5
    // ^ 0 = 5, and the result is 31 * 1 + 5 = 36.
    result = 31 * result + (int)(getSetlistId() ^ (getSetlistId() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "SetlistContentFragmentArgs{"
        + "setlistId=" + getSetlistId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(long setlistId) {
      this.arguments.put("setlistId", setlistId);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull SetlistContentFragmentArgs original) {
      // Copies the other instance's map, so later setter calls leave that instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public SetlistContentFragmentArgs build() {
      SetlistContentFragmentArgs result = new SetlistContentFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setSetlistId(long setlistId) {
      this.arguments.put("setlistId", setlistId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public long getSetlistId() {
      // Reads the Builder's current value; it always exists because both constructors store it.
      return (long) arguments.get("setlistId");
    }
  }
}
