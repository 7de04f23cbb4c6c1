/*
 * Pairs a JZChordCaption, named renderer here, with a diagram string.
 */
package com.syvitro.smartchords

data class JZSimplifiedChords(val renderer: JZChordCaption, val diagram: String)
