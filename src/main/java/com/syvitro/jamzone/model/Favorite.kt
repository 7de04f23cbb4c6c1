/*
 * Persists a favorited track as an ObjectBox entity: its md5, optional kit type (Gson name
 * "kit_type"), date added, and a link to one SongItem.
 */
package com.syvitro.jamzone.model

import com.google.gson.annotations.SerializedName
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import java.util.Date

@Entity
data class Favorite(
    @Id var id: Long = 0L,
    var md5: String = "",
    @SerializedName("kit_type")
    var kitType: KitType? = null,
    var dateAdded: Date? = null
){
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    lateinit var songItem : ToOne<SongItem>

    init {
        // Assigned here because the property is lateinit; reading songItem before this would
        // throw.
        songItem = ToOne(this, Favorite_.songItem)
    }
}
