package io.test.android.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * An uploaded attachment referenced by its id.
 */
@Parcelize
data class AttachmentItem(
    @Json(name = "id") val id: String = ""
) : Parcelable
