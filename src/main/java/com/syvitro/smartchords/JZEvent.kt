/*
 * Names three kinds of change: pitch, level or capo, and anything else.
 */
package com.syvitro.smartchords

enum class JZEvent {
    PITCH_CHANGED,
    LEVEL_OR_CAPO_CHANGED,
    OTHER
}
