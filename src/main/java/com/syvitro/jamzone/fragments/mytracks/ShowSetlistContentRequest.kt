/*
 * Carries the id of the setlist whose contents should be opened.
 */
package com.syvitro.jamzone.fragments.mytracks

data class ShowSetlistContentRequest(val setlistId: Long)
