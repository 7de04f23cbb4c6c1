/*
 * Packages a Koin lookup of the PreferencesManager as a no-argument function, letting the
 * component resolve it on demand instead of when the object is built.
 */
package com.syvitro.jamzone.fragments.library

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.PreferencesManager
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves the [PreferencesManager] from the Koin scope of the given component. */
class LibraryFragmentSpecialInlinedInjectDefault5(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) :
    Lambda<PreferencesManager>(0), Function0<PreferencesManager> {
    override fun invoke(): PreferencesManager {
        // Every invoke asks the component's default scope again; qualifier and parameters are
        // forwarded unchanged, so null for either means the unqualified definition with no
        // arguments.
        return (componentCallbacks.getDefaultScope()).get<PreferencesManager>(
            PreferencesManager::class,
            qualifier,
            parameters
        )
    }
}
