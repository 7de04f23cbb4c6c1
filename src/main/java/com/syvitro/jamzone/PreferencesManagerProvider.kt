/*
 * Gives access to the PreferencesManager held in the Koin default scope of the wrapped component,
 * looked up freshly on every invocation.
 */
package com.syvitro.jamzone

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.PreferencesManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PreferencesManagerProvider(
    private val activity: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val scopeParametersProducer: ParametersDefinition?
): () -> PreferencesManager {
    override fun invoke(): PreferencesManager {
        // Both the qualifier and the parameter producer are optional and passed straight to the
        // scope lookup.
        return activity.getDefaultScope().get(qualifier, scopeParametersProducer)
    }
}
