/*
 * Holds two mutable filter flags, both off by default.
 */
package com.syvitro.jamzone.fragments.library

data class TrackFilter(var hideFull: Boolean = false,
                       var hideRestricted: Boolean = false)
