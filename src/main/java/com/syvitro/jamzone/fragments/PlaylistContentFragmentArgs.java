/*
 * Carries the single required CatalogPlaylist argument for the playlist content screen and
 * converts it between a private map, an Android Bundle and a SavedStateHandle. Instances come only
 * from fromBundle, fromSavedStateHandle or Builder.build, and each path rejects a missing or null
 * playlist, so every instance holds a non-null playlist under the key "playlist". toBundle and
 * toSavedStateHandle write the value back under that same key, so a Bundle from toBundle can be
 * read again by fromBundle. equals, hashCode and toString all read the value through getPlaylist.
 */
package com.syvitro.jamzone.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.syvitro.jamzone.model.CatalogPlaylist;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unused")
public class PlaylistContentFragmentArgs implements NavArgs {
  @NonNull
  private final HashMap arguments = new HashMap();

  private PlaylistContentFragmentArgs() {
  }

  private PlaylistContentFragmentArgs(@NonNull HashMap argumentsMap) {
    // putAll copies the entries into this instance's own map, so later setPlaylist calls on the
    // Builder that passed argumentsMap do not change the built args; the playlist object itself is
    // shared.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PlaylistContentFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PlaylistContentFragmentArgs __result = new PlaylistContentFragmentArgs();
    // Sets the class loader so the Bundle can rebuild app classes such as CatalogPlaylist when it
    // unmarshals the value read below.
    bundle.setClassLoader(PlaylistContentFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("playlist")) {
      // The check is on the declared class, not the value, so it gives the same outcome on every
      // call; a class that is neither Parcelable nor Serializable always ends in
      // UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(CatalogPlaylist.class) || Serializable.class.isAssignableFrom(CatalogPlaylist.class)) {
        CatalogPlaylist playlist = (CatalogPlaylist) bundle.get("playlist");
        // A key that is present but holds null is rejected just like a missing key, which keeps
        // the non-null rule.
        if (playlist == null) {
          throw new IllegalArgumentException("Argument \"playlist\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("playlist", playlist);
      } else {
        throw new UnsupportedOperationException(CatalogPlaylist.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"playlist\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PlaylistContentFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PlaylistContentFragmentArgs __result = new PlaylistContentFragmentArgs();
    if (savedStateHandle.contains("playlist")) {
      // Unlike fromBundle there is no type check here; a stored value of another type fails this
      // cast with ClassCastException.
      CatalogPlaylist playlist = (CatalogPlaylist) savedStateHandle.get("playlist");
      if (playlist == null) {
        throw new IllegalArgumentException("Argument \"playlist\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("playlist", playlist);
    } else {
      throw new IllegalArgumentException("Required argument \"playlist\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public CatalogPlaylist getPlaylist() {
    // Non-null for any instance from the factories or the Builder, since each of them rejects
    // null.
    return (CatalogPlaylist) arguments.get("playlist");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("playlist")) {
      CatalogPlaylist playlist = (CatalogPlaylist) arguments.get("playlist");
      // Parcelable wins when the class implements both interfaces; a null value is written with
      // putParcelable whatever the class implements.
      if (Parcelable.class.isAssignableFrom(CatalogPlaylist.class) || playlist == null) {
        __result.putParcelable("playlist", (Parcelable) Parcelable.class.cast(playlist));
      } else if (Serializable.class.isAssignableFrom(CatalogPlaylist.class)) {
        __result.putSerializable("playlist", (Serializable) Serializable.class.cast(playlist));
      } else {
        throw new UnsupportedOperationException(CatalogPlaylist.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("playlist")) {
      CatalogPlaylist playlist = (CatalogPlaylist) arguments.get("playlist");
      if (Parcelable.class.isAssignableFrom(CatalogPlaylist.class) || playlist == null) {
        __result.set("playlist", (Parcelable) Parcelable.class.cast(playlist));
      } else if (Serializable.class.isAssignableFrom(CatalogPlaylist.class)) {
        __result.set("playlist", (Serializable) Serializable.class.cast(playlist));
      } else {
        throw new UnsupportedOperationException(CatalogPlaylist.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    PlaylistContentFragmentArgs that = (PlaylistContentFragmentArgs) object;
    // Key presence is compared first, then the values with CatalogPlaylist.equals, so two args
    // carrying equal but distinct playlist objects are equal.
    if (arguments.containsKey("playlist") != that.arguments.containsKey("playlist")) {
      return false;
    }
    if (getPlaylist() != null ? !getPlaylist().equals(that.getPlaylist()) : that.getPlaylist() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starting from 1 makes the result 31 plus the playlist's hash; a playlist hashing to 5 gives
    // 36.
    result = 31 * result + (getPlaylist() != null ? getPlaylist().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PlaylistContentFragmentArgs{"
        + "playlist=" + getPlaylist()
        + "}";
  }

  public static final class Builder {
    @NonNull
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so setPlaylist on this Builder leaves the original args
     * unchanged.
     */
    public Builder(@NonNull PlaylistContentFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Requiring the playlist here means build() can never produce args without one.
     */
    public Builder(@NonNull CatalogPlaylist playlist) {
      if (playlist == null) {
        throw new IllegalArgumentException("Argument \"playlist\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("playlist", playlist);
    }

    @NonNull
    public PlaylistContentFragmentArgs build() {
      PlaylistContentFragmentArgs result = new PlaylistContentFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPlaylist(@NonNull CatalogPlaylist playlist) {
      if (playlist == null) {
        throw new IllegalArgumentException("Argument \"playlist\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("playlist", playlist);
      return this;
    }

    @NonNull
    public CatalogPlaylist getPlaylist() {
      return (CatalogPlaylist) arguments.get("playlist");
    }
  }
}
