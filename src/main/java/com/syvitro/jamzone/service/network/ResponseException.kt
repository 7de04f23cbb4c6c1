package com.syvitro.jamzone.service.network

import android.content.res.Resources
import com.syvitro.jamzone.R
import java.io.IOException

/**
 * A request that failed: no network, an error answer of the API (errorResponse) or a failure
 * reported under this type. Posted on the event bus for screens to show.
 */
class ResponseException(
    message: String,
    cause: Throwable? = null,
    val errorResponse: ErrorResponse? = null
) : IOException(message, cause) {

    /**
     * The server's message, else its field messages, else a generic one.
     */
    fun getErrorMessage(resources: Resources): String =
        errorResponse?.message
            ?: errorResponse?.messages?.values?.takeIf { it.isNotEmpty() }?.joinToString("\n")
            ?: resources.getString(R.string.generic_error_message)
}
