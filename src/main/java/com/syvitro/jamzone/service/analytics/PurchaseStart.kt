/*
 * Checkout start with the same parameter keys as PurchaseEnd. AnalyticsManager maps it to
 * af_initiated_checkout with af_validated set to false.
 */
package com.syvitro.jamzone.service.analytics

import com.syvitro.jamzone.service.SubscriptionId

class PurchaseStart(subscriptionId: SubscriptionId, price: Double?, currency: String?, transactionId: String) : Event(
    "begin_checkout",
    mapOf(
        "price" to (price?.toString() ?: ""),
        "currency" to (currency ?: ""),
        "item_id" to subscriptionId.productId.toString(),
        "transaction_id" to transactionId
    )
)
