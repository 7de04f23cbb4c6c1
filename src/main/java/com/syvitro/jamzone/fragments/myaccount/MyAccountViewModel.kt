/*
 * Relays the user manager's profile stream to the account screen and starts refreshes in a
 * coroutine bound to this view model.
 */
package com.syvitro.jamzone.fragments.myaccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvitro.jamzone.model.ProfileInfo
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.service.utils.FlowData
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class MyAccountViewModel(val userManager: UserManager) : ViewModel() {
    val userInfoFlow: SharedFlow<FlowData<ProfileInfo>>
        get() = userManager.userInfoFlow as SharedFlow<FlowData<ProfileInfo>>

    /**
     * Returns at once; results arrive through userInfoFlow, and clearing the view model cancels an
     * unfinished fetch.
     */
    fun fetchUserInfo() {
        viewModelScope.launch {
            userManager.fetchUserInfo()
        }
    }
}
