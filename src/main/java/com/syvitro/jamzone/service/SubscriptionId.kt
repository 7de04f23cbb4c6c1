/*
 * Subscription tiers, each pairing a string id with a numeric product id.
 */
package com.syvitro.jamzone.service

enum class SubscriptionId(val id:String, val productId:Int) {
    PREMIUM("com.syvitro.jamzone.subscription.premium", 1701),
    PRO("com.syvitro.jamzone.subscription.pro", 1702);

    companion object {
        /**
         * Matches the string id, not productId; unmatched input returns null.
         */
        fun getById(productId:String):SubscriptionId? {
            return SubscriptionId.values().firstOrNull {
                it.id == productId
            }
        }
    }
}
