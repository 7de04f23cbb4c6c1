/*
 * Retrofit form-encoded POST endpoints for a credit purchase: create returns a CreditResult with
 * the order id, and validate sends that id back with the receipt and expects no body.
 */
package com.syvitro.jamzone.service

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

internal interface CreditHttpService {

    @FormUrlEncoded
    @POST("/credit/create")
    suspend fun createCredit(
        @Field("product_id") productId: String,
        @Field("client") client: String
    ): CreditResult

    @FormUrlEncoded
    @POST("/credit/validate")
    suspend fun validateCredit(
        @Field("order_id") orderId: String,
        @Field("receipt") receipt: String,
        @Field("client") client: String
    )

}
