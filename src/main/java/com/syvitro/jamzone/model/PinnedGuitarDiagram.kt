/*
 * ObjectBox entity pinning a chord name and tuning id to a downloaded track, named chord and
 * tuning_id in Gson.
 */
package com.syvitro.jamzone.model

import com.google.gson.annotations.SerializedName
import com.syvitro.jamzone.diagram.Guitar
import com.syvitro.jamzone.diagram.getDefaultTuning
import com.syvitro.jamzone.service.utils.GsonExclude
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
data class PinnedGuitarDiagram(
    @SerializedName("chord")
    val chordName: String = "",
    @SerializedName("tuning_id")
    val tuningId: Int = Guitar.getDefaultTuning().id
) {
    @Id
    var id: Long = 0
    @GsonExclude
    lateinit var track: ToOne<DownloadedTrack>

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    init {
        // The ToOne relation is built at construction so track exists before any read or
        // assignment.
        track = ToOne(this, PinnedGuitarDiagram_.track)
    }
}
