/*
 * A two-state toggle between TOP and BOTTOM, where next returns the other value.
 */
package com.syvitro.jamzone.player

enum class Current {
    TOP,
    BOTTOM,
    ;

    fun next() =
        when (this) {
            TOP -> BOTTOM
            BOTTOM -> TOP
        }
}
