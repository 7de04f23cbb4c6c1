/*
 * Carries the one required SongListRequest argument for the song list screen and converts it
 * between a private map, a Bundle and a SavedStateHandle under the key "songListRequest". Reading
 * from a Bundle or SavedStateHandle throws if the key is missing or its value is null, and the
 * Builder's constructor and setter reject null, so every instance holds a non-null request.
 * Writing prefers Parcelable over Serializable, and fromBundle accepts either form, so toBundle
 * output round-trips. Equality and hashing depend only on the request value.
 */
package com.syvitro.jamzone.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unused")
public class SongListFragmentArgs implements NavArgs {
  @NonNull
  private final HashMap arguments = new HashMap();

  private SongListFragmentArgs() {
  }

  private SongListFragmentArgs(@NonNull HashMap argumentsMap) {
    // Copies the Builder's entries, so later setSongListRequest calls on that Builder do not reach
    // this instance; the request object itself is shared.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SongListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SongListFragmentArgs __result = new SongListFragmentArgs();
    // Lets the Bundle find the app's classes when it unmarshals the request read below.
    bundle.setClassLoader(SongListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("songListRequest")) {
      // Checked against the declared type, so every call takes the same branch; neither interface
      // means an UnsupportedOperationException for every Bundle that has the key.
      if (Parcelable.class.isAssignableFrom(SongListRequest.class) || Serializable.class.isAssignableFrom(SongListRequest.class)) {
        SongListRequest songListRequest = (SongListRequest) bundle.get("songListRequest");
        // A present key holding null fails the same way as a missing key.
        if (songListRequest == null) {
          throw new IllegalArgumentException("Argument \"songListRequest\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("songListRequest", songListRequest);
      } else {
        throw new UnsupportedOperationException(SongListRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"songListRequest\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SongListFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SongListFragmentArgs __result = new SongListFragmentArgs();
    if (savedStateHandle.contains("songListRequest")) {
      // No Parcelable or Serializable check here; a value of the wrong type fails the cast with
      // ClassCastException.
      SongListRequest songListRequest = (SongListRequest) savedStateHandle.get("songListRequest");
      if (songListRequest == null) {
        throw new IllegalArgumentException("Argument \"songListRequest\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("songListRequest", songListRequest);
    } else {
      throw new IllegalArgumentException("Required argument \"songListRequest\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public SongListRequest getSongListRequest() {
    // Non-null for every instance built through the factories or the Builder, since all of them
    // reject null.
    return (SongListRequest) arguments.get("songListRequest");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("songListRequest")) {
      SongListRequest songListRequest = (SongListRequest) arguments.get("songListRequest");
      // If the type is Parcelable it is always written with putParcelable, even when it is also
      // Serializable; a null value also takes this branch.
      if (Parcelable.class.isAssignableFrom(SongListRequest.class) || songListRequest == null) {
        __result.putParcelable("songListRequest", (Parcelable) Parcelable.class.cast(songListRequest));
      } else if (Serializable.class.isAssignableFrom(SongListRequest.class)) {
        __result.putSerializable("songListRequest", (Serializable) Serializable.class.cast(songListRequest));
      } else {
        throw new UnsupportedOperationException(SongListRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("songListRequest")) {
      SongListRequest songListRequest = (SongListRequest) arguments.get("songListRequest");
      if (Parcelable.class.isAssignableFrom(SongListRequest.class) || songListRequest == null) {
        // Mirrors toBundle: Parcelable first, then Serializable, otherwise
        // UnsupportedOperationException.
        __result.set("songListRequest", (Parcelable) Parcelable.class.cast(songListRequest));
      } else if (Serializable.class.isAssignableFrom(SongListRequest.class)) {
        __result.set("songListRequest", (Serializable) Serializable.class.cast(songListRequest));
      } else {
        throw new UnsupportedOperationException(SongListRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    SongListFragmentArgs that = (SongListFragmentArgs) object;
    // Key presence must match before the requests are compared with SongListRequest.equals.
    if (arguments.containsKey("songListRequest") != that.arguments.containsKey("songListRequest")) {
      return false;
    }
    if (getSongListRequest() != null ? !getSongListRequest().equals(that.getSongListRequest()) : that.getSongListRequest() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Gives 31 plus the request's hash; a request hashing to -31 gives 0.
    result = 31 * result + (getSongListRequest() != null ? getSongListRequest().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SongListFragmentArgs{"
        + "songListRequest=" + getSongListRequest()
        + "}";
  }

  public static final class Builder {
    @NonNull
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull SongListFragmentArgs original) {
      // Copies the entries of the original, so changes made through this Builder do not alter it.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Taking the request up front guarantees build() always has a value to store.
     */
    public Builder(@NonNull SongListRequest songListRequest) {
      if (songListRequest == null) {
        throw new IllegalArgumentException("Argument \"songListRequest\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("songListRequest", songListRequest);
    }

    @NonNull
    public SongListFragmentArgs build() {
      SongListFragmentArgs result = new SongListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setSongListRequest(@NonNull SongListRequest songListRequest) {
      // Same null rule as the constructor, so the Builder's map never holds a null request.
      if (songListRequest == null) {
        throw new IllegalArgumentException("Argument \"songListRequest\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("songListRequest", songListRequest);
      return this;
    }

    @NonNull
    public SongListRequest getSongListRequest() {
      return (SongListRequest) arguments.get("songListRequest");
    }
  }
}
