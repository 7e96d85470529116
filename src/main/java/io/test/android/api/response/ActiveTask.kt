/*
 * Moshi model for one active task entry that renames its JSON keys, so activity_id maps to id and
 * subject_id maps to taskId. Every field has a non-null default of an empty string or zero.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

data class ActiveTask(
        @Json(name = "activity_id")
        val id: String = "",
        @Json(name = "subject_id")
        val taskId: String = "",
        @Json(name = "subject_type")
        val type: String = "",
        @Json(name = "title")
        val title: String = "",
        @Json(name = "subtitle")
        val subtitle: String = "",
        @Json(name = "time_left")
        val timeLeft: Int = 0,
        @Json(name = "total_length")
        val totalLength: Int = 0,
        @Json(name = "thumbnail_url")
        val imageUrl: String = ""
)
