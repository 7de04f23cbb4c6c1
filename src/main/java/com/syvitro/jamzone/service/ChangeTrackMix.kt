/*
 * Select-content event recording the mix choice as stage or default.
 */
package com.syvitro.jamzone.service

class ChangeTrackMix(val stageMix: Boolean) : SelectContentEvent(
    "settings click track mix",
    (if (stageMix) "stage" else "default")
)
