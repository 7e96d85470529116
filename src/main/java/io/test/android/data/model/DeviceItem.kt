/*
 * A device id and its browsers, read from JSON by Moshi and made Parcelable by Parcelize.
 */
package io.test.android.data.model

import android.os.Parcelable

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceItem(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "browsers")
    val browsers: List<BrowserItem> = emptyList()
) : Parcelable
