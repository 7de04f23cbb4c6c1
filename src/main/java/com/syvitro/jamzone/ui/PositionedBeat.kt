package com.syvitro.jamzone.ui

import com.syvitro.jamzone.model.Beat

/**
 * Beat, with screen position to draw on.
 */
data class PositionedBeat(val beat: Beat, val position: Float)
