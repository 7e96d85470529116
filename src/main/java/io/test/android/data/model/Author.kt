package io.test.android.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * type is the author's role, as the chat events name it.
 */
@Parcelize
data class Author(
    @Json(name = "id") var id: String? = null,
    @Json(name = "name") var name: String? = null,
    @Json(name = "role") var type: String? = null,
    @Json(name = "avatar_url") var avatarUrl: String? = null
) : Parcelable {
    fun isMe(userId: String): Boolean = id == userId
}
