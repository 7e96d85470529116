package io.test.android.data.model

import android.os.Parcelable

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

/**
 * Model class for a Test with its id and title.
 */
@Parcelize
data class Test(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String
) : Parcelable
