/*
 * Pairs a chord name with whether its diagram is pinned.
 */
package com.syvitro.jamzone.model

data class DiagramPinEvent(val chord: String, val pinned: Boolean)
