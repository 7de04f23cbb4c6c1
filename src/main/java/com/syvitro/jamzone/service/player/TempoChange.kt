/*
 * Carries a single integer tempo value as an immutable data class.
 */
package com.syvitro.jamzone.service.player

data class TempoChange(val tempo: Int)
