/*
 * Immutable holder of a single integer tab id.
 */
package com.syvitro.jamzone

class ShowTabEvent (
    val tabid: Int,
)
