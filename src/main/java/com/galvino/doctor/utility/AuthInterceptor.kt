package com.galvino.doctor.utility

import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject
import javax.inject.Named

/**
 * Adds the stored access token to every request for the app's server; requests to other hosts
 * and requests made before login go out as they are.
 */
class AuthInterceptor @Inject constructor(
        private val preferences: PreferenceUtility,
        moshi: Moshi,
        @Named("API_URL") private val apiUrl: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = preferences.accessToken
        if (token.isNullOrEmpty() || !request.url().toString().startsWith(apiUrl)) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer $token").build())
    }
}
