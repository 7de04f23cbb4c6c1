/*
 * Completed purchase with string parameters; a null price or currency is stored as an empty
 * string. AnalyticsManager sends these keys to AppsFlyer as af_purchase and to Amplitude as
 * revenue.
 */
package com.syvitro.jamzone.service.analytics

import com.syvitro.jamzone.service.SubscriptionId

class PurchaseEnd(subscriptionId: SubscriptionId, price: Double?, currency: String?, transactionId: String) : Event(
    "purchase",
    mapOf(
        "price" to (price?.toString() ?: ""),
        "currency" to (currency ?: ""),
        "item_id" to subscriptionId.productId.toString(),
        "transaction_id" to transactionId
    )
)
