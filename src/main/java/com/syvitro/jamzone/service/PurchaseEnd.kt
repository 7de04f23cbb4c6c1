/*
 * Builds an Event named "purchase" from the purchase details; a null price or currency is sent as
 * an empty string, and the credit count is sent as item_name.
 */
package com.syvitro.jamzone.service

class PurchaseEnd(credits: Int, price: Double?, currency: String?, productsId: ProductsId, transactionId: String) :
    Event(
        "purchase",
        mapOf(
            "price" to (price?.toString() ?: ""),
            "currency" to (currency ?: ""),
            "item_name" to credits.toString(),
            "item_id" to productsId.id, "transaction_id" to transactionId
        )
    )
