/*
 * Wraps the bug-list calls of BaseApiService so each suspend function returns its result inside an
 * ApiResponse built by invokeNetworkRequest. Both bug-list functions call the same
 * getTestCycleBugs endpoint. They differ only in which arguments are optional and in what part of
 * the response they return.
 */
package io.test.android.data.repository

import io.test.android.api.ApiResponse
import io.test.android.api.invokeNetworkRequest
import io.test.android.api.response.BugListResponse
import io.test.android.api.response.FilterOptionsResponse
import io.test.android.api.service.BaseApiService
import io.test.android.data.model.Bug

class BugListRepository(private val apiService: BaseApiService) {

    suspend fun getTestCycleBugs(
        testCycleId: String,
        page: Int,
        perPage: Int,
        featureIds: List<String>?,
        severities: List<String>?,
        submitter: String?,
        order: String?,
        query: String?
    ): ApiResponse<BugListResponse> {
        // Arguments are passed by position, so this order must match the service signature: page,
        // then perPage, then the filters.
        return invokeNetworkRequest {
            apiService.getTestCycleBugs(
                testCycleId,
                page,
                perPage,
                featureIds,
                severities,
                submitter,
                order,
                query
            )
        }
    }

    suspend fun getFilterOptions(testCycleId: String): ApiResponse<FilterOptionsResponse> {
        return invokeNetworkRequest {
            apiService.getFilterOptions(testCycleId)
        }
    }

    suspend fun getUserStoryBugs(
        testCycleId: String,
        featureIds: List<String>?,
        severities: List<String>? = null,
        submitter: String? = null,
        order: String? = null,
        query: String? = null,
        page: Int? = null,
        limit: Int? = null
    ): ApiResponse<List<Bug>?> {
        // Only the bugs field of the response is returned. The nullable page and limit go as-is
        // into the page and perPage positions that getTestCycleBugs fills.
        return invokeNetworkRequest {
            apiService.getTestCycleBugs(
                testCycleId,
                page,
                limit,
                featureIds,
                severities,
                submitter,
                order,
                query
            ).bugs
        }
    }
}
