/*
 * Wraps per-track left/right level pairs; data-class equality compares the array by reference.
 */
package com.syvitro.jamzone.service.player

data class TrackLevelsUpdated(val levels: Array<Pair<Float, Float>?>)
