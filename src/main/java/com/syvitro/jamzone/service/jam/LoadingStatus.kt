package com.syvitro.jamzone.service.jam

/**
 * Download state of a jam; stored by name in DownloadedTrack.statusStr.
 */
enum class LoadingStatus {
    NONE,
    DOWNLOADING,
    AVAILABLE,
    ERROR,
    CANCELLED
}
