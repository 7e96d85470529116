/*
 * Holds one test cycle read from JSON, with each snake_case key mapped onto a property through its
 * @Json name and nested objects for the customer environment, tester payouts and test features.
 */
package io.test.android.data.model

import com.squareup.moshi.Json

/**
 * Every property has a default, so a missing key leaves most text fields as "" and id and the
 * nested values as null; companyName is the only property that cannot hold null.
 */
data class TestCycle(
    @Json(name = "id")
    var id: Int? = null,
    @Json(name = "title")
    var title: String? = "",
    @Json(name = "testing_type")
    var testingType: String? = "",
    @Json(name = "end_at")
    var endAt: String? = "",
    @Json(name = "start_at")
    var startAt: String? = "",
    @Json(name = "company_name")
    var companyName: String = "",
    @Json(name = "goal")
    var goal: String? = "",
    @Json(name = "out_of_scope")
    var outOfScope: String? = "",
    @Json(name = "additional_requirements")
    var additionalRequirements: String? = "",
    @Json(name = "logo")
    var logo: String? = "",
    @Json(name = "category_icon_name")
    var categoryIconName: String? = "",
    @Json(name = "category")
    var category: String? = "",
    @Json(name = "customer_test_environment")
    var customerTestEnvironment: CustomerTestEnvironment? = null,
    @Json(name = "tester_payout")
    var testerPayouts: List<TesterPayout>? = null,
    @Json(name = "test_features")
    var testFeatures: List<TestFeature>? = null
)
