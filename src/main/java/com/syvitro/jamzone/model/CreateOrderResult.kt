/*
 * Holds the order id from the order_id field of an order-creation response.
 */
package com.syvitro.jamzone.model

import com.google.gson.annotations.SerializedName

data class CreateOrderResult(
    @SerializedName("order_id") val orderId: String
)
