/*
 * Immutable event carrying the Jam that has just been loaded.
 */
package com.syvitro.jamzone.service.player

import com.syvitro.jamzone.model.Jam

data class JamLoaded(val jam: Jam)
