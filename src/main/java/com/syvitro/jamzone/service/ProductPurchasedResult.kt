/*
 * Pairs a purchased credit product with an optional response error, which is null by default.
 */
package com.syvitro.jamzone.service

import com.syvitro.jamzone.service.network.ResponseException

class ProductPurchasedResult(
        val productsId:ProductsId,
        val error: ResponseException? = null
)
