/*
 * The piano instrument; it is not Tunable, so it has no tunings or fret count.
 */
package com.syvitro.jamzone.diagram

object Piano: Instrument()
