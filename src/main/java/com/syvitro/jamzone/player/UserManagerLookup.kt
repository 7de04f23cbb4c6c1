/*
 * Looks up the UserManager in the component's default Koin scope whenever invoked, passing on the
 * stored qualifier and parameters supplier.
 */
package com.syvitro.jamzone.player

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.user.UserManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class UserManagerLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<UserManager> {
    /**
     * A missing definition makes Koin throw here.
     */
    override fun invoke(): UserManager = callbacks.getDefaultScope().get(UserManager::class, qualifier, function)
}
