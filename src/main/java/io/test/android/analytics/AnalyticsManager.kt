/*
 * Sends Firebase Analytics events tagged with the tester's ID, which is read from UserPreferences
 * for each event. It records logins by setting the Firebase user ID before logging the login
 * event.
 */
package io.test.android.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import io.test.android.UserPreferences

class AnalyticsManager(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val userPreferences: UserPreferences
) {

    fun trackEvent(eventName: String, data: Map<String, String> = emptyMap()) {
        val eventData = Bundle()
        // An empty string is sent when no user ID is stored.
        eventData.putString(AnalyticsConstants.EVENT_PARAM_TESTER_ID, userPreferences.getUserID())
        for ((key, value) in data) {
            eventData.putString(key, value)
        }
        firebaseAnalytics.logEvent(eventName, eventData)
    }

    fun trackUserLogin(userId: String, loggedInViaQR: Boolean) {
        // The ID comes from the argument rather than UserPreferences, so it does not depend on
        // what is stored there yet.
        firebaseAnalytics.setUserId(userId)
        val eventData = Bundle()
        eventData.putString(AnalyticsConstants.EVENT_PARAM_TESTER_ID, userId)
        eventData.putString("login", if (loggedInViaQR) AnalyticsConstants.PARAM_VALUE_QR_LOGIN else AnalyticsConstants.PARAM_VALUE_PASSWORD_LOGIN)
        firebaseAnalytics.logEvent(AnalyticsConstants.EVENT_LOGIN_PERFORMED, eventData)
    }
}
