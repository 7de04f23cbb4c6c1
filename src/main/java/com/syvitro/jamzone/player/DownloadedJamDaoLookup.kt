/*
 * Looks up the DownloadedJamDao in the component's default Koin scope each time it is invoked,
 * using the stored qualifier and optional parameters supplier.
 */
package com.syvitro.jamzone.player

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.jam.DownloadedJamDao
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class DownloadedJamDaoLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<DownloadedJamDao> {
    /**
     * Whether each call returns the same instance depends on the module definition.
     */
    override fun invoke(): DownloadedJamDao = callbacks.getDefaultScope().get(DownloadedJamDao::class, qualifier, function)
}
