/*
 * Describes the test cycle inside a pending invitation, mapped from JSON keys by Moshi, with dates
 * and pricing kept as raw strings.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

/**
 * Most fields default to empty strings, teamLeader defaults to null and userStoriesAllowed to
 * false.
 */
data class PendingTestCycle(

        @Json(name = "id")
        val id: String = "",

        @Json(name = "title")
        val title: String = "",

        @Json(name = "tester_pricing")
        val testerPricing: String = "",

        @Json(name = "testing_type")
        val testingType: String = "",

        @Json(name = "end_at")
        val endAt: String = "",

        @Json(name = "start_at")
        val startAt: String = "",

        @Json(name = "company_name")
        val companyName: String = "",

        @Json(name = "logo")
        val logo: String? = "",

        @Json(name = "category_icon_name")
        val categoryIconName: String? = "",

        @Json(name = "category")
        val category: String? = "",

        @Json(name = "team_leader")
        val teamLeader: TeamLeader? = null,

        @Json(name = "user_stories_allowed")
        val userStoriesAllowed: Boolean? = false
) {

    /**
     * Yields an empty string, never null, when there is no team leader.
     */
    val teamLeaderName get() = teamLeader?.name ?: ""

}
