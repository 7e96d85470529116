/*
 * Carries one description as both markdown and HTML, each defaulting to empty.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

data class ExternalBugDescription(
    @Json(name = "markdown") val markdownText: String = "",
    @Json(name = "html") val htmlText: String = "")
