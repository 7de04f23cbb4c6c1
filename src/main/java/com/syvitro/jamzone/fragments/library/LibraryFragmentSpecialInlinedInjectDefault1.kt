/*
 * Wraps a Koin lookup of the EventBus in a no-argument function, so a holder such as lazy can
 * resolve it on first use instead of at construction.
 */
package com.syvitro.jamzone.fragments.library

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves the [EventBus] from the Koin scope of the given component. */
class LibraryFragmentSpecialInlinedInjectDefault1(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) :
    Lambda<EventBus>(0), Function0<EventBus> {
    override fun invoke(): EventBus {
        // The default scope is fetched on every call; a null qualifier picks the unqualified
        // definition and null parameters pass none. Whether the same instance comes back depends
        // on how the definition is declared.
        return (componentCallbacks.getDefaultScope()).get<EventBus>(
            EventBus::class,
            qualifier,
            parameters
        )
    }
}
