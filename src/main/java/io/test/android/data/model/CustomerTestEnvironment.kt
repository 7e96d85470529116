/*
 * A test environment description mapped from JSON by Moshi, holding access details and proxy, VPN
 * and order flags; Kotlin defaults give empty strings or false where no value is passed.
 */
package io.test.android.data.model

import com.squareup.moshi.Json

/**
 * Only the last four properties are var, so only they can change after construction; the JSON key
 * "access" fills furtherInstructions.
 */
data class CustomerTestEnvironment(
        @Json(name = "id")
        val id: String = "",
        @Json(name = "title")
        val title: String? = "",
        @Json(name = "url")
        val url: String? = "",
        @Json(name = "username")
        val username: String? = "",
        @Json(name = "password")
        val password: String? = "",
        @Json(name = "instructions")
        val instructions: String? = "",
        @Json(name = "access")
        val furtherInstructions: String? = "",
        @Json(name = "proxy_info")
        var proxyInfo: ProxyInfo? = null,
        @Json(name = "proxy")
        var proxy: Boolean? = false,
        @Json(name = "vpn")
        var vpn: Boolean? = false,
        @Json(name = "allow_orders")
        var allowOrders: Boolean? = false
) {
}
