/*
 * Immutable event carrying the id of a newly chosen guitar tuning.
 */
package com.syvitro.jamzone.service.player

data class GuitarTuningChanged(val newTuningID: Int)
