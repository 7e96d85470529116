package io.test.android.api.response

import com.squareup.moshi.Json

/**
 * Possible permissions for the current test session.
 *
 * @property createBugPermission allows a user to create a bug report in the current test session.
 * @property quitTestPermission allows a user to quit a test before completion in the current test session.
 * @property createSessionReportPermission allows a user to create a session report in the current test session.
 * @property createUserStoryPermission allows a user to create a user story in the current test session.
 */
data class TestPermission(
        @Json(name = "create_bug") var createBugPermission: Permission? = null,
        @Json(name = "quit_test") var quitTestPermission: Permission? = null,
        @Json(name = "create_session_report") var createSessionReportPermission: Permission? = null,
        @Json(name = "create_user_story") var createUserStoryPermission: Permission? = null
) {

    /**
     * `true` if the user can create bug reports in their current test session, `false` otherwise.
     */
    val canCreateBug: Boolean
        get() = this.createBugPermission?.isAllowed ?: false

    /**
     * `true` if the user can create sessions reports in their current test session, `false` otherwise.
     */
    val canCreateSessionReport: Boolean
        get() = this.createSessionReportPermission?.isAllowed ?: false

    /**
     * `true` if the user can create user stories in their current test session, `false` otherwise.
     */
    val canCreateUserStory: Boolean
        get() = this.createUserStoryPermission?.isAllowed ?: false

    /**
     * `true` if the user can quit the test before completion in their current test session, `false` otherwise.
     */
    val canQuitTest: Boolean
        get() = this.quitTestPermission?.isAllowed ?: false
}
