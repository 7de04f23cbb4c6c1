/*
 * A stateless marker class that carries no data, so only its type conveys anything.
 */
package com.syvitro.jamzone.player

class OnTemporaryDiagramModifiedEvent
