/*
 * Holds an optional callback for each setlist menu action; a null property means that action has
 * no handler.
 */
package com.syvitro.jamzone.ui.moremenu

data class SetlistActions (
    var play: (() -> Unit)? = null,
    var addSongs: (() -> Unit)? = null,
    var editSetlist: (() -> Unit)? = null,
    var deleteSetlist: (() -> Unit)? = null,
    var downloadSetlist: (() -> Unit)? = null,
    var editSetlistSettings: (() -> Unit)? = null
)
