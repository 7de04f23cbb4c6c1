/*
 * Defers resolving the JamManager through Koin until this no-argument function is invoked, for
 * example by a lazy delegate.
 */
package com.syvitro.jamzone.fragments.library

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.jam.JamManager
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves the [JamManager] from the Koin scope of the given component. */
class LibraryFragmentSpecialInlinedInjectDefault3(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) :
    Lambda<JamManager>(0), Function0<JamManager> {
    override fun invoke(): JamManager {
        // The scope lookup runs again on each call; with a null qualifier Koin uses the plain
        // JamManager definition, and null parameters mean nothing is passed to it.
        return (componentCallbacks.getDefaultScope()).get<JamManager>(
            JamManager::class,
            qualifier,
            parameters
        )
    }
}
