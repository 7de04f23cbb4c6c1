/*
 * Orders instrument menu items by instrumentName using compareValues, which also places a null
 * name before any non-null one.
 */
package com.syvitro.jamzone.fragments.chordbook

import com.syvitro.jamzone.fragments.chordbook.menu.InstrumentMenuItem

class InstrumentNameComparator : Comparator<InstrumentMenuItem> {
    override fun compare(o1: InstrumentMenuItem, o2: InstrumentMenuItem): Int {
        return compareValues(o1.instrumentName, o2.instrumentName)
    }
}
