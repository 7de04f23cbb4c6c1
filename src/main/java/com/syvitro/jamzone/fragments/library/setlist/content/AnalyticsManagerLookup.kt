/*
 * Resolves an AnalyticsManager from the component's default Koin scope, waiting until invoke so it
 * can act as a `() -> AnalyticsManager` provider.
 */
package com.syvitro.jamzone.fragments.library.setlist.content

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.analytics.AnalyticsManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class AnalyticsManagerLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> AnalyticsManager {
    override fun invoke(): AnalyticsManager {
        // Each call queries the scope again with the stored qualifier and parameters, and Koin
        // throws if no definition matches.
        return callbacks.getDefaultScope().get(qualifier, parameters)
    }
}
