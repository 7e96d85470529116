/*
 * Loads single jobs and their filter options from the API, and keeps a dismissed flag for the
 * explore available jobs prompt in preferences. getSingleJobs pairs each response with the filter
 * that produced it in SingleJobsData, so consumers can tell which filter a result belongs to.
 */
package io.test.android.data.repository

import io.test.android.UserPreferences
import io.test.android.api.ApiResponse
import io.test.android.api.invokeNetworkRequest
import io.test.android.api.request.SingleJobsFilter
import io.test.android.api.request.SingleJobsRequest
import io.test.android.api.response.SingleJobsFiltersResponse
import io.test.android.api.service.BaseApiService
import io.test.android.data.model.SingleJobsData

class SingleJobsRepository(
    private val apiService: BaseApiService,
    private val preferences: UserPreferences
) {
    suspend fun getSingleJobs(filter: SingleJobsFilter?): ApiResponse<SingleJobsData?> {
        return invokeNetworkRequest {
            // A null filter uses the no-argument SingleJobsRequest, so its own defaults apply in
            // place of a filter.
            val request = if (filter != null) {
                SingleJobsRequest(filter)
            } else {
                SingleJobsRequest()
            }

            SingleJobsData(apiService.getSingleJobs(request), filter)
        }
    }

    suspend fun getSingleJobsFilters(): ApiResponse<SingleJobsFiltersResponse> {
        return invokeNetworkRequest {
            apiService.getSingleJobsFilters()
        }
    }

    /**
     * This method and isExploreAvailableJobsDismissed write and read the same preferences flag;
     * nothing in this class resets it.
     */
    fun storeExploreAvailableJobsDismissed() {
        preferences.storeExploreAvailableJobsDismissed()
    }

    fun isExploreAvailableJobsDismissed() = preferences.isExploreAvailableJobsDismissed()
}
