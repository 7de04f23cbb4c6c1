// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry here
// serves. It sends nothing: each call returns at once.
package com.google.firebase.analytics

import android.app.Activity
import android.os.Bundle

class FirebaseAnalytics private constructor() {

    fun logEvent(name: String, params: Bundle?) {}

    fun setCurrentScreen(activity: Activity, screenName: String?, screenClassOverride: String?) {}

    fun setUserId(id: String?) {}

    internal companion object {
        val instance = FirebaseAnalytics()
    }
}
