/*
 * Lazily resolves a DownloadedJamDao from the Koin default scope of the given Android component,
 * using the qualifier and parameters stored at construction.
 */
package com.syvitro.jamzone.player

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.jam.DownloadedJamDao
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class DownloadedJamDaoProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<DownloadedJamDao> {
    override fun invoke(): DownloadedJamDao {
        // Nothing is cached, so each invoke performs a new lookup in the scope.
        return callbacks.getDefaultScope()
            .get(DownloadedJamDao::class, qualifier, parameters)
    }
}
