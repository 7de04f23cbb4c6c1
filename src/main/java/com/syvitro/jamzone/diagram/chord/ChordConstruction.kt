/*
 * Describes a chord type by display name, database name, numeric id and per-instrument pitch and
 * omission arrays keyed by instrument class, with read-only aliases that expose the same values
 * under other names.
 */
package com.syvitro.jamzone.diagram.chord

import com.syvitro.jamzone.diagram.Instrument
import kotlin.reflect.KClass

data class ChordConstruction(
    val name : String,
    val dbname : String,
    val id : Int,
    val pitches : Map<KClass<out Instrument>, Array<Int>>,
    val omissions : Map<KClass<out Instrument>, Omissions>,
    ) {
    val caption : String get() = name
    val technicalName : String get() = dbname
    val typeId : Int get() = id
    val construction : Map<KClass<out Instrument>, Array<Int>> get() = pitches
    val omission : Map<KClass<out Instrument>, Omissions> get() = omissions

    data class Omissions(
        val standard : Array<Int>,
        val supplementary : Array<Int>
    ) {
        /**
         * Generated data-class equality compares arrays by identity, so equals and hashCode
         * compare array contents instead.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Omissions
            if (!standard.contentEquals(other.standard)) return false
            return supplementary.contentEquals(other.supplementary)
        }

        override fun hashCode(): Int {
            return standard.contentHashCode() * 31 + supplementary.contentHashCode()
        }
    }

    /**
     * Equality and hash use only the caption, so constructions that share a name but differ in id
     * or pitches count as equal in sets and as map keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ChordConstruction
        return caption == other.caption
    }

    override fun hashCode(): Int {
        return caption.hashCode()
    }
}
