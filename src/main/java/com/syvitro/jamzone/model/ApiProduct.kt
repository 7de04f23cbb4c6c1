/*
 * Holds a product record from the server: its Android store id, enabled flag, caption and credit
 * count.
 */
package com.syvitro.jamzone.model

import com.google.gson.annotations.SerializedName

data class ApiProduct(
    @SerializedName("android_id") var androidId:String,
    var enabled:Boolean,
    var caption:String,
    @SerializedName("nb_credits") var nbCredits:Int)
