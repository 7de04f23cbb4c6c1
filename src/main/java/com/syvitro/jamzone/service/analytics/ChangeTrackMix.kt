/*
 * Track-mix choice; when stage is picked, AnalyticsManager also sends stage_mix to Amplitude.
 */
package com.syvitro.jamzone.service.analytics

class ChangeTrackMix(val stageMix: Boolean) : SelectContentEvent(
    "settings click track mix",
    if (stageMix) "stage" else "default"
)
