/*
 * Thrown by Chord.build when a root or caption cannot be resolved.
 */
package com.syvitro.jamzone.diagram.chord

class MissingChordException(message: String) : Exception(message)
