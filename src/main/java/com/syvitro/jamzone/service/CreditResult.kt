/*
 * Gson-mapped response to credit creation, reading order_id into orderId.
 */
package com.syvitro.jamzone.service

import com.google.gson.annotations.SerializedName

internal class CreditResult(@SerializedName("order_id") val orderId: String)
