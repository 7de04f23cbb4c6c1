/*
 * Lazily resolves an AnalyticsManager from the Koin default scope of the given Android component.
 * It passes along the qualifier and parameters stored at construction.
 */
package com.syvitro.jamzone.player

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.analytics.AnalyticsManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class AnalyticsManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<AnalyticsManager> {
    override fun invoke(): AnalyticsManager {
        // Nothing is cached here, so every invoke repeats the scope lookup.
        return callbacks.getDefaultScope()
            .get(AnalyticsManager::class, qualifier, parameters)
    }
}
