/*
 * Supplies the SetlistManager from the component's default Koin scope on each invoke, passing the
 * stored qualifier and parameters.
 */
package com.syvitro.jamzone.player

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.setlist.SetlistManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class SetlistManagerLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<SetlistManager> {
    /**
     * Koin throws when no matching definition exists.
     */
    override fun invoke(): SetlistManager = callbacks.getDefaultScope().get(SetlistManager::class, qualifier, function)
}
