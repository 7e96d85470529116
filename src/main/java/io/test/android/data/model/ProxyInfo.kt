package io.test.android.data.model

import com.squareup.moshi.Json

/**
 * Proxy access data of a customer test environment; any field may be missing.
 */
data class ProxyInfo(
        @Json(name = "username")
        val username: String? = null,
        @Json(name = "password")
        val password: String? = null,
        @Json(name = "url")
        val url: String? = null,
        @Json(name = "port")
        val port: String? = null
)
