/*
 * Obtains a JamManager from the component's default Koin scope on each invoke with the stored
 * qualifier and parameters, the same lookup as JamManagerLookup.
 */
package com.syvitro.jamzone.player

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.jam.JamManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class JamManagerLookupAlt(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<JamManager> {
    /**
     * Instance identity follows the module definition.
     */
    override fun invoke(): JamManager = callbacks.getDefaultScope().get(JamManager::class, qualifier, function)
}
