/*
 * Base for billing backends: subclasses set up billing, list subscriptions and launch purchases,
 * while voucher-based subscription creation is shared. That shared path asks the subscription
 * manager to create the subscription, then refreshes user info, and raises a busy flag that
 * observers can collect while it runs.
 */
package com.syvitro.jamzone.service

import android.app.Activity
import com.syvitro.jamzone.service.subscription.SubscriptionManager
import com.syvitro.jamzone.service.user.UserManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class PaidService(protected val subscriptionManager: SubscriptionManager,
                           protected val userManager: UserManager
) {
    class AccountRequiredException : Exception()

    protected val _validationInProcess = MutableStateFlow(false)
    val validationInProcess: StateFlow<Boolean>
        get() = _validationInProcess

    abstract fun init()

    abstract fun requestSubscriptionList():List<Subscription>

    abstract fun buySubscription(activity: Activity, subscriptionId: SubscriptionId, exceptionHandler: CoroutineExceptionHandler)

    suspend fun createSubscriptionWithVouchers(subscriptionId: SubscriptionId) {
        try {
            _validationInProcess.value = true
            subscriptionManager.createSubscriptionWithVoucherRequest(subscriptionId)
            userManager.fetchUserInfo()
        }
        finally {
            // Reset in finally, so an exception from either request never leaves the flag stuck at
            // true.
            _validationInProcess.value = false
        }
    }
}
