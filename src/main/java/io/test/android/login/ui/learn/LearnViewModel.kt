/*
 * Forwards the two learn-screen taps to the analytics manager, each as one fixed event name with
 * no extra data.
 */
package io.test.android.login.ui.learn

import io.test.android.analytics.AnalyticsManager
import io.test.android.base.BaseViewModel

class LearnViewModel(
    private val analyticsManager: AnalyticsManager,
) : BaseViewModel() {

    fun trackGoToAcademyTap() {
        analyticsManager.trackEvent("academy_accessed_web")
    }

    fun trackExploreCoursesTap() {
        analyticsManager.trackEvent("courses_accessed_web")
    }

}
