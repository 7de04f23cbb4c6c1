package com.syvitro.jamzone.service.network

/**
 * Error body of the API. messages maps a form field (email, password, ...) to its message.
 */
data class ErrorResponse(
    val code: Int,
    val error: String?,
    val message: String?,
    val messages: Map<String, String>?
)
