package com.syvitro.jamzone.diagram

private val defaultInstrument: Instrument = Guitar

sealed class Instrument {

    companion object {
        // Maps an instrument id to its diagram instrument; unknown ids use the default one.
        fun getInstrument(id: Int): Instrument = when(id) {
            -1, 132, 131, 130 -> Guitar
            // Unknown ids fall through to the default instead of throwing.
            137, 134, 135, 136, 138, 139, 140, 141 -> Piano
            177 -> Mandolin
            178 -> Banjo
            179 -> Ukulele
            180 -> Piano
            else -> defaultInstrument
        }
    }
}
