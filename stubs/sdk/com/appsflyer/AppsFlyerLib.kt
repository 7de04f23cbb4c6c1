// Stand-in for the AppsFlyer attribution SDK (com.appsflyer:af-android-sdk), which no registry here
// serves. It sends nothing: each call returns at once.
package com.appsflyer

import android.content.Context

class AppsFlyerLib private constructor() {

    fun setCustomerUserId(id: String?) {}

    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any?>) {}

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance() = instance
    }
}
