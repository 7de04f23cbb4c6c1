/*
 * Holds the optional search text for the search screen and moves it between a private map, a
 * Bundle and a SavedStateHandle under the key "textToSearch". Nothing here throws for a missing
 * value: an absent key is read as null, and toBundle and toSavedStateHandle always write the key,
 * with null when it is unset. The Builder can start empty or from existing args, and build copies
 * its entries into the new instance.
 */
package com.syvitro.jamzone.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class SearchFragmentArgs implements NavArgs {
  @NonNull
  private final HashMap arguments = new HashMap();

  private SearchFragmentArgs() {
  }

  private SearchFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SearchFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SearchFragmentArgs __result = new SearchFragmentArgs();
    bundle.setClassLoader(SearchFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("textToSearch")) {
      String textToSearch;
      textToSearch = bundle.getString("textToSearch");
      __result.arguments.put("textToSearch", textToSearch);
    } else {
      // An absent key still stores an explicit null entry, so args read from an empty Bundle
      // contain the key.
      __result.arguments.put("textToSearch", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SearchFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    SearchFragmentArgs __result = new SearchFragmentArgs();
    if (savedStateHandle.contains("textToSearch")) {
      String textToSearch;
      // A stored value that is not a String fails this cast with ClassCastException.
      textToSearch = (String) savedStateHandle.get("textToSearch");
      __result.arguments.put("textToSearch", textToSearch);
    } else {
      __result.arguments.put("textToSearch", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getTextToSearch() {
    return (String) arguments.get("textToSearch");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("textToSearch")) {
      String textToSearch = (String) arguments.get("textToSearch");
      __result.putString("textToSearch", textToSearch);
    } else {
      // Writes the key with null instead of leaving it out, so fromBundle on the result always
      // finds it.
      __result.putString("textToSearch", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("textToSearch")) {
      String textToSearch = (String) arguments.get("textToSearch");
      __result.set("textToSearch", textToSearch);
    } else {
      __result.set("textToSearch", null);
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
    SearchFragmentArgs that = (SearchFragmentArgs) object;
    // Key presence counts: Builder().build() has no entry while fromBundle on an empty Bundle has
    // a null entry, so the two are not equal, though both return null text and hash to 31.
    if (arguments.containsKey("textToSearch") != that.arguments.containsKey("textToSearch")) {
      return false;
    }
    if (getTextToSearch() != null ? !getTextToSearch().equals(that.getTextToSearch()) : that.getTextToSearch() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For "ab", String.hashCode gives 97*31+98 = 3105, so the result is 31+3105 = 3136; null text
    // gives 31.
    result = 31 * result + (getTextToSearch() != null ? getTextToSearch().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SearchFragmentArgs{"
        + "textToSearch=" + getTextToSearch()
        + "}";
  }

  public static final class Builder {
    @NonNull
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull SearchFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Leaves the map empty; without setTextToSearch the built args have no key, and
     * getTextToSearch returns null.
     */
    public Builder() {
    }

    @NonNull
    public SearchFragmentArgs build() {
      SearchFragmentArgs result = new SearchFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setTextToSearch(@Nullable String textToSearch) {
      this.arguments.put("textToSearch", textToSearch);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getTextToSearch() {
      return (String) arguments.get("textToSearch");
    }
  }
}
