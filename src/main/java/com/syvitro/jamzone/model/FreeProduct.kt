/*
 * Gson model of a free offer's type and number_of_months count.
 */
package com.syvitro.jamzone.model

import com.google.gson.annotations.SerializedName

data class FreeProduct(
    val type: String = "",
    @SerializedName("number_of_months")
    val numberOfMonths: Int = 0
)
