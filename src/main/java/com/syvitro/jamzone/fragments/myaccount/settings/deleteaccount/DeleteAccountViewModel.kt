/*
 * Deletes the account, then logs out, in a coroutine scoped to the view model.
 */
package com.syvitro.jamzone.fragments.myaccount.settings.deleteaccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.utils.logHandled
import kotlinx.coroutines.launch

class DeleteAccountViewModel(
    private val userManager: UserManager
) : ViewModel() {

    fun deleteAccount() {
        viewModelScope.launch {
            try {
                // If deletion throws, logout is skipped and the exception is only logged.
                userManager.deleteAccount()
                userManager.logout()
            } catch (e: Exception) {
                e.logHandled()
            }
        }
    }
}
