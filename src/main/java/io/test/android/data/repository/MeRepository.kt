/*
 * Fetches Me info and Me permissions as two separate requests. invokeNetworkRequest wraps each
 * result in an ApiResponse, and the repository keeps no state between calls.
 */
package io.test.android.data.repository

import io.test.android.api.ApiResponse
import io.test.android.api.invokeNetworkRequest
import io.test.android.api.response.MePermissionResponse
import io.test.android.api.response.MeResponse
import io.test.android.api.service.BaseApiService

class MeRepository(private val apiService: BaseApiService) {

    suspend fun getMeInfo(): ApiResponse<MeResponse> {
        return invokeNetworkRequest { apiService.getMeInfo() }
    }

    suspend fun getMePermission(): ApiResponse<MePermissionResponse> {
        return invokeNetworkRequest { apiService.getMePermission() }
    }
}
