/*
 * Sends one sign-up request and returns an ApiResponse<Unit>, so callers learn only how the
 * request ended, with no response body.
 */
package io.test.android.data.repository

import io.test.android.api.ApiResponse
import io.test.android.api.invokeNetworkRequest
import io.test.android.api.request.SignUpRequest
import io.test.android.api.service.BaseApiService

class SignUpRepository(
    private val apiService: BaseApiService
) {
    suspend fun signUp(request: SignUpRequest): ApiResponse<Unit> {
        return invokeNetworkRequest {
            apiService.signUp(request)
        }
    }
}
