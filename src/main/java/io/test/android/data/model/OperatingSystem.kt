/*
 * Parcelable name and key pair; both are mutable and nullable, and default to empty strings.
 */
package io.test.android.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class OperatingSystem(
    @Json(name = "name")
    var name: String? = "",
    @Json(name = "key")
    var key: String? = ""
) : Parcelable
