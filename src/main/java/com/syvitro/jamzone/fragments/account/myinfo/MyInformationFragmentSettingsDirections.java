/*
 * Exposes the global actions of the settings navigation graph as static factories. Each of the
 * thirteen methods forwards unchanged to the same-named method of SettingsNavGraphDirections. The
 * class builds no directions itself and holds no state, so action ids and argument encoding are
 * defined entirely by SettingsNavGraphDirections.
 */
package com.syvitro.jamzone.fragments.account.myinfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.syvitro.jamzone.SettingsNavGraphDirections;

public class MyInformationFragmentSettingsDirections {
    /**
     * Private constructor: the class is used only through its static methods.
     */
    private MyInformationFragmentSettingsDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalMyInformationsFragment() {
        return SettingsNavGraphDirections.actionGlobalMyInformationsFragment();
    }

    @NonNull
    public static NavDirections actionGlobalPlayerSettingsFragment() {
        return SettingsNavGraphDirections.actionGlobalPlayerSettingsFragment();
    }

    @NonNull
    public static NavDirections actionGlobalSetlistSettingsFragment() {
        return SettingsNavGraphDirections.actionGlobalSetlistSettingsFragment();
    }

    @NonNull
    public static NavDirections actionGlobalChangePasswordFragment() {
        return SettingsNavGraphDirections.actionGlobalChangePasswordFragment();
    }

    @NonNull
    public static NavDirections actionGlobalLoginFragment3() {
        return SettingsNavGraphDirections.actionGlobalLoginFragment3();
    }

    @NonNull
    public static SettingsNavGraphDirections.ActionGlobalCreateAccountFragment2 actionGlobalCreateAccountFragment2(
            @Nullable String email,
            @Nullable String password) {
        // Both values may be null and are passed on in this order, email first. Both are Strings,
        // so the compiler would not catch them being swapped at a call site.
        return SettingsNavGraphDirections.actionGlobalCreateAccountFragment2(email, password);
    }

    @NonNull
    public static NavDirections actionGlobalMixerSettingsFragment() {
        return SettingsNavGraphDirections.actionGlobalMixerSettingsFragment();
    }

    /**
     * Typed as the specific action class, not NavDirections, which keeps that class's own members
     * available to the caller.
     */
    @NonNull
    public static SettingsNavGraphDirections.ActionGlobalSubscriptionFragment actionGlobalSubscriptionFragment() {
        return SettingsNavGraphDirections.actionGlobalSubscriptionFragment();
    }

    @NonNull
    public static SettingsNavGraphDirections.ActionGlobalForgotPasswordFragment3 actionGlobalForgotPasswordFragment3(
            @Nullable String email) {
        // A null email is allowed and is forwarded as given.
        return SettingsNavGraphDirections.actionGlobalForgotPasswordFragment3(email);
    }

    @NonNull
    public static NavDirections actionGlobalDeleteAccountFragment() {
        return SettingsNavGraphDirections.actionGlobalDeleteAccountFragment();
    }

    @NonNull
    public static NavDirections actionGlobalMyInstrumentSettingsFragment() {
        return SettingsNavGraphDirections.actionGlobalMyInstrumentSettingsFragment();
    }

    @NonNull
    public static NavDirections actionGlobalAudioSettingsFragment() {
        return SettingsNavGraphDirections.actionGlobalAudioSettingsFragment();
    }

    @NonNull
    public static NavDirections actionGlobalLatencyDialog() {
        return SettingsNavGraphDirections.actionGlobalLatencyDialog();
    }
}
