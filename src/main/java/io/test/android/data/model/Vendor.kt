/*
 * Parcelable vendor record parsed by Moshi from the JSON fields id and name.
 */
package io.test.android.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Vendor(
    @Json(name = "id")
    var id: Int? = null,

    @Json(name = "name")
    var name: String? = ""
) : Parcelable {
}
