// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no registry
// here serves. It sends nothing: each call returns at once.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    fun log(message: String) {}

    fun setUserId(identifier: String) {}

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
