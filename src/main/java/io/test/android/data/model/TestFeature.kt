/*
 * Moshi-mapped test feature holding its text fields, permission flags, enabled bug types, user
 * stories, bugs and result counters as parsed from JSON. The only derived value,
 * userStoriesConfigured, reads the server flag and the counters together, so both must be present
 * for stories to count as configured.
 */
package io.test.android.data.model

import com.squareup.moshi.Json
import io.test.android.api.response.UserStoryResponse

/**
 * All fields are mutable vars; id and isReadConfirmationPresent have no defaults, so each
 * construction must supply them. Missing counters make userStoriesConfigured false even when
 * storiesConfigured is true, because a null availableUserStories falls back to 0.
 */
data class TestFeature(
    @Json(name = "id")
    var id: String,

    @Json(name = "feature_id")
    var featureId: String?,

    @Json(name = "title")
    var title: String = "",

    @Json(name = "howtofind")
    var howToFind: String? = "",

    @Json(name = "description")
    var description: String? = "",

    @Json(name = "tester_read_confirmation_present")
    var isReadConfirmationPresent: Boolean,

    @Json(name = "user_story_testing_access")
    var isUserStoryTestingAllowed: Boolean?,

    @Json(name = "enabled_bug_types")
    var enabledBugTypes: List<String>? = null,

    @Json(name = "user_story_versions")
    var userStories: List<UserStoryResponse>? = null,

    @Json(name = "bugs")
    var bugs: List<Bug>? = null,

    @Json(name = "counters")
    var testingResults: TestingResults? = null,

    @Json(name = "user_stories_configured")
    var storiesConfigured: Boolean? = null
) {

    // Stories count as configured only when flagged and at least one is available.
    val userStoriesConfigured: Boolean
        get() = storiesConfigured == true && (testingResults?.availableUserStories ?: 0) > 0
}
