/*
 * Price of one credit product; amount and currency may be null, but the display text may not.
 */
package com.syvitro.jamzone.service

data class ProductPrice(
        val productsId: ProductsId,
        val price: Double?,
        val currency: String?,
        val priceStr: String
)
