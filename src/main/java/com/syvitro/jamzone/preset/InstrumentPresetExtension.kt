/*
 * True only if the first preset entry whose hashtag equals instrument has capo true; a missing
 * entry or null capo gives false.
 */
package com.syvitro.jamzone.preset

fun InstrumentPreset.hasCapo(instrument: Int) =
    preset.find { it.hashtag == instrument }?.capo == true
