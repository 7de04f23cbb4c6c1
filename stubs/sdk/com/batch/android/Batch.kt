// Stand-in for the Batch push SDK (com.batch.android:batch-sdk), which no registry here serves. It
// sends nothing: each call returns at once.
package com.batch.android

import android.app.Activity
import android.content.Intent

object Batch {

    @JvmStatic
    fun onNewIntent(activity: Activity, intent: Intent?) {}

    object Profile {
        @JvmStatic
        fun identify(customUserId: String?) {}

        @JvmStatic
        fun editor() = BatchProfileAttributeEditor()
    }
}

class BatchProfileAttributeEditor {
    fun setAttribute(key: String, value: String?) = this
    fun save() {}
}
