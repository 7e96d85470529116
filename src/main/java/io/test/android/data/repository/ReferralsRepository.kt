/*
 * Exposes one referrals request from BaseApiService and returns its response wrapped in an
 * ApiResponse; no state is kept here.
 */
package io.test.android.data.repository

import io.test.android.api.ApiResponse
import io.test.android.api.invokeNetworkRequest
import io.test.android.api.response.ReferralsResponse
import io.test.android.api.service.BaseApiService

class ReferralsRepository(private val apiService: BaseApiService) {

    suspend fun referrals(): ApiResponse<ReferralsResponse> {
        return invokeNetworkRequest { apiService.referrals() }
    }
}
