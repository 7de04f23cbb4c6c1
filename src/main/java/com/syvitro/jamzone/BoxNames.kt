/*
 * Lists fixed identifiers as enum constants; reordering them changes each constant's ordinal,
 * while names stay.
 */
package com.syvitro.jamzone

enum class BoxNames {
    SongItemBox,
    CatalogPlaylistBox,
    TrackVolumeBox,
    PinnedGuitarDiagramBox,
    DownloadedTrackBox,
    MyTrackBox,
    SearchRequestBox,
    SetlistBox,
    SetlistEntryBox,
    VoteBox,
    OfflineNotifyBox,
    UserBox,
    PurchasedBox,
    AlternativeGuitarDiagram
}
