package com.syvitro.jamzone.service.network

import com.google.gson.Gson
import com.syvitro.jamzone.model.Token
import com.syvitro.jamzone.service.user.UserHttpService
import com.syvitro.jamzone.service.user.UserManager
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Sends the user's token in the Authorization header. On a 401 the token is refreshed once with
 * its refresh token, through a UserHttpService that has no AuthInterceptor, stored in
 * UserManager.token, and the request is sent again.
 */
class AuthInterceptor(
    private val gson: Gson,
    private val userManager: UserManager,
    private val userHttpService: UserHttpService
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = userManager.token
        val response = chain.proceed(authorize(chain.request(), token))
        val refreshToken = token.refreshToken
        if (response.code != 401 || refreshToken.isNullOrEmpty()) return response
        response.close()

        val newToken = synchronized(this) {
            // Another request may have refreshed the token meanwhile.
            if (userManager.token != token) userManager.token
            else runBlocking { userHttpService.login(refreshToken, "", "") }.also { userManager.token = it }
        }
        return chain.proceed(authorize(chain.request(), newToken))
    }

    private fun authorize(request: Request, token: Token): Request =
        if (token.isValid) request.newBuilder().header("Authorization", "Bearer ${token.token}").build()
        else request
}
