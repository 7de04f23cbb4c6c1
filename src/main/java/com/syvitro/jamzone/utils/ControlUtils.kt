/*
 * Triggers a virtual-key haptic tap on the view, even if the user has turned haptics off.
 */
package com.syvitro.jamzone.utils

import android.view.HapticFeedbackConstants
import android.view.View

fun performHapticFeedback(view: View) {
    view.performHapticFeedback(
        HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
}
