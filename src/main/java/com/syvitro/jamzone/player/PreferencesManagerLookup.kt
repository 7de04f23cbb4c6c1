/*
 * Fetches the PreferencesManager from the component's default Koin scope at every invoke, passing
 * along the stored qualifier and parameters supplier, either possibly null.
 */
package com.syvitro.jamzone.player

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.PreferencesManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class PreferencesManagerLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<PreferencesManager> {
    /**
     * Koin throws if no definition matches.
     */
    override fun invoke(): PreferencesManager = callbacks.getDefaultScope().get(PreferencesManager::class, qualifier, function)
}
