/*
 * Obtains the PurchasedManager from the Koin default scope of the wrapped component whenever this
 * provider is invoked.
 */
package com.syvitro.jamzone

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.purchasedtracks.PurchasedManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PurchasedManagerProvider(
    private val activity: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val scopeParametersProducer: ParametersDefinition?
): () -> PurchasedManager {
    /**
     * Every invocation performs a new scope lookup using the qualifier and parameter producer
     * given at construction.
     */
    override fun invoke(): PurchasedManager = activity.getDefaultScope().get(qualifier, scopeParametersProducer)
}
