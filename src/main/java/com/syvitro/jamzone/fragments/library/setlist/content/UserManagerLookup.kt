/*
 * Resolves the UserManager from the component's default Koin scope lazily, so it can be handed out
 * as a `() -> UserManager` provider.
 */
package com.syvitro.jamzone.fragments.library.setlist.content

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.user.UserManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class UserManagerLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> UserManager {
    override fun invoke(): UserManager {
        // Every call repeats the scope lookup with the stored qualifier and parameters, and Koin
        // throws on no match.
        return callbacks.getDefaultScope().get(qualifier, parameters)
    }
}
