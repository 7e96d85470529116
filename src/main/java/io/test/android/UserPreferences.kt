/*
 * Keeps the signed-in user's session, profile fields, device registration token and a few UI flags
 * in one private SharedPreferences file. The keys come from the companion constants. Setters
 * write, and every getter reads straight from preferences on each access, so reads reflect the
 * latest write. isLoggedIn depends only on the stored API token, so clear() logs the user out.
 */
package io.test.android

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import io.test.android.data.model.User

class UserPreferences(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE)

    fun isLoggedIn(): Boolean {
        // True only when a token is stored and non-empty, so an empty string counts as logged out.
        return !apiToken.isNullOrEmpty()
    }

    val displayName: String?
        get() {
            return preferences.getString(DISPLAY_NAME, null)
        }

    val avatarUrl: String?
        get() {
            return preferences.getString(AVATAR_URL, null)
        }

    val email: String?
        get() {
            return preferences.getString(USER_EMAIL, null)
        }

    val apiToken: String?
        get() {
            return preferences.getString(PREF_API_TOKEN, null)
        }

    /**
     * The apiToken property already compiles to a JVM getApiToken(), so this function needs
     * another JVM name to avoid a signature clash; both return the same value.
     */
    @JvmName("apiTokenOrNull")
    fun getApiToken(): String? = apiToken

    /**
     * @return the stored user id, or an empty string when none is stored
     */
    val userID: String
        get() {
            return preferences.getString(PREF_USER_ID, "") ?: ""
        }

    @JvmName("userIDOrEmpty")
    fun getUserID(): String = userID

    fun saveUserData(user: User) {
        // The ktx edit block applies asynchronously; a null field makes putString remove that key
        // rather than store null.
        preferences.edit {
            putString(PREF_API_TOKEN, user.apiToken)
            putString(PREF_USER_ID, user.id)
            putString(DISPLAY_NAME, user.displayName)
            putString(AVATAR_URL, user.avatarUrl)
            putString(USER_EMAIL, user.email)
        }
    }

    fun getRegistrationToken(): String? {
        return preferences.getString(DEVICE_REGISTRATION_TOKEN, null)
    }

    fun saveRegistrationToken(token: String) {
        preferences.edit {
            putString(DEVICE_REGISTRATION_TOKEN, token)
        }
    }

    fun storeTestCycleId(testCycleId: String) {
        val capacity = 1000

        if (!isTestCycleIdStored(testCycleId)) {
            // The set from getStringSet must not be modified, so a fresh set is built and written
            // back.
            val storedValues = preferences.getStringSet(TEST_CYCLE_IDS, emptySet()) ?: emptySet()
            val finalTestCycleIds = mutableSetOf<String>()
            // At the cap of 1000 the old IDs are dropped: with 999 stored, a new ID makes 1000,
            // and the next new ID leaves a set holding only itself.
            if (storedValues.size < capacity) {
                finalTestCycleIds.addAll(storedValues)
            }
            finalTestCycleIds.add(testCycleId)
            preferences.edit {
                putStringSet(TEST_CYCLE_IDS, finalTestCycleIds)
            }
        }
    }

    fun isTestCycleIdStored(testCycleId: String): Boolean {
        val storedValues = preferences.getStringSet(TEST_CYCLE_IDS, emptySet())
        return storedValues?.contains(testCycleId) ?: false
    }

    fun storeExploreAvailableJobsDismissed() {
        preferences.edit {
            putBoolean(EXPLORE_AVAILABLE_JOBS_DISMISSED, true)
        }
    }

    fun isExploreAvailableJobsDismissed(): Boolean {
        return preferences.getBoolean(EXPLORE_AVAILABLE_JOBS_DISMISSED, false)
    }

    fun clear() {
        // Removes every key in this file, including the registration token, the stored test cycle
        // IDs and the dismissed flag.
        preferences.edit().clear().apply()
    }

    /**
     * These key names are what sits on disk; renaming one leaves earlier values unreadable under
     * the new key.
     */
    companion object {
        private const val USER_PREFERENCES = "UserPreferences"
        private const val PREF_API_TOKEN = "api_token"
        private const val PREF_USER_ID = "user_id"
        private const val DISPLAY_NAME = "display_name"
        private const val AVATAR_URL = "avatar_url"
        private const val USER_EMAIL = "user_email"
        private const val DEVICE_REGISTRATION_TOKEN = "device_registration_token"
        private const val TEST_CYCLE_IDS = "test_cycle_ids"
        private const val EXPLORE_AVAILABLE_JOBS_DISMISSED = "explore_available_jobs_dismissed"
    }
}
