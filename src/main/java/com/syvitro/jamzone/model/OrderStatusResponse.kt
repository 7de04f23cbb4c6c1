/*
 * Gson response holding one optional order id, null unless set.
 */
package com.syvitro.jamzone.model

import com.google.gson.annotations.SerializedName

class OrderStatusResponse(
    @SerializedName("order_id")
    val orderId: String? = null
)
