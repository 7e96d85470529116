/*
 * Exposes single-bug operations (fetch, delete, permissions and comments) as suspend calls that
 * invokeNetworkRequest wraps in ApiResponse. Several calls pull one field out of the service
 * response inside the request block before it is wrapped.
 */
package io.test.android.data.repository

import io.test.android.api.ApiResponse
import io.test.android.api.invokeNetworkRequest
import io.test.android.api.response.BugPermission
import io.test.android.api.response.BugReportResponse
import io.test.android.api.service.BaseApiService
import io.test.android.data.model.AddCommentRequest
import io.test.android.data.model.Comment

class BugReportRepository(private val apiService: BaseApiService) {

    suspend fun getBugReport(bugId: String): ApiResponse<BugReportResponse> {
        return invokeNetworkRequest { apiService.getBugReport(bugId) }
    }

    suspend fun deleteBug(bugId: String): ApiResponse<BugReportResponse> {
        return invokeNetworkRequest { apiService.deleteBug(bugId) }
    }

    suspend fun getBugPermissions(bugId: String): ApiResponse<BugPermission> {
        // Only the bugPermission field is returned, so the outer response object is dropped inside
        // the request block.
        return invokeNetworkRequest { apiService.getBugPermissions(bugId).bugPermission }
    }

    suspend fun addNewComment(
        bugId: String,
        commentRequest: AddCommentRequest
    ): ApiResponse<Comment> {
        return invokeNetworkRequest { apiService.addNewComment(bugId, commentRequest).comment }
    }

    suspend fun getCommentsList(bugId: String): ApiResponse<List<Comment>> {
        // A null comments field becomes an empty list, so a successful response never carries a
        // null list here.
        return invokeNetworkRequest { apiService.getCommentsList(bugId).comments ?: emptyList() }
    }
}
