/*
 * Exposes, under the create-account screen's settings variant, the global actions of the settings
 * navigation graph. Every method forwards to the same-named factory in SettingsNavGraphDirections
 * and returns its result, so the ids and argument rules come from that graph rather than the main
 * one. The class holds no state and adds no actions of its own.
 */
package com.syvitro.jamzone.fragments.account;

import androidx.navigation.NavDirections;

import com.syvitro.jamzone.SettingsNavGraphDirections;

public class CreateAccountFragmentSettingsDirections {
    /**
     * Private, so the class is never instantiated and acts only as a holder for the forwarding
     * methods.
     */
    private CreateAccountFragmentSettingsDirections() {
    }

    public static NavDirections actionGlobalMyInformationsFragment() {
        return SettingsNavGraphDirections.actionGlobalMyInformationsFragment();
    }

    public static NavDirections actionGlobalPlayerSettingsFragment() {
        return SettingsNavGraphDirections.actionGlobalPlayerSettingsFragment();
    }

    public static NavDirections actionGlobalSetlistSettingsFragment() {
        return SettingsNavGraphDirections.actionGlobalSetlistSettingsFragment();
    }

    public static NavDirections actionGlobalChangePasswordFragment() {
        return SettingsNavGraphDirections.actionGlobalChangePasswordFragment();
    }

    /**
     * The numeric suffix is part of the SettingsNavGraphDirections method name and must match it
     * exactly.
     */
    public static NavDirections actionGlobalLoginFragment3() {
        return SettingsNavGraphDirections.actionGlobalLoginFragment3();
    }

    /**
     * Both strings are passed on in the order email, then password, with no checks here; swapping
     * the two arguments would silently fill the wrong fields.
     */
    public static SettingsNavGraphDirections.ActionGlobalCreateAccountFragment2 actionGlobalCreateAccountFragment2(
            String email, String password) {
        return SettingsNavGraphDirections.actionGlobalCreateAccountFragment2(email, password);
    }

    public static NavDirections actionGlobalMixerSettingsFragment() {
        return SettingsNavGraphDirections.actionGlobalMixerSettingsFragment();
    }

    /**
     * Returns the settings graph's own typed action, which is a different class from the one
     * MainNavGraphDirections returns for the subscription screen.
     */
    public static SettingsNavGraphDirections.ActionGlobalSubscriptionFragment actionGlobalSubscriptionFragment() {
        return SettingsNavGraphDirections.actionGlobalSubscriptionFragment();
    }

    /**
     * The email is forwarded as given, null included, to the settings graph factory.
     */
    public static SettingsNavGraphDirections.ActionGlobalForgotPasswordFragment3 actionGlobalForgotPasswordFragment3(
            String email) {
        return SettingsNavGraphDirections.actionGlobalForgotPasswordFragment3(email);
    }

    public static NavDirections actionGlobalDeleteAccountFragment() {
        return SettingsNavGraphDirections.actionGlobalDeleteAccountFragment();
    }

    public static NavDirections actionGlobalMyInstrumentSettingsFragment() {
        return SettingsNavGraphDirections.actionGlobalMyInstrumentSettingsFragment();
    }

    public static NavDirections actionGlobalAudioSettingsFragment() {
        return SettingsNavGraphDirections.actionGlobalAudioSettingsFragment();
    }

    /**
     * Reaches the latency dialog through the settings graph, separate from the main-graph method
     * of the same name in the other direction classes.
     */
    public static NavDirections actionGlobalLatencyDialog() {
        return SettingsNavGraphDirections.actionGlobalLatencyDialog();
    }
}
