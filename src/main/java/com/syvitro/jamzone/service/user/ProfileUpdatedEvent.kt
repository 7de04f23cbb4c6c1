package com.syvitro.jamzone.service.user

/**
 * Posted once the server accepted a new value for a profile field.
 */
data class ProfileUpdatedEvent(val field: ProfileField, val value: String)
