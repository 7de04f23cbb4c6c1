/*
 * An empty marker class with no state, so only its type carries meaning.
 */
package com.syvitro.jamzone.player

class FirstPlay
