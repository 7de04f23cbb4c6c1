/*
 * Opening more information for a track, with the track ID as the item ID.
 */
package com.syvitro.jamzone.service.analytics

class MyTrackMoreInfos(trackId: Long) : SelectContentEvent("more information", trackId.toString())
