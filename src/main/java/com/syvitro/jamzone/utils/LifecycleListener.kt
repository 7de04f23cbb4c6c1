/*
 * Defines optional start-up and tear-down hooks, both of which do nothing unless overridden.
 */
package com.syvitro.jamzone.utils

interface LifecycleListener {

    fun init() {}
    fun terminate() {}

}
