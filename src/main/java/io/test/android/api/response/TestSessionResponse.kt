package io.test.android.api.response

import com.squareup.moshi.Json

import io.test.android.data.model.TestSession

/**
 * @property testSession the test session.
 * @property error error information.
 */
data class TestSessionResponse(
        @Json(name = "test_session") var testSession: TestSession,
        var error: String?
)
