/*
 * Looks up the UserManager in the wrapped component's Koin default scope each time it is invoked,
 * with the optional qualifier and parameters.
 */
package com.syvitro.jamzone

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.user.UserManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class UserManagerProvider(
    private val activity: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val scopeParametersProducer: ParametersDefinition?
): () -> UserManager {
    override fun invoke(): UserManager {
        // Both optional arguments go to the scope unchanged, so the result depends on the scope's
        // definition.
        return activity.getDefaultScope().get(qualifier, scopeParametersProducer)
    }
}
