/*
 * Holds the single optional argument of a filter screen, a ListFilter under the key defaultFilter.
 * It converts that argument between a Bundle, a SavedStateHandle and this object. fromBundle and
 * fromSavedStateHandle read incoming state, toBundle and toSavedStateHandle write it back out, and
 * the Builder assembles an instance in code. All of them work on one HashMap keyed by argument
 * name, where the presence of the key, not just its value, affects equals.
 */
package com.syvitro.jamzone.fragments.discover.filter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.syvitro.jamzone.model.ListFilter;

import java.io.Serializable;
import java.util.HashMap;

public class PlaylistFilterFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to value, which is why unchecked warnings are suppressed. A key
     * mapped to null counts as present, unlike an absent key.
     */
    private final HashMap arguments = new HashMap();

    private PlaylistFilterFragmentArgs() {
    }

    private PlaylistFilterFragmentArgs(HashMap argumentsMap) {
        // Copies the entries, so later changes to the Builder's map do not reach the built
        // instance.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static PlaylistFilterFragmentArgs fromBundle(@NonNull Bundle bundle) {
        PlaylistFilterFragmentArgs __result = new PlaylistFilterFragmentArgs();
        // Sets the class loader so the stored value can be unmarshalled as an application class
        // before it is read.
        bundle.setClassLoader(PlaylistFilterFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("defaultFilter")) {
            ListFilter defaultFilter;
            // If ListFilter implemented neither interface, reading would fail with
            // UnsupportedOperationException instead of returning a value.
            if (Parcelable.class.isAssignableFrom(ListFilter.class) || 
                    Serializable.class.isAssignableFrom(ListFilter.class)) {
                defaultFilter = (ListFilter) bundle.get("defaultFilter");
            } else {
                throw new UnsupportedOperationException(ListFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("defaultFilter", defaultFilter);
        } else {
            // An absent key is stored as null, so any instance from here contains the key. For
            // example, an empty bundle yields defaultFilter present and null, which is not equal
            // to new Builder().build(), where the key is absent.
            __result.arguments.put("defaultFilter", null);
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static PlaylistFilterFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        PlaylistFilterFragmentArgs __result = new PlaylistFilterFragmentArgs();
        if (savedStateHandle.contains("defaultFilter")) {
            ListFilter defaultFilter;
            // No type check happens here. The generic get is cast to ListFilter on assignment, so
            // a stored value of another type throws ClassCastException.
            defaultFilter = savedStateHandle.get("defaultFilter");
            __result.arguments.put("defaultFilter", defaultFilter);
        } else {
            __result.arguments.put("defaultFilter", null);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public ListFilter getDefaultFilter() {
        return (ListFilter) arguments.get("defaultFilter");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("defaultFilter")) {
            ListFilter defaultFilter = (ListFilter) arguments.get("defaultFilter");
            // A null value takes the putParcelable branch, and Parcelable.class.cast(null)
            // succeeds because casting null never fails.
            if (Parcelable.class.isAssignableFrom(ListFilter.class) || defaultFilter == null) {
                __result.putParcelable("defaultFilter", Parcelable.class.cast(defaultFilter));
            } else if (Serializable.class.isAssignableFrom(ListFilter.class)) {
                __result.putSerializable("defaultFilter", Serializable.class.cast(defaultFilter));
            } else {
                throw new UnsupportedOperationException(ListFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // Even with the key absent, a null is written, so the resulting bundle always has the
            // key.
            __result.putSerializable("defaultFilter", null);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("defaultFilter")) {
            ListFilter defaultFilter = (ListFilter) arguments.get("defaultFilter");
            if (Parcelable.class.isAssignableFrom(ListFilter.class) || defaultFilter == null) {
                __result.set("defaultFilter", Parcelable.class.cast(defaultFilter));
            } else if (Serializable.class.isAssignableFrom(ListFilter.class)) {
                __result.set("defaultFilter", Serializable.class.cast(defaultFilter));
            } else {
                throw new UnsupportedOperationException(ListFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // As in toBundle, a missing argument becomes an explicit null entry in the handle.
            __result.set("defaultFilter", null);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PlaylistFilterFragmentArgs that = (PlaylistFilterFragmentArgs) object;
        if (arguments.containsKey("defaultFilter") != that.arguments.containsKey("defaultFilter")) {
            return false;
        }
        // Values are compared with ListFilter.equals, and two nulls count as equal.
        if (getDefaultFilter() != null ? !getDefaultFilter().equals(that.getDefaultFilter()) : that.getDefaultFilter() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The hash depends only on the value, not on whether the key is present. A null value
        // gives 31 * 1 + 0 = 31.
        result = 31 * result + (getDefaultFilter() != null ? getDefaultFilter().hashCode() : 0);
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        return "PlaylistFilterFragmentArgs{defaultFilter="
                + getDefaultFilter()
                + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        public Builder(@NonNull PlaylistFilterFragmentArgs original) {
            // Copies the original's entries, so setters on this Builder leave the original
            // instance unchanged.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public PlaylistFilterFragmentArgs build() {
            PlaylistFilterFragmentArgs result = new PlaylistFilterFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setDefaultFilter(@Nullable ListFilter defaultFilter) {
            this.arguments.put("defaultFilter", defaultFilter);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public ListFilter getDefaultFilter() {
            return (ListFilter) arguments.get("defaultFilter");
        }
    }
}
