/*
 * Moshi-parsed reply wrapping one test cycle, read from the test_cycle key.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

import io.test.android.data.model.TestCycle

data class TestCycleResponse(
        @Json(name = "test_cycle") val testCycle: TestCycle
)
