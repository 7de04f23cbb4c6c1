/*
 * Pairs the instrument map with the nullable input, unchanged, as a suspend two-argument
 * transform.
 */
package com.syvitro.jamzone.fragments.chordbook

private suspend fun combinePitch(instruments: Map<String, String>, input: Int?) =
    instruments to input
