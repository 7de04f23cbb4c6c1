/*
 * Resolves a DownloadedJamDao from the component's default Koin scope, doing the lookup only when
 * invoked so it can serve as a `() -> DownloadedJamDao` provider.
 */
package com.syvitro.jamzone.fragments.library.setlist.content

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.jam.DownloadedJamDao
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class DownloadedJamDaoLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> DownloadedJamDao {
    override fun invoke(): DownloadedJamDao {
        // The qualifier selects among several bindings, and the parameters are forwarded to the
        // definition; an unmatched lookup throws.
        return callbacks.getDefaultScope().get(qualifier, parameters)
    }
}
