/*
 * Parcelable pair of the browser_id and key values; both are mutable and nullable, and default to
 * null.
 */
package io.test.android.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Browser(
    @Json(name = "browser_id")
    var browserId: String? = null,
    @Json(name = "key")
    var key: String? = null
) : Parcelable
