/*
 * Resolves a JamManager from the component's default Koin scope, deferring the lookup to invoke so
 * it can act as a `() -> JamManager` provider.
 */
package com.syvitro.jamzone.fragments.library.setlist.content

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.jam.JamManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class JamManagerLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> JamManager {
    override fun invoke(): JamManager {
        // Each call asks the scope again with the same qualifier and parameters, and an unmatched
        // request throws.
        return callbacks.getDefaultScope().get(qualifier, parameters)
    }
}
