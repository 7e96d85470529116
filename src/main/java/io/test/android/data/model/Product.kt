/*
 * Holds a mutable product name, null when the name key is absent.
 */
package io.test.android.data.model

import com.squareup.moshi.Json

data class Product(
    @Json(name = "name")
    var name: String? = null
)
