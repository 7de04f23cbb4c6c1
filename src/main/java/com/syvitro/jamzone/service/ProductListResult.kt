/*
 * Holds the product prices from a lookup, or the error that stopped it.
 */
package com.syvitro.jamzone.service

import com.syvitro.jamzone.service.network.ResponseException

class ProductListResult(val error: ResponseException? = null, var result: Collection<ProductPrice> = listOf())
