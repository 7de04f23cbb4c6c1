/*
 * Stores an alternate guitar chord diagram for a downloaded track as an ObjectBox entity. The
 * diagram is kept as a Base64 string of JSON. The companion turns a GuitarDiagramState into that
 * string and back, and decodeDiagram undoes encodeDiagram.
 */
package com.syvitro.jamzone.model

import com.google.android.gms.common.util.Base64Utils
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.syvitro.jamzone.diagram.chord.guitar.GuitarChordsStates
import com.syvitro.jamzone.service.utils.GsonExclude
import com.syvitro.jamzone.service.utils.GuitarDiagramStateDeserializer
import com.syvitro.jamzone.service.utils.GuitarDiagramStateSerializer
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
data class AlternativeGuitarDiagram(
    val chord: String = "",
    val time: Int? = null,
    val capo: Int = 0,
    @SerializedName("tuning_id")
    val tuning: Int? = null,
    var diagram: String? = null
) {
    @Id
    var id: Long = 0

    @GsonExclude
    lateinit var track: ToOne<DownloadedTrack>

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    init {
        // The ToOne is built in init so that track is set as soon as the entity exists, before any
        // code reads it.
        track = ToOne(this, AlternativeGuitarDiagram_.track)
    }

    /**
     * Each coder registers a deserializer and a serializer for GuitarDiagramState, so Gson uses
     * the custom adapters when writing and when reading.
     */
    companion object {
        // Serializes the diagram state to JSON, then to single-line Base64
        fun encodeDiagram(diagram: GuitarChordsStates.GuitarDiagramState): String =
            Base64Utils.encode(
                GsonBuilder()
                    .registerTypeAdapter(GuitarChordsStates.GuitarDiagramState::class.java, GuitarDiagramStateDeserializer())
                    .registerTypeAdapter(GuitarChordsStates.GuitarDiagramState::class.java, GuitarDiagramStateSerializer())
                    .create().toJson(diagram).toByteArray(Charsets.UTF_8)
            ).replace("\n", "")

        fun decodeDiagram(encoded: String): GuitarChordsStates.GuitarDiagramState =
            GsonBuilder()
                .registerTypeAdapter(GuitarChordsStates.GuitarDiagramState::class.java, GuitarDiagramStateDeserializer())
                .registerTypeAdapter(GuitarChordsStates.GuitarDiagramState::class.java, GuitarDiagramStateSerializer())
                .create().run {
                    // The Base64 text is decoded to UTF-8 JSON first, then Gson parses it into the
                    // state.
                    fromJson(
                        String(Base64Utils.decode(encoded), Charsets.UTF_8),
                        GuitarChordsStates.GuitarDiagramState::class.java
                    )
                }
    }

}
