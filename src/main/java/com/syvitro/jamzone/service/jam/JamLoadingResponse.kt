/*
 * Pairs a song id and preview flag with its loading status and optional failure.
 */
package com.syvitro.jamzone.service.jam

import com.syvitro.jamzone.service.network.ResponseException

data class JamLoadingResponse(
    val songId: Long,
    val preview: Boolean,
    val loadingStatus: LoadingStatus,
    val error: ResponseException? = null,
)
