/*
 * Shows a grace-period alert on the main activity when the user manager reports that one is due.
 */
package com.syvitro.jamzone

import android.app.AlertDialog

fun showSubscriptionPopup(activity: MainActivity){


    // When this returns false, no dialog is built and nothing happens.
    if(activity.userManager.shouldShowSubscriptionPopup()){
        val remainingDays = activity.userManager.getRemainingDays()

        // The remaining days fill the message's format argument, and the OK button has no
        // listener, so it only dismisses the dialog.
        AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.jz_grace_period_title))
            .setMessage(activity.getString(R.string.jz_grace_period_desc, remainingDays))
            .setPositiveButton(R.string.apps_ok, null)
            .create()
            .show()
    }
}
