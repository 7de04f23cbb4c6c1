/*
 * Passes instrument settings to the user account, calling UserManager only while its token is
 * valid and running each call in viewModelScope.
 */
package com.syvitro.jamzone.fragments.myaccount.settings.myinstrument

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.syvitro.jamzone.service.PreferencesManager
import com.syvitro.jamzone.service.user.UserManager

import kotlinx.coroutines.launch

class MyInstrumentsViewModel(
    val userManager: UserManager,
    val preferencesManager: PreferencesManager
) : ViewModel() {

    fun updateMainInstrument(newInstrument: Int) {
        if (userManager.token.isValid) {
            viewModelScope.launch {
                userManager.updateMainInstrument(newInstrument)
            }
        }
    }

    fun updateCapo(capo: Boolean) {
        // Stored locally before the token check, so the capo choice is kept even when signed out
        // and nothing is sent.
        preferencesManager.capo = capo
        if (userManager.token.isValid) {
            viewModelScope.launch {
                userManager.updateCapo(capo)
            }
        }
    }
}
