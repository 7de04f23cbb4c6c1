/*
 * Pairs a Beat with a Float x coordinate; data class equality compares both values.
 */
package com.syvitro.jamzone.ui

import com.syvitro.jamzone.model.Beat

data class PositionnedBeat(val beat: Beat, val x: Float)
