/*
 * Exposes the tester's ID, name, avatar URL and token from UserPreferences, with every value
 * except the ID turning null into an empty string, and clearTesterData wipes the preferences.
 */
package io.test.android.data.repository

import io.test.android.UserPreferences

class LandingRepository(
    private val preferences: UserPreferences,
) {

    fun getTesterId(): String? = preferences.userID

    fun getTesterName(): String = preferences.displayName ?: ""

    fun getAvatarUrl(): String = preferences.avatarUrl ?: ""

    fun getApiToken(): String = preferences.apiToken ?: ""

    fun clearTesterData() {
        preferences.clear()
    }
}
