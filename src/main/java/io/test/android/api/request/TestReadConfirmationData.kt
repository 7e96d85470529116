/*
 * Moshi body nesting a tester read confirmation under tester_read_confirmation.
 */
package io.test.android.api.request

import com.squareup.moshi.Json

data class TestReadConfirmationData (
    @Json(name = "tester_read_confirmation") val testerReadConfirmation: TesterReadConfirmation?
)
