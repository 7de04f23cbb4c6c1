/*
 * Lazily resolves a PreferencesManager from the Koin default scope of the given Android component,
 * forwarding the stored qualifier and parameters.
 */
package com.syvitro.jamzone.player

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.PreferencesManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class PreferencesManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<PreferencesManager> {
    override fun invoke(): PreferencesManager {
        // No result is kept, so repeated invokes each query the scope again.
        return callbacks.getDefaultScope()
            .get(PreferencesManager::class, qualifier, parameters)
    }
}
