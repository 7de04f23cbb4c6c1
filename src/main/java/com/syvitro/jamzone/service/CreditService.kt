/*
 * Runs the server side of a credit purchase: createCreditRequest asks the server for an order id,
 * then validateCreditRequest sends that id with the store receipt. A successful validation and any
 * ResponseException from either step are posted as ProductPurchasedResult on the EventBus, and the
 * exception is then rethrown. Other exception types pass through with no result posted.
 */
package com.syvitro.jamzone.service

import com.google.gson.Gson
import com.syvitro.jamzone.service.network.ResponseException

import org.greenrobot.eventbus.EventBus

import retrofit2.Retrofit

import timber.log.Timber

class CreditService(
    private val gson: Gson,
    private val eventBus: EventBus,
    retrofit: Retrofit
) {

    private val service: CreditHttpService = retrofit.create(CreditHttpService::class.java)

    suspend fun createCreditRequest(productId: ProductsId, client: String): String {
        return try {
            val creditResult = service.createCredit(productId.id, client)
            creditResult.orderId
        } catch (t: ResponseException) {
            Timber.w(t)
            eventBus.post(ProductPurchasedResult(productId, t))
            throw t
        }
    }

    @Throws(ResponseException::class)
    suspend fun validateCreditRequest(
        productId: ProductsId,
        client: String,
        receipt: String,
        creditRequestId: String
    ) {
        try {
            service.validateCredit(creditRequestId, receipt, client)
            // Posted only after the server accepts the receipt.
            eventBus.post(ProductPurchasedResult(productId))
        } catch (t: ResponseException) {
            Timber.w(t)
            eventBus.post(ProductPurchasedResult(productId, t))
            throw t
        }
    }

}
