/*
 * Loads a bug-reproduction invitation as soon as it is created, then lets the user accept it,
 * upload attachments and submit a report, publishing each result through LiveData. Loading
 * details, accepting and submitting all follow one pattern: set loading, await the repository,
 * publish the value and send analytics on success, or pass a NetworkError to handleError on
 * failure. For those three calls the error carries a lambda that reruns the same call; upload
 * failures carry none. The attachments list is shared by upload callbacks and UI updates and is
 * guarded by locking on itself. State-change analytics take the bug id from the loaded details, so
 * they are skipped until details arrive.
 */
package io.test.android.reproductions

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.test.android.analytics.AnalyticsManager
import io.test.android.api.ApiResponse
import io.test.android.api.request.BugReproductionReport
import io.test.android.api.response.BugReproductionInvitationResponse
import io.test.android.api.response.SubmittedBugReproductionReport
import io.test.android.api.upload.UploadFileData
import io.test.android.base.BaseViewModel
import io.test.android.data.model.BugReproductionData
import io.test.android.data.model.BugReproductionStatus
import io.test.android.data.model.ErrorType
import io.test.android.data.repository.BugReproductionRepository
import io.test.android.data.repository.FileUploadRepository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * invitationId is not stored; it is only used by init to start the first details request.
 */
class BugReproductionViewModel(
    invitationId: String,
    private val repository: BugReproductionRepository,
    private val fileUploadRepository: FileUploadRepository,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel() {

    private val _bugReproduction = MutableLiveData<BugReproductionData>()
    val bugReproduction: LiveData<BugReproductionData> = _bugReproduction

    private val _reproductionStatus = MutableLiveData<BugReproductionStatus>()
    val reproductionStatus: LiveData<BugReproductionStatus> =
        _reproductionStatus

    private val _uploadProgressData = MutableLiveData<List<UploadFileData>>()
    val uploadProgressData: LiveData<List<UploadFileData>> = _uploadProgressData

    private val _bugReproductionReport = MutableLiveData<String>()
    val bugReproductionReport: LiveData<String> = _bugReproductionReport

    /**
     * Holds every file handed to uploadSelectedFiles or updateAttachments; progress is published
     * only for entries found here by id.
     */
    private val attachments = mutableListOf<UploadFileData>()

    /**
     * 26_214_400 bytes is 25 × 1024 × 1024; only files strictly larger than this are rejected
     * before upload.
     */
    companion object {
        // 25 MB upload limit
        private const val MAX_FILE_SIZE = 26_214_400L
    }

    /**
     * Each value maps to one analytics event name in trackReproductionStateUpdated.
     */
    private enum class ReproductionState {
        STARTED,
        CANCELLED,
        SUBMITTED
    }

    /**
     * The details request begins during construction, before any observer is attached.
     */
    init {
        getBugReproductionDetails(invitationId)
    }

    fun acceptBugReproduction(invitationId: String) {
        viewModelScope.launch {
            loading.value = true
            when (val response = repository.acceptBugReproduction(invitationId)) {
                is ApiResponse.Success -> {
                    val invitation = response.value.invitation
                    // If the returned invitation id differs from the requested one, no status is
                    // published and nothing is tracked, but loading is still cleared.
                    if (invitation.id == invitationId) {
                        // Skipped silently when details have not loaded yet, because getBugId then
                        // returns an empty string.
                        trackReproductionStateUpdated(ReproductionState.STARTED)
                        _reproductionStatus.value =
                            BugReproductionStatus.findStatus(invitation.status)
                    }
                }

                is ApiResponse.Failure -> handleError(
                    ErrorType
                        .NetworkError(
                            response.error.code, response.error.message
                        ) {
                            // The retry reruns the whole method, so loading is set and cleared
                            // again.
                            acceptBugReproduction(invitationId)
                        }
                )
            }
            loading.value = false
        }
    }

    fun uploadSelectedFiles(files: List<UploadFileData>) {
        // Files are registered first so that the updateAttachmentProgress calls below can find
        // them by id; an unregistered id would be ignored.
        synchronized(attachments) { attachments.addAll(files) }
        files.forEach { fileData ->
            if (fileData.file.length() > MAX_FILE_SIZE) {
                fileData.uploadFailureReason = "Attachment size exceeds 25MB"
            }
            updateAttachmentProgress(fileData)
        }
        viewModelScope.launch {
            // Only files with a blank failure reason are sent; if every file is oversized, the
            // repository receives an empty list.
            val filesToUpload = files.filter { it.uploadFailureReason.isBlank() }
            // Progress callbacks and final results both go through updateAttachmentProgress, which
            // replaces the matching entry by id.
            val uploadResponse = fileUploadRepository.uploadFile(filesToUpload) {
                updateAttachmentProgress(it)
            }
            uploadResponse.collect {
                when (it) {
                    is ApiResponse.Success -> {
                        updateAttachmentProgress(it.value)
                    }

                    is ApiResponse.Failure -> {
                        // Unlike the other requests, this error carries no retry lambda.
                        handleError(
                            ErrorType.NetworkError(
                                it.error.code, it.error.message
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Replaces the whole list, so later progress for ids missing from the new list is ignored.
     */
    fun updateAttachments(updatedAttachments: List<UploadFileData>) {
        synchronized(attachments) {
            this.attachments.clear()
            this.attachments.addAll(updatedAttachments)
        }
    }

    fun submitBugReproductionReport(bugId: String, report: BugReproductionReport) {
        viewModelScope.launch {
            loading.value = true
            when (val submitReportResponse = repository.submitBugReproductionReport(
                bugId, report
            )) {
                is ApiResponse.Success -> {
                    trackReproductionStateUpdated(ReproductionState.SUBMITTED)
                    // Publishes the id of the submitted report.
                    _bugReproductionReport.value = submitReportResponse.value.id
                }

                is ApiResponse.Failure -> {
                    handleError(ErrorType.NetworkError(
                        submitReportResponse.error.code, submitReportResponse.error.message
                    ) {
                        submitBugReproductionReport(bugId, report)
                    })
                }
            }
            loading.value = false
        }
    }

    @VisibleForTesting
    internal fun getBugReproductionDetails(invitationId: String) {
        viewModelScope.launch {
            loading.value = true
            when (val response = repository.getReproductionDetails(invitationId)) {
                is ApiResponse.Success -> {
                    val invitation = response.value.invitation
                    // The page-view event is sent only while no details have been published, so a
                    // later successful reload does not repeat it; a missing bug id is sent as an
                    // empty string.
                    if (_bugReproduction.value == null) {
                        trackReproductionDetailsPageView(invitation.bug?.id?.toString() ?: "")
                    }
                    _bugReproduction.value = BugReproductionData(
                        response.value.invitation
                    )
                }

                is ApiResponse.Failure -> handleError(
                    ErrorType
                        .NetworkError(response.error.code, response.error.message) {
                            getBugReproductionDetails(invitationId)
                        }
                )
            }
            loading.value = false
        }
    }

    @VisibleForTesting
    internal fun updateAttachmentProgress(progress: UploadFileData) {
        synchronized(attachments) {
            // With ids [a, b], progress for b finds index 1 and replaces it; an unknown id gives
            // −1 and nothing is published.
            val index = attachments.indexOfFirst { it.id == progress.id }
            if (index >= 0) {
                attachments[index] = progress
                // postValue can be called from any thread, and toList publishes a snapshot that
                // later edits to the list do not change.
                _uploadProgressData.postValue(attachments.toList())
            }
        }
    }

    fun trackInfoButtonTap(bugId: String) {
        analyticsManager.trackEvent(
            "bug_reproduction_info_tab_accessed",
            mapOf("bug_id" to bugId)
        )
    }

    fun trackDeviceButtonTap(bugId: String) {
        analyticsManager.trackEvent(
            "bug_reproduction_device_tab_accessed",
            mapOf("bug_id" to bugId)
        )
    }

    private fun trackReproductionDetailsPageView(bugId: String) {
        analyticsManager.trackEvent(
            "bug_reproduction_bug_accessed",
            mapOf("bug_id" to bugId)
        )
    }

    /**
     * Nothing is sent when the bug id is blank.
     */
    private fun trackReproductionStateUpdated(state: ReproductionState) {
        val bugId = getBugId()
        if (bugId.isNotBlank()) {
            val event = when (state) {
                ReproductionState.STARTED -> "bug_reproduction_started"
                ReproductionState.CANCELLED -> "bug_reproduction_cancelled"
                ReproductionState.SUBMITTED -> "bug_reproduction_submitted"
            }
            analyticsManager.trackEvent(event, mapOf("bug_id" to bugId))
        }
    }

    /**
     * Returns an empty string when details are not loaded or the bug has no id.
     */
    private fun getBugId() = _bugReproduction.value?.bug?.id ?: ""
}
