// Stand-in for the Amplitude analytics SDK (com.amplitude:android-sdk, com.amplitude.api), which no
// registry here serves. It sends nothing: each call returns at once.
package com.amplitude.api

import org.json.JSONObject

object Amplitude {
    private val instance = AmplitudeClient()

    @JvmStatic
    fun getInstance() = instance
}

class AmplitudeClient internal constructor() {
    fun setUserId(userId: String?) = this
    fun logEvent(eventType: String) {}
    fun logEvent(eventType: String, eventProperties: JSONObject?) {}
    fun logRevenueV2(revenue: Revenue) {}
}

class Revenue {
    fun setPrice(price: Double) = this
    fun setProductId(productId: String?) = this
}
