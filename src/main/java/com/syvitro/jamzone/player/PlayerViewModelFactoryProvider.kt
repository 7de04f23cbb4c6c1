/*
 * Supplies a Koin DefaultViewModelFactory that creates PlayerViewModel with the given qualifier,
 * parameters and scope.
 */
package com.syvitro.jamzone.player

import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import androidx.lifecycle.ViewModelStore
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.factory.DefaultViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class PlayerViewModelFactoryProvider(
    private val owner: () -> ViewModelOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {

    /**
     * The owner lambda is called on each invoke, so the factory uses the owner's current
     * ViewModelStore and its SavedStateRegistryOwner when there is one.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val owner1: ViewModelOwner = owner()
        val q1: Qualifier? = qualifier
        val parameters1: (() -> ParametersHolder)? = parameters
        val owner2: ViewModelStore = owner1.store
        val owner3: SavedStateRegistryOwner? = owner1.stateRegistry
        val scope1: Scope = scope
        val pickFactory = DefaultViewModelFactory(
            scope1,
            ViewModelParameter(
                PlayerViewModel::class, q1,
                parameters1, null, owner2, owner3
            )
        )
        return pickFactory
    }
}
