/*
 * Resolves an AnalyticsManager from the given component's default Koin scope on every invoke,
 * forwarding the stored qualifier and parameter supplier.
 */
package com.syvitro.jamzone.player

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.analytics.AnalyticsManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class AnalyticsManagerLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<AnalyticsManager> {
    /**
     * A null qualifier or supplier means an unqualified lookup with no parameters.
     */
    override fun invoke(): AnalyticsManager = callbacks.getDefaultScope().get(AnalyticsManager::class, qualifier, function)
}
