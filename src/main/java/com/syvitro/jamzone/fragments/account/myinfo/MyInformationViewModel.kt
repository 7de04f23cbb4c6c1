package com.syvitro.jamzone.fragments.account.myinfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvitro.jamzone.model.ProfileInfo
import com.syvitro.jamzone.model.SubscriptionOrigin
import com.syvitro.jamzone.service.user.ProfileField
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.service.utils.FlowData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import java.util.Date

class MyInformationViewModel(val userManager: UserManager) : ViewModel() {

    /**
     * User info is requested as soon as the ViewModel is created, so collectors of
     * getProfileInfoFlow get fresh data without calling anything.
     */
    init {
        fetchUserInfo()
    }

    fun getProfileInfoFlow(): SharedFlow<FlowData<ProfileInfo?>> = userManager.userInfoFlow

    /**
     * Returns the [SubscriptionOrigin] which has to block delete account in case the user has a paid subscription.
     */
    fun shouldBlockDeleteAccountWithDialog(): SubscriptionOrigin? {
        // Only AMAZON, APPLE and ANDROID origins block deletion. Any other origin, or no origin at
        // all, yields null, so deletion is allowed.
        return userManager.getSubscriptionOrigin()?.takeIf {
            it in listOf(SubscriptionOrigin.AMAZON, SubscriptionOrigin.APPLE, SubscriptionOrigin.ANDROID)
        }
    }

    private fun fetchUserInfo() {
        viewModelScope.launch {
            userManager.fetchUserInfo()
        }
    }

    /**
     * Update in profile info
     * @param field value to be updated
     * @param value new value for this field
     */
    fun updateProfile(field: ProfileField, value: String): Job = viewModelScope.launch {
        userManager.updateProfileInfo(field, value)
    }

    /**
     * Update in profile BirthDate
     * @param date new date
     */
    fun updateProfileBirthDate(date: Date): Job = viewModelScope.launch {
        userManager.updateProfileBirtDate(date)
        // This starts a separate coroutine, so the returned Job can complete before the refetched
        // info arrives.
        fetchUserInfo()
    }
}
