/*
 * Read-write player settings: boolean toggles for mixing, playback flow, visible layers and
 * precount, plus integer instrument and latency correction.
 */
package com.syvitro.jamzone.model

interface PlayerPreferences {

    var stageMix: Boolean

    var autoplay: Boolean

    var autoNext: Boolean

    var singWhilePlay: Boolean

    var showWaveform: Boolean

    var showChords: Boolean

    var showGrid: Boolean

    var showLyrics: Boolean

    var capo: Boolean

    var autoMute: Boolean

    var instrument: Int

    var skipPrecount: Boolean

    var mutePrecount: Boolean

    var latencyCorrection: Int

    var playerLightMode: Boolean

    var playerOneTap: Boolean
}
