/*
 * Records an analytics event when a completed user story is viewed, tagged with the test cycle and
 * story ids.
 */
package io.test.android.testcycles.feature.userstory

import io.test.android.analytics.AnalyticsConstants
import io.test.android.analytics.AnalyticsManager
import io.test.android.base.BaseViewModel

class CompletedUserStoryViewModel(private val analyticsManager: AnalyticsManager)
    : BaseViewModel() {

    fun trackViewCompletedUserStory(testCycleId: String, userStoryId: String) {
        // A blank story id skips tracking, which covers the empty default details.
        if (userStoryId.isNotBlank()) {
            analyticsManager.trackEvent(
                AnalyticsConstants.EVENT_VIEW_USER_STORY_TAP,
                mapOf(
                    "test_id" to testCycleId,
                    "feature_id" to userStoryId
                )
            )
        }
    }
}
