/*
 * Describes one song or kit in the library, filled from JSON through Gson annotations and passed
 * between Android components as a Parcelable (also Serializable). The parcel constructor and
 * writeToParcel form one wire format: fields are written and read in the same fixed order, so
 * adding or moving a field means changing both. Computed properties turn raw values into display
 * text and kit state: bpmStr formats the tempo, and limited and chordsPending derive from kitType
 * and feed bestChordsDescriptor.
 */
package com.syvitro.jamzone.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.syvitro.jamzone.service.utils.SingleKeyDeserializer
import java.io.Serializable
import java.util.Date
import kotlin.math.abs

data class SongItem(
        var id: Long = 0,
        var title: String = "",
        var artist: String = "",
        var free: Boolean = false,
        var year: Int = 0,
        var duration: Time? = null,
        @JsonAdapter(SingleKeyDeserializer::class)
        var keys: String? = "",
        var bpm: Double = 0.0,
        var hashtags: Map<Int, Int> = mapOf<Int, Int>(),
        var type: SongType = SongType.song,
        var popularity: Double = 0.0,
        var color: String? = null,
        @SerializedName("date_added")
        var dateAdded: Date? = null,
        @SerializedName("kit_type")
        var kitType: KitType? = null,
        var lastPlay: Date? = null,
) : Parcelable, Serializable {
    /**
     * Rebuilds an item from a parcel in writeToParcel's order; title, artist and the type name are
     * asserted non-null, so a parcel missing them throws.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readSerializable() as Time?,
            parcel.readString(),
            parcel.readDouble(),
            mutableMapOf<Int, Int>().also { map ->
                repeat(parcel.readInt()) {
                    // For each pair the key is read before the value, repeated as many times as
                    // the count written first.
                    map[parcel.readInt()] = parcel.readInt()
                }
            },
            SongType.valueOf(parcel.readString()!!),
            parcel.readDouble(),
            parcel.readString(),
            parcel.readSerializable() as Date?,
            parcel.readInt().let {
                // A 0 flag means no kit type; otherwise the enum name follows, and valueOf throws
                // on an unknown name.
                if (it == 0) null else
                    KitType.valueOf(parcel.readString()!!)
            },
            parcel.readSerializable() as Date?
    )

    // A negative bpm means an approximate value
    val bpmStr: String
        get() = if (bpm < 0) String.format("~%d", abs(bpm).toInt()) else bpm.toInt().toString()

    /** Name of the song as played at a level, e.g. "Title - Artist (beginner)". */
    fun getTrackName(level: Level): String = "$title - $artist (${level.analyticsValue})"

    /** A kit in its limited version (the "Limited version" sort). */
    val limited: Boolean
        get() = kitType == KitType.RESTRICTED

    /** A kit whose chords are still to come (the "Chords coming soon" sort). */
    val chordsPending: Boolean
        get() = kitType == KitType.NO_CHORDS

    /** The kit's chords state as the library sorts it: drunk when limited, similarity when chords are pending. */
    fun bestChordsDescriptor(): ChordsDescriptor = ChordsDescriptor(drunk = limited, similarity = chordsPending)

    /**
     * At most one flag is true, since kitType holds one value; both are false when it is null or
     * any other type.
     */
    class ChordsDescriptor(val drunk: Boolean, val similarity: Boolean)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeLong(id)
            writeString(title)
            writeString(artist)
            // Booleans travel as 1 or 0 and are read back with != 0.
            writeInt(if (free) 1 else 0)
            writeInt(year)
            writeSerializable(duration)
            writeString(keys)
            writeDouble(bpm)
            writeInt(hashtags.size)
            hashtags.forEach {
                writeInt(it.key)
                writeInt(it.value)
            }
            writeString(type.name)
            writeDouble(popularity)
            writeString(color)
            writeSerializable(dateAdded)
            if (kitType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(kitType!!.name)
            }
            writeSerializable(lastPlay)
        }
    }

    /**
     * No file descriptors are written, so no content flags are set.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild items and arrays from parcels.
     */
    companion object CREATOR : Parcelable.Creator<SongItem> {
        override fun createFromParcel(parcel: Parcel): SongItem {
            return SongItem(parcel)
        }

        override fun newArray(size: Int): Array<SongItem?> {
            return arrayOfNulls(size)
        }
    }
}
