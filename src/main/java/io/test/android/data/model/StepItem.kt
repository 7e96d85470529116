package io.test.android.data.model

import android.os.Parcelable

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

/**
 * Model class holding the description of a single step.
 */
@Parcelize
data class StepItem(
    @Json(name = "description")
    val description: String = ""
) : Parcelable
