/*
 * Resolves a PreferencesManager from the Koin default scope of the given Android component on
 * every invoke, passing the optional qualifier and the unevaluated parameter supplier through to
 * Koin.
 */
package com.syvitro.jamzone.fragments.chordbook

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.PreferencesManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class PreferencesManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> PreferencesManager {
    override fun invoke(): PreferencesManager = callbacks.getDefaultScope().get(
        PreferencesManager::class,
        qualifier,
        parameters = parameters
    )
}
