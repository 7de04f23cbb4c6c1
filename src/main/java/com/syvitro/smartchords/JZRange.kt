/*
 * Describes one span as a starting location plus a length.
 */
package com.syvitro.smartchords

data class JZRange(val location: Int, val length: Int)
