/*
 * A time span from start to end, checked as half-open in contains and closed in containsInclusive.
 */
package com.syvitro.jamzone.model

import kotlin.math.max
import kotlin.math.min

data class Interval(val start: Time, val end: Time) {

    /**
     * Moves only end, so start stays fixed.
     */
    operator fun plus(time: Time) : Interval {
        return Interval(start, end + time)
    }

    fun contains(value: Time): Boolean {
        return start.isBeforeOrEquals(value) && end.isAfter(value)
    }

    fun containsInclusive(value: Time): Boolean {
        return start.isBeforeOrEquals(value) && end.isAfterOrEquals(value)
    }

    /**
     * True only for a positive overlap: 0–5s and 5–9s give max 5 < min 5, which is false.
     */
    fun intersect(value: Interval): Boolean {
        return max(start.inMillis, value.start.inMillis) < min(end.inMillis, value.end.inMillis)
    }

    val length: Time
        get() = Time.fromSecond(end.toSeconds() - start.toSeconds())

    fun isAfter(time: Time): Boolean {
        return start.isAfter(time)
    }
}
