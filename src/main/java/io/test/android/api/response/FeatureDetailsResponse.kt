/*
 * Wraps one TestFeature read from key test_feature; as a plain class it has no copy or value
 * equality.
 */
package io.test.android.api.response

import com.squareup.moshi.Json
import io.test.android.data.model.TestFeature

class FeatureDetailsResponse(
    @Json(name = "test_feature") var testFeature: TestFeature
)
