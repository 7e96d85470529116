/*
 * Parcelable holder of a version name; it is mutable and nullable, and defaults to an empty
 * string.
 */
package io.test.android.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class OperatingSystemVersion(
    @Json(name = "name")
    var name: String? = ""
) : Parcelable
