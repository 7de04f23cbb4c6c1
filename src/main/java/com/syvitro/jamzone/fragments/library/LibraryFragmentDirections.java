/*
 * Builds the navigation requests used when leaving the library screen. There is one local action
 * to the setlist screen, which can carry an optional song item, and a set of static shortcuts that
 * each return the matching global action from MainNavGraphDirections unchanged. A caller picks a
 * method, optionally sets arguments on the returned object, and passes it to a navigation
 * controller, which reads getActionId and getArguments. The private constructor and all-static
 * members mean the class is used without an instance.
 */
package com.syvitro.jamzone.fragments.library;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.syvitro.jamzone.MainNavGraphDirections;
import com.syvitro.jamzone.R;
import com.syvitro.jamzone.fragments.SongListRequest;
import com.syvitro.jamzone.model.CatalogPlaylist;
import com.syvitro.jamzone.model.SongItem;
import com.syvitro.jamzone.ui.moremenu.MenuConfig;

import java.io.Serializable;
import java.util.HashMap;

public class LibraryFragmentDirections {
  private LibraryFragmentDirections() {
  }

  @NonNull
  public static ActionLibraryFragmentToSetlistFragment actionLibraryFragmentToSetlistFragment() {
    return new ActionLibraryFragmentToSetlistFragment();
  }

  @NonNull
  public static NavDirections actionGlobalDiscoverFragment() {
    // Each global shortcut below forwards to the same-named method in MainNavGraphDirections and
    // returns its result as is, so any change there shows up here too.
    return MainNavGraphDirections.actionGlobalDiscoverFragment();
  }

  @NonNull
  public static NavDirections actionGlobalLibraryFragment() {
    return MainNavGraphDirections.actionGlobalLibraryFragment();
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalSearchFragment actionGlobalSearchFragment() {
    return MainNavGraphDirections.actionGlobalSearchFragment();
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalMyAccountFragment actionGlobalMyAccountFragment(
      ) {
    return MainNavGraphDirections.actionGlobalMyAccountFragment();
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalPlaylistContentFragment actionGlobalPlaylistContentFragment(
      @NonNull CatalogPlaylist catalogPlaylist) {
    return MainNavGraphDirections.actionGlobalPlaylistContentFragment(catalogPlaylist);
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalSetlistFragment actionGlobalSetlistFragment() {
    return MainNavGraphDirections.actionGlobalSetlistFragment();
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalMoreMenuBottomSheetDialogFragment actionGlobalMoreMenuBottomSheetDialogFragment(
      @NonNull MenuConfig menuConfig) {
    return MainNavGraphDirections.actionGlobalMoreMenuBottomSheetDialogFragment(menuConfig);
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalSetlistContentFragment actionGlobalSetlistContentFragment(
      long setlistId) {
    return MainNavGraphDirections.actionGlobalSetlistContentFragment(setlistId);
  }

  @NonNull
  public static NavDirections actionGlobalLatencyDialog() {
    return MainNavGraphDirections.actionGlobalLatencyDialog();
  }

  @NonNull
  public static NavDirections actionGlobalCreateSetlistDialogFragment() {
    return MainNavGraphDirections.actionGlobalCreateSetlistDialogFragment();
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalSongListFragment actionGlobalSongListFragment(
      @NonNull SongListRequest songListRequest) {
    return MainNavGraphDirections.actionGlobalSongListFragment(songListRequest);
  }

  @NonNull
  public static NavDirections actionGlobalMyInformationsFragment() {
    return MainNavGraphDirections.actionGlobalMyInformationsFragment();
  }

  @NonNull
  public static NavDirections actionGlobalSetlistSettingsFragment() {
    return MainNavGraphDirections.actionGlobalSetlistSettingsFragment();
  }

  @NonNull
  public static NavDirections actionGlobalChangePasswordFragment3() {
    return MainNavGraphDirections.actionGlobalChangePasswordFragment3();
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainNavGraphDirections.actionGlobalLoginFragment();
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalForgotPasswordFragment actionGlobalForgotPasswordFragment(
      @Nullable String userEmailAddress) {
    return MainNavGraphDirections.actionGlobalForgotPasswordFragment(userEmailAddress);
  }

  @NonNull
  public static MainNavGraphDirections.ActionGlobalSubscriptionFragment actionGlobalSubscriptionFragment(
      ) {
    return MainNavGraphDirections.actionGlobalSubscriptionFragment();
  }

  @NonNull
  public static NavDirections actionGlobalMyInstrumentSettingsFragment() {
    return MainNavGraphDirections.actionGlobalMyInstrumentSettingsFragment();
  }

  /**
   * Action whose single optional argument is kept in a map under the key "songItem". Whether the
   * key is present tells "set to null" apart from "never set".
   */
  public static class ActionLibraryFragmentToSetlistFragment implements NavDirections {
    /**
     * Raw map shared by the setter, getter, equals and hashCode; an absent key means setSongItem
     * was never called.
     */
    private final HashMap arguments = new HashMap();

    private ActionLibraryFragmentToSetlistFragment() {
    }

    @NonNull
    public ActionLibraryFragmentToSetlistFragment setSongItem(@Nullable SongItem songItem) {
      // Storing null still adds the key, so after setSongItem(null) the action counts as having
      // the argument set.
      this.arguments.put("songItem", songItem);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("songItem")) {
        SongItem songItem = (SongItem) arguments.get("songItem");
        // The branch is chosen from the declared SongItem class, not the runtime object. A null
        // value always takes the Parcelable branch because casting null to any type succeeds.
        if (Parcelable.class.isAssignableFrom(SongItem.class) || songItem == null) {
          __outBundle.putParcelable("songItem", (Parcelable) Parcelable.class.cast(songItem));
        } else if (Serializable.class.isAssignableFrom(SongItem.class)) {
          __outBundle.putSerializable("songItem", (Serializable) Serializable.class.cast(songItem));
        } else {
          // Reached only when SongItem implements neither interface; in that case every non-null
          // song item makes this method throw.
          throw new UnsupportedOperationException(SongItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // When the argument was never set, the bundle still gets the key with a null value, so the
        // destination always finds a songItem entry.
        __outBundle.putSerializable("songItem", null);
      }
      return __outBundle;
    }

    @Nullable
    public SongItem getSongItem() {
      // Returns null both when the argument was never set and when it was set to null.
      return (SongItem) arguments.get("songItem");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionLibraryFragmentToSetlistFragment that = (ActionLibraryFragmentToSetlistFragment) object;
      // An action with songItem explicitly set to null is not equal to one where it was never set,
      // even though getSongItem returns null for both.
      if (arguments.containsKey("songItem") != that.arguments.containsKey("songItem")) {
        return false;
      }
      if (getSongItem() != null ? !getSongItem().equals(that.getSongItem()) : that.getSongItem() != null) {
        return false;
      }
      // getActionId returns a fixed resource id, so two instances of this class always pass this
      // check.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Key presence is not hashed, so the set-to-null and never-set cases share a hash even
      // though equals tells them apart.
      result = 31 * result + (getSongItem() != null ? getSongItem().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLibraryFragmentToSetlistFragment(actionId=" + getActionId() + "){"
          + "songItem=" + getSongItem()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the library-to-setlist action in the navigation graph; the controller uses
      // it to find the destination.
      return R.id.action_libraryFragment_to_setlistFragment;
    }
  }
}
