/*
 * ObjectBox entity for an owned track, read by Gson from purchase_date and kit_type, with a to-one
 * link to its SongItem.
 */
package com.syvitro.jamzone.model

import com.google.gson.annotations.SerializedName
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import java.util.Date

@Entity
data class MyTrack(
    @Id var  id:Long = 0,
    @SerializedName("purchase_date") var  purchase: Date? = null,
    var md5: String = "",
    @SerializedName("kit_type") var kitType: KitType? = null,
) {
    lateinit var   songItem: ToOne<SongItem>

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    init {
        // Set in init so every instance, from any constructor, has the relation before use.
        songItem = ToOne(this, MyTrack_.songItem)
    }
}
