package com.syvitro.jamzone.service.player

/**
 * Posted when the precount (click track during the count-in) is switched on or off.
 */
data class PrecountChange(val precount: Boolean)
