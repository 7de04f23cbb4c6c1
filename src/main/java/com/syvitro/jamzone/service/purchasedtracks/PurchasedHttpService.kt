/*
 * Declares the Retrofit GET call that returns /me/library items as FavoriteApi objects.
 */
package com.syvitro.jamzone.service.purchasedtracks

import com.syvitro.jamzone.model.FavoriteApi
import retrofit2.http.GET

interface PurchasedHttpService {
    @GET("/me/library")
    suspend fun getPurchasedTracks(): List<FavoriteApi>
}
