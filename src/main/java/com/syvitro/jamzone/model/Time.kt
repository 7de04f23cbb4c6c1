package com.syvitro.jamzone.model

import java.io.Serializable

/**
 * Represents a time in millisecond. You can call
 * [toMillis] or [toSeconds] to recover the time expressed
 * respectively in milliseconds or seconds.
 */
data class Time constructor(val inMillis: Int) : Comparable<Time>, Serializable {

    /**
     * Tells if the current [Time] is before the given [time].
     */
    fun isBefore(time: Time) = inMillis < time.toMillis()

    /**
     * Tells if the current [Time] is after the given [time].
     */
    fun isAfter(time: Time) = inMillis > time.toMillis()

    /**
     * Tells if the current [Time] is before or equal the given [time].
     */
    fun isBeforeOrEquals(time: Time) = inMillis <= time.toMillis()

    /**
     * Tells if the current [Time] is after or equal the given [time].
     */
    fun isAfterOrEquals(time: Time) = inMillis >= time.toMillis()

    /**
     * Hashes only inMillis, which matches equals, so equal times always share a hash.
     */
    override fun hashCode(): Int {
        return inMillis
    }

    /**
     * Only another Time can be equal, and only by its millisecond value.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Time) {
            equalsTo(other)
        } else {
            false
        }
    }

    /**
     * Equals to the given [time]
     */
    fun equalsTo(time: Time) = inMillis == time.inMillis

    /**
     * Equals to the given [time] within a range. The passed in parameters [beforeMargin]
     * and [afterMargin] tells that 2 times are equals even if slightly different.
     * You must always pass in positive value to [beforeMargin] or [afterMargin].
     *
     * @param time: The time to compare with
     * @param beforeMargin: The margin allowed after the [time]
     * @param afterMargin: The margin allowed before the [time]
     *
     * @return true if this [Time] lies within [time] - [afterMargin] and [time] + [beforeMargin], false otherwise
     */
    fun equalsTo(time: Time, beforeMargin: Time, afterMargin: Time): Boolean {
        // Margins are applied in Int, so a very large margin can overflow. beforeMargin raises the
        // upper bound and afterMargin lowers the lower bound. For time 1000 with margins 50 and
        // 20, values 980..1050 match. A negative margin can leave no value that matches.
        return this.inMillis <= time.inMillis + beforeMargin.inMillis &&
                this.inMillis >= time.inMillis - afterMargin.inMillis
    }

    /**
     * Transforms this object to a time expressed in milliseconds (as Int)
     */
    fun toMillis(): Int = inMillis

    /**
     * Transforms this object to a time expressed in seconds (as Double)
     */
    fun toSeconds(): Double = inMillis.toSeconds()

    /**
     * Compares this time with [other] and returns zero if two times are equal, a negative number if
     * this time is smaller than [other], and a positive number if this time is bigger than [other].
     */
    override fun compareTo(other: Time): Int = inMillis.compareTo(other.toMillis())

    /**
     * Adds [value] to the current time and returns the result.
     */
    operator fun plus(value: Time): Time =
        Time(inMillis + value.toMillis())

    /**
     * Subtracts [value] to the current time and returns the result.
     */
    operator fun minus(value: Time): Time =
        Time(inMillis - value.toMillis())

    override fun toString(): String {
        // Prints whole minutes and seconds, truncated. For 125500 ms, toSeconds gives 125.5,
        // printed as "02:05". Past 99 minutes the minutes field just grows wider.
        return String.format("%02d:%02d", (toSeconds() / 60).toInt(), (toSeconds() % 60).toInt())
    }

    /**
     * fromSecond truncates toward zero, so 1.2345 s becomes 1234 ms.
     */
    companion object {
        /**
         * A time of zero milliseconds
         */
        val ZERO = Time(0)

        /**
         * Creates a new [Time] from the given seconds
         */
        fun fromSecond(second: Double) = Time(second.toMillis())

        /**
         * Creates a new [Time] from the given milliseconds
         */
        fun fromMillis(millis: Int) = Time(millis)
    }
}
