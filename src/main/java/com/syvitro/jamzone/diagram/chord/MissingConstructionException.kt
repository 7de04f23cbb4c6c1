/*
 * Exception carrying a message about a missing chord construction.
 */
package com.syvitro.jamzone.diagram.chord

class MissingConstructionException(message: String) : Exception(message)
