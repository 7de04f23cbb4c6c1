/*
 * Converts capo states to and from nullable integers, where 0 means activated and -1 deactivated.
 */
@file:JvmName("CapoKt")

package com.syvitro.jamzone.model

fun Int?.toCapo(): Capo? {
    return when {
        this == null -> null
        this == 0 -> Capo.Activated
        this == -1 -> Capo.Deactivated
        else -> Capo.Custom(this)
    }
}

fun Capo?.toInt(): Int? {
    return when (this) {
        null -> null
        Capo.Activated -> 0
        Capo.Deactivated -> -1
        is Capo.Custom -> this.fret
    }
}

/**
 * Only Activated yields true; Custom frets and null give false.
 */
fun Capo?.toBoolean() = this == Capo.Activated
