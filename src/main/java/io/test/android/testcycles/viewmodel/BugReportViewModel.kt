/*
 * Holds the state of one bug report screen: it loads the report, its comments and its permissions,
 * posts a comment and deletes the bug, and publishes each result through a read-only LiveData
 * backed by a private mutable field. Each operation launches a coroutine in viewModelScope, calls
 * the repository and branches on ApiResponse Success or Failure. Most failures become a
 * NetworkError whose lambda reruns the same call with the same arguments, passed to the inherited
 * handleError. Permission failures instead publish a default BugPermission. Only fetching the
 * report and deleting toggle the inherited loading flag.
 */
package io.test.android.testcycles.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.test.android.analytics.AnalyticsManager
import io.test.android.api.ApiResponse
import io.test.android.api.response.BugPermission
import io.test.android.base.BaseViewModel
import io.test.android.data.model.AddCommentRequest
import io.test.android.data.model.BugComment
import io.test.android.data.model.BugReport
import io.test.android.data.model.Comment
import io.test.android.data.model.ErrorType
import io.test.android.data.repository.BugReportRepository
import kotlinx.coroutines.launch

class BugReportViewModel(
    private val repository: BugReportRepository,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel() {

    /**
     * These fields are written only from viewModelScope coroutines, which run on the main
     * dispatcher, so setting value directly is allowed.
     */
    private val _bugReport = MutableLiveData<BugReport>()
    val bugReport: LiveData<BugReport> = _bugReport
    private val _comment = MutableLiveData<Comment>()
    val newComment: LiveData<Comment> = _comment
    private val _commentsList = MutableLiveData<List<Comment>>()
    val commentList: LiveData<List<Comment>> = _commentsList
    private val _deletedBug = MutableLiveData<Int>()
    val deletedBug: LiveData<Int> = _deletedBug
    private val _bugPermissions = MutableLiveData<BugPermission>()
    val bugPermissions: LiveData<BugPermission> = _bugPermissions

    fun getBugReport(bugId: String) {
        viewModelScope.launch {
            // The flag is cleared after either branch, so after a failure it goes false once
            // handleError returns; a retry through the lambda sets it true again.
            loading.value = true
            when(val response = repository.getBugReport(bugId)) {
                is ApiResponse.Success -> {
                    _bugReport.value = response.value.bugReport
                }
                is ApiResponse.Failure -> {
                    val error = ErrorType.NetworkError(
                            response.error.code,
                            response.error.message,
                            { getBugReport(bugId) })
                    handleError(error)
                }
            }
            loading.value = false
        }
    }

    /**
     * Unlike getBugReport, this leaves the loading flag untouched, so no progress state shows
     * while comments load.
     */
    fun getCommentsList(bugId: String) {
        viewModelScope.launch {
            when(val response = repository.getCommentsList(bugId)) {
                is ApiResponse.Success -> {
                    _commentsList.value = response.value
                }
                is ApiResponse.Failure -> {
                    val error = ErrorType.NetworkError(
                            response.error.code,
                            response.error.message,
                            { getCommentsList(bugId) })
                    handleError(error)
                }
            }
        }
    }

    fun addNewComment(testCycleId: String, bugId: String, comment: String) {
        // Only the raw comment string is captured for retry, so a retry builds a fresh request.
        val request = AddCommentRequest(BugComment(comment))
        viewModelScope.launch {
            when(val response = repository.addNewComment(bugId, request)) {
                is ApiResponse.Success -> {
                    // Only the newly posted comment is published; commentList keeps its last value
                    // until getCommentsList runs again.
                    _comment.value = response.value
                    // Comment posted
                    analyticsManager.trackEvent("Comment_posted", mapOf(
                            "test_id" to testCycleId,
                            "bug_id" to bugId
                    ))
                }
                is ApiResponse.Failure -> {
                    val error = ErrorType.NetworkError(
                            response.error.code,
                            response.error.message,
                            { addNewComment(testCycleId, bugId, comment) })
                    handleError(error)
                }
            }
        }
    }

    fun deleteBug(testCycleId: String, bugId: String) {
        viewModelScope.launch {
            loading.value = true
            when (val response = repository.deleteBug(bugId)) {
                is ApiResponse.Success -> {
                    // A missing id is mapped to -1, the same value a failed delete publishes, so
                    // observers cannot tell the two apart. For example, a null id publishes -1 and
                    // sends no analytics event.
                    val id = response.value.bugReport.id ?: -1
                    _deletedBug.value = id
                    if (id >= 0) {
                        // Bug Deleted
                        analyticsManager.trackEvent("Bug_deleted", mapOf(
                                "test_id" to testCycleId,
                                "bug_id" to id.toString()
                        ))
                    }
                }
                is ApiResponse.Failure -> {
                    // The -1 marker is published before handleError runs, so observers of
                    // deletedBug learn of the failure first.
                    _deletedBug.value = -1
                    val error = ErrorType.NetworkError(
                            response.error.code,
                            response.error.message,
                            { deleteBug(testCycleId, bugId) })
                    handleError(error)
                }
            }
            loading.value = false
        }
    }

    fun getBugPermissions(bugId: String) {
        viewModelScope.launch {
            when (val response = repository.getBugPermissions(bugId)) {
                is ApiResponse.Success -> {
                    _bugPermissions.value = response.value
                }
                is ApiResponse.Failure -> {
                    // This failure shows no error and offers no retry; the screen receives
                    // whatever a default-constructed BugPermission holds.
                    _bugPermissions.value = BugPermission()
                }
            }
        }
    }

}
