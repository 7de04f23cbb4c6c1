package com.syvitro.jamzone.diagram.chord

/**
 * @param index : Music Index (C = 0, D = 2 ...)
 */
data class RootNote(
    val caption : String,
    val rootInversionId : Int,
    val technicalName : String,
    val index : Int
    )
