/*
 * Bundles per-track data with a master volume that may be null.
 */
package com.syvitro.jamzone.service.player

import com.syvitro.jamzone.model.TrackVolume

data class VolumeChange(val tracks: List<Player.TrackData>, val masterVolume: TrackVolume?)
