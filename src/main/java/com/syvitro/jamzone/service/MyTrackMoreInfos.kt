/*
 * Builds a SelectContentEvent whose identifier is the track id written as a decimal string.
 */
package com.syvitro.jamzone.service

class MyTrackMoreInfos(trackId: Long) : SelectContentEvent("more information", trackId.toString())
