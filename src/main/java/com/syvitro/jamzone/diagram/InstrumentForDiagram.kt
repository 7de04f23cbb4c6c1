/*
 * Sealed base for diagram requests, so getKeyStates can dispatch on every subclass without an else
 * branch.
 */
package com.syvitro.jamzone.diagram

sealed class InstrumentForDiagram(val chord: String)
