/*
 * Abstract base class that holds only a chord name string.
 */
package com.syvitro.jamzone.diagram.chord

abstract class ChordStates(val chordName : String)
