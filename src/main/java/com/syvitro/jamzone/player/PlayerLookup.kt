/*
 * Resolves the Player from the component's default Koin scope whenever invoked, using the stored
 * qualifier and parameters supplier.
 */
package com.syvitro.jamzone.player

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.player.Player
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class PlayerLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<Player> {
    /**
     * A missing definition makes Koin throw at this call.
     */
    override fun invoke(): Player = callbacks.getDefaultScope().get(Player::class, qualifier, function)
}
