package io.test.android.api.response

import com.squareup.moshi.Json

/**
 * Profile summary shown on the Me tab; every field is null when its key is absent.
 */
data class MeResponse(
    @Json(name = "balance") val balance: Double? = null,
    @Json(name = "quality") val quality: Int? = null,
    @Json(name = "reliability") val reliability: Int? = null,
    @Json(name = "screenname") val screenName: String? = null,
    @Json(name = "avatar") val avatar: String? = null
)
