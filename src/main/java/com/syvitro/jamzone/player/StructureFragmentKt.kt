/*
 * A millisecond threshold, compared with gaps between touch event times, separating taps from
 * drags.
 */
package com.syvitro.jamzone.player

internal const val MAX_CLICK_DURATION = 200
