/*
 * Holds the one optional navigation argument, a SongItem under the key "songItem", and converts it
 * to and from a Bundle and a SavedStateHandle. A fragment's incoming arguments are read with
 * fromBundle or fromSavedStateHandle, and both put the key even when the value is absent. The
 * nested Builder starts empty or from a copy of existing args, and build freezes it into a new
 * instance. toBundle and toSavedStateHandle reverse the conversion, and equals and hashCode
 * compare two argument sets by value.
 */
package com.syvitro.jamzone.fragments.library.setlist.setlist;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.syvitro.jamzone.model.SongItem;

import java.io.Serializable;
import java.util.HashMap;

public class SetlistFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. The key may be present with a null value, and equals treats
   * that differently from the key being missing.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unused")
  private SetlistFragmentArgs() {
  }

  /**
   * Copies the builder's map, so later setSongItem calls on that builder do not change args
   * already built.
   */
  private SetlistFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SetlistFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SetlistFragmentArgs __result = new SetlistFragmentArgs();
    // Set before reading so that a parcelled SongItem inside the bundle is resolved through this
    // app's class loader.
    bundle.setClassLoader(SetlistFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("songItem")) {
      // The type test does not depend on the bundle. If SongItem implements neither interface, any
      // bundle holding the key throws here.
      if (Parcelable.class.isAssignableFrom(SongItem.class) || Serializable.class.isAssignableFrom(SongItem.class)) {
        SongItem songItem = (SongItem) bundle.get("songItem");
        __result.arguments.put("songItem", songItem);
      } else {
        throw new UnsupportedOperationException(SongItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key becomes an explicit null, so getSongItem returns null rather than failing.
      __result.arguments.put("songItem", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SetlistFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SetlistFragmentArgs __result = new SetlistFragmentArgs();
    if (savedStateHandle.contains("songItem")) {
      // The generic get is unchecked, so a stored value of another type fails with
      // ClassCastException on this assignment.
      SongItem songItem = savedStateHandle.get("songItem");
      __result.arguments.put("songItem", songItem);
    } else {
      __result.arguments.put("songItem", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public SongItem getSongItem() {
    return (SongItem) arguments.get("songItem");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("songItem")) {
      SongItem songItem = (SongItem) arguments.get("songItem");
      // A null value takes this branch whatever SongItem implements, since casting null always
      // succeeds.
      if (Parcelable.class.isAssignableFrom(SongItem.class) || songItem == null) {
        __result.putParcelable("songItem", Parcelable.class.cast(songItem));
      } else if (Serializable.class.isAssignableFrom(SongItem.class)) {
        __result.putSerializable("songItem", Serializable.class.cast(songItem));
      } else {
        throw new UnsupportedOperationException(SongItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Reached only for args from a Builder whose map never received the key. The bundle still
      // gets the key, with null.
      __result.putSerializable("songItem", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("songItem")) {
      SongItem songItem = (SongItem) arguments.get("songItem");
      if (Parcelable.class.isAssignableFrom(SongItem.class) || songItem == null) {
        __result.set("songItem", Parcelable.class.cast(songItem));
      } else if (Serializable.class.isAssignableFrom(SongItem.class)) {
        __result.set("songItem", Serializable.class.cast(songItem));
      } else {
        throw new UnsupportedOperationException(SongItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("songItem", null);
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
    SetlistFragmentArgs that = (SetlistFragmentArgs) object;
    // Key presence counts here. new Builder().build() and fromBundle(new Bundle()) both return
    // null from getSongItem, but they are unequal because only the second holds the key.
    if (arguments.containsKey("songItem") != that.arguments.containsKey("songItem")) {
      return false;
    }
    if (getSongItem() != null ? !getSongItem().equals(that.getSongItem()) : that.getSongItem() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With no song item this yields 31 * 1 + 0 = 31.
    result = 31 * result + (getSongItem() != null ? getSongItem().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SetlistFragmentArgs{"
        + "songItem=" + getSongItem()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(@NonNull SetlistFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SetlistFragmentArgs build() {
      SetlistFragmentArgs result = new SetlistFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setSongItem(@Nullable SongItem songItem) {
      this.arguments.put("songItem", songItem);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public SongItem getSongItem() {
      return (SongItem) arguments.get("songItem");
    }
  }
}
