/*
 * Price details of one subscription tier; only the numeric price may be null.
 */
package com.syvitro.jamzone.service

data class Subscription(
        val subscriptionId: SubscriptionId,
        val price: Double?,
        val currency: String,
        val priceStr: String
)
