/*
 * Shows one subscription offer and runs its purchase by card or by voucher through paidService.
 * The offer is looked up once at construction, and loading mirrors paidService's validation flow.
 * Failures from either purchase path are published in exception, which the screen clears with
 * exceptionHandled.
 */
package com.syvitro.jamzone.fragments.myaccount.settings.subscription

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvitro.jamzone.service.PaidService
import com.syvitro.jamzone.service.Subscription
import com.syvitro.jamzone.service.SubscriptionId
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

class SubscriptionViewModel(private val subscriptionId: SubscriptionId?, private val paidService: PaidService) : ViewModel()
{
    /**
     * Resolved once when the view model is built; null when no listed subscription has a matching
     * id.
     */
    public val subscription: Subscription? = paidService.requestSubscriptionList().firstOrNull{it.subscriptionId==subscriptionId}

    /**
     * Called only by the voucher path after creation returns without throwing; the default does
     * nothing.
     */
    var onSubscriptionPurchased: () -> Unit = {}

    public val loading: StateFlow<Boolean> = paidService.validationInProcess

    /**
     * Holds the latest purchase failure until exceptionHandled resets it to null.
     */
    private val _exception = MutableStateFlow<Exception?>(null)
    public val exception: StateFlow<Exception?> get() = _exception

    fun buySubscription(activity: Activity)
    {
        // With a null id no purchase starts and no error is published.
        subscriptionId?.let{
            paidService.buySubscription(activity, it,
                CoroutineExceptionHandler {_, ex->
                    Timber.d("ExceptionHandler caught $ex")
                    (ex as? Exception)?.let{
                        // Throwables that are not Exceptions, such as Errors, are only logged.
                        _exception.value = it
                    }
                    Timber.d(ex)
                }
            )
        }
    }

    fun buySubscriptionWithVoucher()
    {
        viewModelScope.launch {
            try {
                // A null id returns early, so onSubscriptionPurchased is not called.
                subscriptionId?.let{
                    paidService.createSubscriptionWithVouchers(it)
                    // This call is inside the try, so an exception thrown by the callback is also
                    // published as a purchase failure.
                    onSubscriptionPurchased()
                } ?: return@launch
            }
            catch(ex: Exception)
            {
                Timber.d(ex)
                _exception.value = ex
            }
        }
    }

    fun exceptionHandled()
    {
        _exception.value = null
    }

}
