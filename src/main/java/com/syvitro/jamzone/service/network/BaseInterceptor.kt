package com.syvitro.jamzone.service.network

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.syvitro.jamzone.service.utils.ConnectivityManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails a request at once when offline, and turns every non-2xx answer into a ResponseException
 * carrying the parsed error body; the code is the HTTP status.
 */
class BaseInterceptor(private val connectivityManager: ConnectivityManager) : Interceptor {

    private val gson = Gson()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (connectivityManager.isOffline()) {
            throw ResponseException("No network for ${request.method} ${request.url}")
        }
        val response = chain.proceed(request)
        if (response.isSuccessful) return response

        val body = response.body?.string()
        val parsed = try {
            gson.fromJson(body, ErrorResponse::class.java)
        } catch (e: JsonParseException) {
            null
        }
        throw ResponseException(
            "HTTP ${response.code} for ${request.method} ${request.url}",
            errorResponse = ErrorResponse(response.code, parsed?.error, parsed?.message, parsed?.messages)
        )
    }
}
