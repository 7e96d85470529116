/*
 * Moshi-mapped test session whose comments come from the "volumes" JSON key, plus isCollapsed,
 * marked @Transient so serialization skips it.
 */
package io.test.android.data.model

import com.squareup.moshi.Json

data class TestSession(
    @Json(name = "id")
    val id: String = "",

    @Json(name = "annotations")
    val annotations: String? = null,

    @Json(name = "ends_at")
    val endsAt: String? = null,

    @Json(name = "bug_count")
    val bugCount: Int? = null,

    @Json(name = "user_story_count")
    val userStoryCount: Int? = null,

    @Json(name = "test_cycle_id")
    val testCycleId: String? = null,

    @Json(name = "length")
    val length: Int? = null,

    @Json(name = "tester_invitation_id")
    var testerInvitationId: Int? = null,

    @Json(name = "extention_reason")
    val extentionReason: String? = null,

    @Json(name = "volumes")
    val comments: List<SessionComment>? = emptyList(),

    @Transient
    var isCollapsed: Boolean = false
) {

    /**
     * Joins only non-blank extension reasons with newlines. Reasons "a", " ", null, "b" give
     * "a\nb"; a null or empty list gives "".
     */
    val sessionComments: String get() = comments
        ?.filter { !it.extentionReason.isNullOrBlank() }
        ?.joinToString("\n") { it.extentionReason.orEmpty() }
        .orEmpty()
}
