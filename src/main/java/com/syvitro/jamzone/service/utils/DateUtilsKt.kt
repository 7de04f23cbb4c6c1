/*
 * Millisecond arithmetic on Date and Int: plus and minus shift a Date, and Date minus Date gives
 * the gap.
 */
@file:JvmName("DateUtilsKt")

package com.syvitro.jamzone.service.utils

import java.util.Date

internal operator fun Date.plus(time: Long): Date = Date(this.time + time)
internal operator fun Date.minus(time: Long): Date = Date(this.time - time)
internal operator fun Date.minus(date: Date): Long = this.time - date.time
/**
 * 2.hours() is 120.minutes(), then 7200.secondes(), giving 7,200,000 ms.
 */
internal fun Int.hours(): Long = (this * 60).minutes()
internal fun Int.minutes(): Long = (this * 60).secondes()
fun Int.secondes(): Long = this * 1000L
fun currentTimeSec(): Long = System.currentTimeMillis() / 1000
