// Stand-in for Firebase Analytics and its ktx extension (com.google.firebase:firebase-analytics-ktx),
// which no registry here serves. It sends nothing: each call returns at once.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance
