/*
 * Serializable catalog playlist entry with defaults for id, name and image.
 */
package com.syvitro.jamzone.model

import java.io.Serializable

data class CatalogPlaylist(
    var id: Long = 0,
    var name: String = "",
    var image: String = ""
) : Serializable
