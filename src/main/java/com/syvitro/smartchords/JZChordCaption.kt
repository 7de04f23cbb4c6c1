/*
 * Holds a chord's caption text alongside lists of JZRange grouped as normal, sharp, flat, triad
 * type and type categories.
 */
package com.syvitro.smartchords

data class JZChordCaption(
    val caption: String,
    val normalRanges: List<JZRange>,
    val sharpRanges: List<JZRange>,
    val flatRanges: List<JZRange>,
    val triadTypeRanges: List<JZRange>,
    val typeRanges: List<JZRange>,
    val typeSharpRanges: List<JZRange>,
    val typeFlatRanges: List<JZRange>)
