/*
 * Builds an Event named "begin_checkout" with the same parameters as PurchaseEnd; price is sent as
 * its toString, so 4.99 gives "4.99", and a null price gives "".
 */
package com.syvitro.jamzone.service

class PurchaseStart(credits: Int, price: Double?, currency: String?, productsId: ProductsId, transactionId: String) :
    Event(
        "begin_checkout",
        mapOf(
            "price" to (price?.toString() ?: ""),
            "currency" to (currency ?: ""),
            "item_name" to credits.toString(),
            "item_id" to productsId.id, "transaction_id" to transactionId
        )
    )
