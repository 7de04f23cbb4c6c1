/*
 * Declares the Retrofit GET call that fetches the product list from /product/.
 */
package com.syvitro.jamzone.service.product

import com.syvitro.jamzone.model.ApiProduct
import retrofit2.http.GET

interface ProductHttpService {
    @GET("/product/")
    suspend fun getProducts(): List<ApiProduct>
}
