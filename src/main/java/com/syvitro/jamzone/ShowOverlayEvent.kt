/*
 * Immutable holder of a fragment, a string tag and a back-stack flag.
 */
package com.syvitro.jamzone

import androidx.fragment.app.Fragment

class ShowOverlayEvent (
    val fragment : Fragment,
    val tag : String,
    val addToBackstack: Boolean,
)
