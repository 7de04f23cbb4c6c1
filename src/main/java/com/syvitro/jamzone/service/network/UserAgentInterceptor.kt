/*
 * Stamps every outgoing OkHttp request with a User-Agent built from the constructor's version
 * name, version code, API version and SDK number.
 */
package com.syvitro.jamzone.service.network

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(
    private val versionName: String,
    private val versionCode: Int,
    private val sdkInt: Int,
    private val apiVersion: String
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any existing User-Agent rather than adding a second value.
        val newRequest = chain.request().newBuilder()
            .header(
                "User-Agent",
                "JZAndroid/${versionName}(${versionCode}); Android ${apiVersion} (${sdkInt})"
            )
            .build()
        return chain.proceed(newRequest)
    }
}
