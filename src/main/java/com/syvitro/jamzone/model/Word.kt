/*
 * A timed word made of Syllabe items; it ends where its last one ends, or at start when it has
 * none.
 */
package com.syvitro.jamzone.model

data class Word(
    val start: Time = Time.ZERO,
    val x: Double,
    val syllabes: List<Syllabe>,
    val color: String,
) {
    val end get(): Time = if (syllabes.isEmpty()) start else syllabes.last().end
    val interval by lazy { Interval(start, end) }
}
