package com.syvitro.jamzone.model

/**
 * Represents a "success" response from the server.
 */
class SuccessResponse(val success: Boolean = false)
