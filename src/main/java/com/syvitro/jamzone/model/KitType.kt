/*
 * Kit kinds with a string value each; the Gson names match those strings in JSON.
 */
package com.syvitro.jamzone.model

import com.google.gson.annotations.SerializedName

enum class KitType(val value: String) {
    @SerializedName("no_chords")
    NO_CHORDS("no_chords"),

    @SerializedName("full")
    FULL("full"),

    @SerializedName("restricted")
    RESTRICTED("restricted")
}
