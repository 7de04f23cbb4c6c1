/*
 * Capo state: on, off, or clamped at a specific fret number.
 */
package com.syvitro.jamzone.model

sealed class Capo {
    object Activated : Capo()
    object Deactivated : Capo()
    class Custom(val fret: Int) : Capo()
}
