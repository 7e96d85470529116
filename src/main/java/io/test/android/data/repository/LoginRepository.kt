/*
 * Signs a user in over the API in two requests and keeps user data in UserPreferences. login
 * returns the user without saving it, so callers must pass the result to storeUserData themselves.
 */
package io.test.android.data.repository

import io.test.android.UserPreferences
import io.test.android.api.ApiResponse
import io.test.android.api.invokeNetworkRequest
import io.test.android.api.request.OauthTokenRequest
import io.test.android.api.response.DoorkeeperTokenResponse
import io.test.android.api.response.LoginResponse
import io.test.android.api.service.BaseApiService
import io.test.android.data.model.User

class LoginRepository(
    private val apiService: BaseApiService,
    private val preferences: UserPreferences
) {
    /**
     * OAuth in order to generate token, then
     * fetch authenticated user data
     */
    suspend fun login(tokenRequest: OauthTokenRequest): ApiResponse<User?> {
        return invokeNetworkRequest {
            val token: DoorkeeperTokenResponse = apiService.oauthToken(tokenRequest)
            // The header value is built from the first response, for example "token abc", so the
            // second request can only run after the first returns.
            val authorization = "token ${token.doorkeeperToken}"
            val response: LoginResponse = apiService.oauthAuthenticated(authorization)
            // The user may be null and becomes the block's result, wrapped as ApiResponse<User?>.
            response.user
        }
    }

    fun isLoggedIn() = preferences.isLoggedIn()

    fun storeUserData(user: User) {
        preferences.saveUserData(user)
    }

    fun clearUserData() {
        preferences.clear()
    }

}
