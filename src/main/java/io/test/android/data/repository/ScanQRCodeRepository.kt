/*
 * Authenticates with a code string. When the response carries a user, that user is saved to
 * preferences before being returned, wrapped in an ApiResponse.
 */
package io.test.android.data.repository

import io.test.android.UserPreferences
import io.test.android.api.ApiResponse
import io.test.android.api.invokeNetworkRequest
import io.test.android.api.service.BaseApiService
import io.test.android.data.model.User

class ScanQRCodeRepository(
    private val preferences: UserPreferences,
    private val apiService: BaseApiService
) {
    suspend fun qrAuth(code: String): ApiResponse<User?> {
        return invokeNetworkRequest {
            // also runs only for a non-null user and returns that same user, so a null user skips
            // the save and yields a null result.
            apiService.qrAuth(code).user?.also {
                storeUserData(it)
            }
        }
    }

    private fun storeUserData(user: User?) {
        user?.let {
            preferences.saveUserData(it)
        }
    }

}
