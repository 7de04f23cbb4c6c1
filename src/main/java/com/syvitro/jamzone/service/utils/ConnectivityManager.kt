package com.syvitro.jamzone.service.utils

import android.content.Context
import com.syvitro.jamzone.utils.LifecycleListener

/**
 * Tells whether the device has a network to reach the API through.
 */
class ConnectivityManager(context: Context) : LifecycleListener {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager

    /** True when Android reports no active network. */
    fun isOffline(): Boolean = connectivityManager.activeNetwork == null
}
