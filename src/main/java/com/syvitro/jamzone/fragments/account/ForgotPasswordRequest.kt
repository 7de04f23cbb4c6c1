package com.syvitro.jamzone.fragments.account

/**
 * Asks for the forgot-password screen; email prefills its field and may be null.
 */
data class ForgotPasswordRequest(val email: String?)
