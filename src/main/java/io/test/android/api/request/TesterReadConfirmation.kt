/*
 * Read confirmation payload; id and test_cycle_id default to empty strings when not passed.
 */
package io.test.android.api.request

import com.squareup.moshi.Json

data class TesterReadConfirmation (
    @Json(name = "id") val id: String? = "",
    @Json(name = "test_feature_id") val testFeatureId: String?,
    @Json(name = "test_cycle_id") val testCycleId: String? = "")
