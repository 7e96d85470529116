/*
 * Handles logout cleanup by clearing the web cache and the stored tester data, and maps each
 * landing tab to a fixed analytics event name.
 */
package io.test.android.login

import io.test.android.analytics.AnalyticsManager
import io.test.android.base.BaseViewModel
import io.test.android.data.repository.LandingRepository
import io.test.android.util.Util

class LandingViewModel(
    private val repository: LandingRepository,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel() {

    fun logOut() {
        Util.clearWebCache()
        repository.clearTesterData()
    }

    fun trackLandingPageView(destination: LandingDestination) {
        // The when covers every enum value, so a new destination needs an event name here before
        // this compiles; LEARN reports as academy.
        val eventName = when (destination) {
            LandingDestination.EXPLORE -> "explore_accessed"
            LandingDestination.DASHBOARD -> "dashboard_accessed"
            LandingDestination.LEARN -> "academy_accessed"
            LandingDestination.ME -> "me_accessed"
        }
        analyticsManager.trackEvent(eventName)
    }
}
