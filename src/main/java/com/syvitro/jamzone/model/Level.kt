/*
 * Difficulty levels, each with an analytics string; toJZLevel maps each level to the JZLevel
 * constant of the same name.
 */
package com.syvitro.jamzone.model

import com.syvitro.smartchords.JZLevel

enum class Level(val analyticsValue: String) {
    BEGINNER("beginner"),
    INTERMEDIATE("intermediate"),
    EXPERT("expert");

    fun toJZLevel(): JZLevel = when (this) {
        Level.BEGINNER -> JZLevel.BEGINNER
        Level.INTERMEDIATE -> JZLevel.INTERMEDIATE
        Level.EXPERT -> JZLevel.EXPERT
    }
}
