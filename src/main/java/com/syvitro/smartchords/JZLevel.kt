/*
 * Lists three levels declared from BEGINNER to EXPERT, so ordinals follow that order.
 */
package com.syvitro.smartchords

enum class JZLevel {
    BEGINNER,
    INTERMEDIATE,
    EXPERT
}
