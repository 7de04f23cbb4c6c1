/*
 * Supplies the AppReviewManager on demand by resolving it from the Koin default scope of the
 * component it was built with.
 */
package com.syvitro.jamzone

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.AppReviewManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AppReviewManagerProvider(
    private val activity: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val scopeParametersProducer: ParametersDefinition?
): () -> AppReviewManager {

    override fun invoke(): AppReviewManager {
        // Each call looks the instance up again, passing the optional qualifier and parameter
        // producer through unchanged; null for either means none.
        return activity.getDefaultScope().get(qualifier, scopeParametersProducer)
    }

}
