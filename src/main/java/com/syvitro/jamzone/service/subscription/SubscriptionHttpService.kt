/*
 * Declares suspending Retrofit calls to the subscription payment endpoints. They create an order,
 * check a receipt, validate an order with its receipt, and look up order status. The form-encoded
 * posts send each argument as a named field.
 */
package com.syvitro.jamzone.service.subscription

import com.syvitro.jamzone.model.CreateOrderResult
import com.syvitro.jamzone.model.OrderStatusResponse
import com.syvitro.jamzone.model.SuccessResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SubscriptionHttpService {

    @FormUrlEncoded
    @POST("/subscription/payment/create")
    suspend fun createSubscription(@Field("product_id") productId: Int) : CreateOrderResult

    /**
     * Posts to the same path as createSubscription, adding a use_coupon field. Any response body
     * is discarded.
     */
    @FormUrlEncoded
    @POST("/subscription/payment/create")
    suspend fun createSubscriptionWithVoucher(@Field("product_id") productId: Int, @Field("use_coupon") coupon: Boolean)

    @FormUrlEncoded
    @POST("/subscription/payment/googlereceipt")
    suspend fun shouldValidateSubscription(@Field("receipt") receipt : String) : SuccessResponse

    @FormUrlEncoded
    @POST("/subscription/payment/validate")
    suspend fun validateSubscription(@Field("order_id") orderId : String, @Field("receipt") receipt : String) : SuccessResponse

    /**
     * The reference goes in the query string rather than a form body.
     */
    @GET("/subscription/payment/status")
    suspend fun getOrderStatus(@Query("reference") reference: String) : OrderStatusResponse
}
