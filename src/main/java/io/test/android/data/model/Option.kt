package io.test.android.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A key and its display name. isChecked is selection state kept by the lists showing the option;
 * it is not part of equality and is not parcelled.
 */
@Parcelize
data class Option(
    @Json(name = "key") val key: String = "",
    @Json(name = "name") val name: String = ""
) : Parcelable {
    @IgnoredOnParcel
    var isChecked: Boolean = false
}
