/*
 * Stamps each OkHttp request with platform and app-version headers and, when UserPreferences
 * returns an API token, an Authorization header.
 */
package io.test.android.api.interceptor

import io.test.android.UserPreferences
import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor(private val preferences: UserPreferences) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder()
        val apiToken = preferences.getApiToken() ?: ""
        newRequest.apply {
            header(HEADER_PLATFORM, PLATFORM_TYPE)
            header(HEADER_APP_VERSION, "6.1.1")
            // A null or blank token leaves out Authorization entirely; header() replaces any value
            // of that name already on the request.
            if (apiToken.isNotBlank()) header("Authorization", "token $apiToken")
        }
        return chain.proceed(newRequest.build())
    }

    companion object {
        private const val HEADER_PLATFORM = "X-PLATFORM"
        private const val HEADER_APP_VERSION = "X-APP-VERSION"
        private const val PLATFORM_TYPE = "android"
    }
}
