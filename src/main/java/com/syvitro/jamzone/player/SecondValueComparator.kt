/*
 * Orders pairs by their String second value lexicographically, ignoring the first.
 */
package com.syvitro.jamzone.player

internal class SecondValueComparator : Comparator<Pair<*, String>> {
    override fun compare(left: Pair<*, String>, right: Pair<*, String>) = compareValues(left.second, right.second)
}
