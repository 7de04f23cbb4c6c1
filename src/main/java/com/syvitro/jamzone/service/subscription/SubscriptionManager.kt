/*
 * Forwards subscription calls to SubscriptionHttpService and passes the server's responses back
 * unchanged, except that creating an order is reduced to its order id. It turns a SubscriptionId
 * into its productId where needed. Each method suspends on a single network call, and any
 * exception from that call reaches the caller untouched.
 */
package com.syvitro.jamzone.service.subscription

import com.syvitro.jamzone.model.OrderStatusResponse
import com.syvitro.jamzone.model.SuccessResponse
import com.syvitro.jamzone.service.SubscriptionId
import org.greenrobot.eventbus.EventBus

class SubscriptionManager(
    private val eventBus: EventBus,
    private val subscriptionHttpService: SubscriptionHttpService
) {

    /**
     * Returns only the orderId from the create result and drops the other fields.
     */
    suspend fun createSubscriptionRequest(subscriptionId: SubscriptionId) : String {
        val result = subscriptionHttpService.createSubscription(subscriptionId.productId)
        return result.orderId
    }

    suspend fun createSubscriptionWithVoucherRequest(subscriptionId: SubscriptionId) {
        // Always sends use_coupon as true, and nothing is returned.
        subscriptionHttpService.createSubscriptionWithVoucher(subscriptionId.productId, coupon = true)
    }

    suspend fun shouldValidateSubscriptionRequest(receipt : String) : SuccessResponse {
        return subscriptionHttpService.shouldValidateSubscription(receipt)
    }

    suspend fun validateSubscriptionRequest(orderId: String, receipt : String) : SuccessResponse {
        return subscriptionHttpService.validateSubscription(orderId, receipt)
    }

    suspend fun getOrderStatus(reference: String) : OrderStatusResponse {
        return subscriptionHttpService.getOrderStatus(reference)
    }
}
