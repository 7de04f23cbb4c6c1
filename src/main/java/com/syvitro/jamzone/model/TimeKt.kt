@file:JvmName("TimeKt")

package com.syvitro.jamzone.model

/**
 * Transforms this object to a time expressed in milliseconds (as Int)
 */
internal fun Double.toMillis(): Int = (this * 1000).toInt()

/**
 * Transforms this object to a time expressed in seconds (as Double)
 */
internal fun Int.toSeconds(): Double = this / 1000.0
