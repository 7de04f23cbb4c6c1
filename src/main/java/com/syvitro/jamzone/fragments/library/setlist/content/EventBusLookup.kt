/*
 * Resolves the EventBus from the component's default Koin scope lazily, when invoked, so it can
 * serve as a `() -> EventBus` provider.
 */
package com.syvitro.jamzone.fragments.library.setlist.content

import android.content.ComponentCallbacks
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class EventBusLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> EventBus {
    override fun invoke(): EventBus {
        // The lookup is repeated on every call, and Koin throws if no EventBus definition fits the
        // qualifier.
        return callbacks.getDefaultScope().get(qualifier, parameters)
    }
}
