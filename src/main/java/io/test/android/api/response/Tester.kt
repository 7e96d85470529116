/*
 * Moshi model mapping a tester's JSON screenname key to screenName.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

data class Tester(
    @Json(name = "screenname") val screenName: String? = null
)
