/*
 * Passes product requests straight to the Retrofit service, with no caching or error handling.
 */
package com.syvitro.jamzone.service.product

class ProductService(private val productHttpService: ProductHttpService) {
    suspend fun getProducts() = productHttpService.getProducts()
}
