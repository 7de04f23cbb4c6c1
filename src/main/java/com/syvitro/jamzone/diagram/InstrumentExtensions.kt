/*
 * Looks up a tuning by id, and falls back to the default tuning when the id is null or matches
 * nothing.
 */
package com.syvitro.jamzone.diagram

fun Tunable.getTuningForId(id: Int?): GuitarTuning = tunings.firstOrNull { tuning -> id?.let { it == tuning.id } ?: false }
    ?: getDefaultTuning()

/**
 * first throws NoSuchElementException if no tuning is marked as the default.
 */
fun Tunable.getDefaultTuning(): GuitarTuning = tunings.first { it.usedAsDefault }
