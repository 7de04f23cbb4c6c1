/*
 * Supplies the VoteManager by resolving it from the Koin default scope of the wrapped component
 * whenever it is called.
 */
package com.syvitro.jamzone

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.vote.VoteManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class VoteManagerProvider(
    private val activity: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val scopeParametersProducer: ParametersDefinition?
): () -> VoteManager {

    /**
     * The qualifier and scope parameters set at construction are reused for every lookup.
     */
    override fun invoke(): VoteManager  = activity.getDefaultScope().get(qualifier, scopeParametersProducer)

}
