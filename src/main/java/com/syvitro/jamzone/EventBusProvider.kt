/*
 * Provides the EventBus instance registered in the component's Koin default scope, resolved at
 * call time rather than at construction.
 */
package com.syvitro.jamzone

import android.content.ComponentCallbacks
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class EventBusProvider(
    private val activity: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val scopeParametersProducer: ParametersDefinition?
): () -> EventBus {
    override fun invoke(): EventBus {
        // The stored qualifier and parameter producer go to the scope as they are; both may be
        // null.
        return activity.getDefaultScope().get(qualifier, scopeParametersProducer)
    }
}
