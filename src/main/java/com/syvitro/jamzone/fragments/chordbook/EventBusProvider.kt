/*
 * Resolves the EventBus from the Koin default scope of the given Android component on every
 * invoke, forwarding the optional qualifier and parameter supplier to Koin.
 */
package com.syvitro.jamzone.fragments.chordbook

import android.content.ComponentCallbacks
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class EventBusProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> EventBus {
    override fun invoke(): EventBus = callbacks.getDefaultScope().get(
        EventBus::class,
        qualifier,
        parameters = parameters
    )
}
