/*
 * Holds the one required "menuConfig" argument of the more-menu bottom sheet in a string-keyed map
 * and converts it to and from a Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle
 * read the key and throw IllegalArgumentException when it is missing or null. Builder makes an
 * instance from a MenuConfig or from a copy of another instance's map. toBundle and
 * toSavedStateHandle write the value back, choosing Parcelable or Serializable storage from
 * MenuConfig's type. equals and hashCode depend only on the menuConfig value.
 */
package com.syvitro.jamzone.ui.moremenu;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class MoreMenuBottomSheetDialogFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; "menuConfig" is the only key any shown code puts, and each entry point
   * that puts it rejects null first.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Empty instance that the static factories fill before returning it.
   */
  private MoreMenuBottomSheetDialogFragmentArgs() {
  }

  /**
   * Used only by Builder.build; putAll copies the entries into this new map, so later Builder
   * setters leave an already built instance unchanged.
   */
  private MoreMenuBottomSheetDialogFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static MoreMenuBottomSheetDialogFragmentArgs fromBundle(Bundle bundle) {
    MoreMenuBottomSheetDialogFragmentArgs __result = new MoreMenuBottomSheetDialogFragmentArgs();
    // Unparceling a custom class needs a class loader that can find it, so this must run before
    // bundle.get.
    bundle.setClassLoader(MoreMenuBottomSheetDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("menuConfig")) {
      // The test is on the class, not on the value, so it gives the same result on every call; if
      // MenuConfig were neither Parcelable nor Serializable, every call with the key present would
      // throw.
      if (Parcelable.class.isAssignableFrom(MenuConfig.class) || Serializable.class.isAssignableFrom(MenuConfig.class)) {
        // The key is known to exist here, so null means a null value was stored explicitly, and
        // that is rejected next.
        MenuConfig menuConfig = (MenuConfig) bundle.get("menuConfig");
        if (menuConfig == null) {
          throw new IllegalArgumentException("Argument \"menuConfig\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("menuConfig", menuConfig);
      } else {
        throw new UnsupportedOperationException(MenuConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"menuConfig\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static MoreMenuBottomSheetDialogFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MoreMenuBottomSheetDialogFragmentArgs __result = new MoreMenuBottomSheetDialogFragmentArgs();
    // Unlike fromBundle, no Parcelable or Serializable check is made; the stored value is cast
    // directly, and a value of another type would throw ClassCastException.
    if (savedStateHandle.contains("menuConfig")) {
      MenuConfig menuConfig;
      menuConfig = (MenuConfig) savedStateHandle.get("menuConfig");
      if (menuConfig == null) {
        throw new IllegalArgumentException("Argument \"menuConfig\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("menuConfig", menuConfig);
    } else {
      throw new IllegalArgumentException("Required argument \"menuConfig\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public MenuConfig getMenuConfig() {
    // Returns null only if the key is absent, which no shown entry point allows.
    return (MenuConfig) arguments.get("menuConfig");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("menuConfig")) {
      MenuConfig menuConfig = (MenuConfig) arguments.get("menuConfig");
      // Parcelable is tested first, so a type that is both Parcelable and Serializable is written
      // with putParcelable.
      if (Parcelable.class.isAssignableFrom(MenuConfig.class) || menuConfig == null) {
        __result.putParcelable("menuConfig", Parcelable.class.cast(menuConfig));
      } else if (Serializable.class.isAssignableFrom(MenuConfig.class)) {
        __result.putSerializable("menuConfig", Serializable.class.cast(menuConfig));
      } else {
        throw new UnsupportedOperationException(MenuConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("menuConfig")) {
      MenuConfig menuConfig = (MenuConfig) arguments.get("menuConfig");
      // Uses the same type order as toBundle, but each branch calls the same set method and
      // differs only in the cast.
      if (Parcelable.class.isAssignableFrom(MenuConfig.class) || menuConfig == null) {
        __result.set("menuConfig", Parcelable.class.cast(menuConfig));
      } else if (Serializable.class.isAssignableFrom(MenuConfig.class)) {
        __result.set("menuConfig", Serializable.class.cast(menuConfig));
      } else {
        throw new UnsupportedOperationException(MenuConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    MoreMenuBottomSheetDialogFragmentArgs that = (MoreMenuBottomSheetDialogFragmentArgs) object;
    // Key presence is compared first; the values are then compared with equals, and two nulls
    // count as equal.
    if (arguments.containsKey("menuConfig") != that.arguments.containsKey("menuConfig")) {
      return false;
    }
    if (getMenuConfig() != null ? !getMenuConfig().equals(that.getMenuConfig()) : that.getMenuConfig() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int __result = 1;
    // With a menuConfig hash of h the result is 31 * 1 + h, for example 31 + 5 = 36; with no value
    // it is 31.
    __result = 31 * __result + (getMenuConfig() != null ? getMenuConfig().hashCode() : 0);
    return __result;
  }

  @Override
  public String toString() {
    return "MoreMenuBottomSheetDialogFragmentArgs{"
        + "menuConfig=" + getMenuConfig()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull MoreMenuBottomSheetDialogFragmentArgs original) {
      // Copies the entries, so setters on this builder do not change the original instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull MenuConfig menuConfig) {
      // @NonNull is only an annotation, so callers can still pass null; this check enforces it at
      // run time.
      if (menuConfig == null) {
        throw new IllegalArgumentException("Argument \"menuConfig\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("menuConfig", menuConfig);
    }

    @NonNull
    public MoreMenuBottomSheetDialogFragmentArgs build() {
      // build can be called more than once, and each result gets its own copy of the current map.
      MoreMenuBottomSheetDialogFragmentArgs result = new MoreMenuBottomSheetDialogFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setMenuConfig(@NonNull MenuConfig menuConfig) {
      // Replaces any earlier value under the same key and returns this builder so calls can be
      // chained.
      if (menuConfig == null) {
        throw new IllegalArgumentException("Argument \"menuConfig\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("menuConfig", menuConfig);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MenuConfig getMenuConfig() {
      return (MenuConfig) arguments.get("menuConfig");
    }
  }
}
