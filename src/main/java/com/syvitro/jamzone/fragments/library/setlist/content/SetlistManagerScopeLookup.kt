/*
 * Resolves a SetlistManager from the component's default Koin scope, with the same lookup as
 * SetlistManagerLookup, deferred until invoke.
 */
package com.syvitro.jamzone.fragments.library.setlist.content

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.setlist.SetlistManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class SetlistManagerScopeLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> SetlistManager {
    override fun invoke(): SetlistManager {
        // The qualifier and parameters passed at construction decide which definition answers, and
        // a missing one makes Koin throw.
        return callbacks.getDefaultScope().get(qualifier, parameters)
    }
}
