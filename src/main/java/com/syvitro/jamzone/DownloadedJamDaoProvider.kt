/*
 * Fetches the DownloadedJamDao from the wrapped component's Koin default scope when invoked,
 * forwarding the optional qualifier and scope parameters.
 */
package com.syvitro.jamzone

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.jam.DownloadedJamDao
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DownloadedJamDaoProvider(
    private val activity: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val scopeParametersProducer: ParametersDefinition?
): () -> DownloadedJamDao {
    /**
     * Resolution happens per call, so lookup failures surface only when the function is invoked.
     */
    override fun invoke(): DownloadedJamDao = activity.getDefaultScope().get(qualifier, scopeParametersProducer)
}
