package com.syvitro.jamzone.service.jam

import javax.crypto.BadPaddingException

/**
 * True if this throwable or any cause along its chain is a BadPaddingException.
 */
private fun Throwable.isCausedByBadPadding(): Boolean {
    return when {
        this is BadPaddingException -> true

        this.cause == null -> false

        this.cause != null -> this.cause!!.isCausedByBadPadding()

        else -> false
    }
}
