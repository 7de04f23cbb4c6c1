/*
 * Resolves the SyncManager from the given component's Koin default scope on each invocation,
 * forwarding any qualifier and parameters it holds.
 */
package com.syvitro.jamzone

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.sync.SyncManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SyncManagerProvider(
    private val activity: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val scopeParametersProducer: ParametersDefinition?
): () -> SyncManager {
    override fun invoke(): SyncManager {
        // The lookup is repeated on every call rather than being stored in this provider.
        return activity.getDefaultScope().get(qualifier, scopeParametersProducer)
    }
}
