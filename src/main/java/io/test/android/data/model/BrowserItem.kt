/*
 * Parcelable wrapper of the id key, blank when the key is absent.
 */
package io.test.android.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class BrowserItem(
    @Json(name = "id")
    val id: String = ""
) : Parcelable
