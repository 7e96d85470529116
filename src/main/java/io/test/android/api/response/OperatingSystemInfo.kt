/*
 * Parcelable holder of the name key, blank when the key is absent.
 */
package io.test.android.api.response

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class OperatingSystemInfo(
    @Json(name = "name") val name: String = ""
) : Parcelable
