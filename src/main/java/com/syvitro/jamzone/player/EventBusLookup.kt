/*
 * Resolves the greenrobot EventBus from the component's default Koin scope on every invoke,
 * passing the stored qualifier and parameter supplier through unchanged.
 */
package com.syvitro.jamzone.player

import android.content.ComponentCallbacks
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class EventBusLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<EventBus> {
    /**
     * Koin throws if nothing matches.
     */
    override fun invoke(): EventBus = callbacks.getDefaultScope().get(EventBus::class, qualifier, function)
}
