package io.test.android.api.response

import com.squareup.moshi.Json

import io.test.android.data.model.TestFeature

/**
 * @property testFeatures test's list of enabled features.
 */
class TestFeaturesResponse(
        @Json(name = "test_features") var testFeatures: List<TestFeature>
)
