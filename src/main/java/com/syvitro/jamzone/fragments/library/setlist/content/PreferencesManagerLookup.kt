/*
 * Resolves the PreferencesManager from the component's default Koin scope only when invoked, which
 * lets it serve as a `() -> PreferencesManager` provider.
 */
package com.syvitro.jamzone.fragments.library.setlist.content

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.PreferencesManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class PreferencesManagerLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> PreferencesManager {
    override fun invoke(): PreferencesManager {
        // The qualifier picks among bindings, the parameters are handed to the definition, and
        // Koin throws if no definition fits.
        return callbacks.getDefaultScope().get(qualifier, parameters)
    }
}
