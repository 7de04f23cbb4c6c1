package com.syvitro.jamzone.service.jam

/**
 * Android replaces a posted notification that shares this id, so no other notification should use
 * it.
 */
private const val DOWNLOAD_NOTIFICATION = 41311
