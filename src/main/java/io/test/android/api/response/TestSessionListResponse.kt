package io.test.android.api.response

import com.squareup.moshi.Json

import io.test.android.data.model.TestSession

/**
 * @property testSessions test's list of test sessions.
 * @property error error information.
 */
data class TestSessionListResponse(
        @Json(name = "test_sessions") val testSessions: List<TestSession> = emptyList(),
        var error: String?
)
