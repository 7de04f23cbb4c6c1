/*
 * Resolves a SetlistManager from the component's default Koin scope at invoke time, acting as a
 * `() -> SetlistManager` provider.
 */
package com.syvitro.jamzone.fragments.library.setlist.content

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.setlist.SetlistManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class SetlistManagerLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> SetlistManager {
    override fun invoke(): SetlistManager {
        // The qualifier distinguishes multiple SetlistManager bindings, and Koin throws if none
        // matches.
        return callbacks.getDefaultScope().get(qualifier, parameters)
    }
}
