/*
 * Generic holder of an optional value plus mutable success and loading flags.
 */
package com.syvitro.jamzone.service.utils

data class FlowData<T>(var data: T? = null, var success: Boolean = false, var loading: Boolean = false)
