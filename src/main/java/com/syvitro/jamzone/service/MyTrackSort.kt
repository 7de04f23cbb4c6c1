/*
 * Builds a SelectContentEvent for a chosen sort, named by one of the companion constants.
 */
package com.syvitro.jamzone.service

class MyTrackSort(name:String) : SelectContentEvent("my tracks sort", name){
    companion object{

        const val TITLE = "title"
        const val ARTIST = "artist"
        const val LAST_PLAYED = "last_played"

    }
}
