/*
 * Moshi body nesting a TestSession object under the test_session key.
 */
package io.test.android.api.request

import com.squareup.moshi.Json
import io.test.android.data.model.TestSession

data class TestSessionRequest (
    @Json(name = "test_session") val testSession: TestSession?
)
