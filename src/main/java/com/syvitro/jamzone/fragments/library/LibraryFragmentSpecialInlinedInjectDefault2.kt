/*
 * Wraps a Koin lookup of the DownloadedJamDao in a no-argument function, so it can be handed to a
 * lazy holder and resolved only when first needed.
 */
package com.syvitro.jamzone.fragments.library

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.jam.DownloadedJamDao
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves the [DownloadedJamDao] from the Koin scope of the given component. */
class LibraryFragmentSpecialInlinedInjectDefault2(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) :
    Lambda<DownloadedJamDao>(0), Function0<DownloadedJamDao> {
    override fun invoke(): DownloadedJamDao {
        // Each invoke repeats the lookup in the component's default scope; a null qualifier
        // selects the unqualified binding. Repeated calls share one instance only if Koin declares
        // the DAO as a single.
        return (componentCallbacks.getDefaultScope()).get<DownloadedJamDao>(
            DownloadedJamDao::class,
            qualifier,
            parameters
        )
    }
}
