/*
 * Runs the bug fix confirmation screen. It merges the invitation and the active task into one
 * BugFixConfirmationData, accepts or cancels the confirmation, uploads attachments and submits the
 * execution report, and exposes each result through LiveData. Construction starts the first
 * details load. Accept, cancel, submit and details loads each wrap one repository call between
 * loading true and false, and on failure they pass a retry that re-runs the same call. Attachments
 * sit in one list guarded by its own lock and are republished as a snapshot after each entry
 * update, while analytics are skipped whenever no bug id is loaded.
 */
package io.test.android.confirmations

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.test.android.ActiveTaskViewModel
import io.test.android.analytics.AnalyticsManager
import io.test.android.api.ApiResponse
import io.test.android.api.request.BugFixExecutionReport
import io.test.android.api.upload.UploadFileData
import io.test.android.data.Constants
import io.test.android.data.model.ActiveTaskData
import io.test.android.data.model.BugFixConfirmationData
import io.test.android.data.model.BugFixConfirmationExecution
import io.test.android.data.model.BugFixConfirmationStatus
import io.test.android.data.model.ErrorType
import io.test.android.data.model.RemainingTime
import io.test.android.data.repository.ActiveTaskRepository
import io.test.android.data.repository.BugFixConfirmationRepository
import io.test.android.data.repository.FileUploadRepository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class BugFixConfirmationViewModel(
    invitationId: String,
    private val repository: BugFixConfirmationRepository,
    private val fileUploadRepository: FileUploadRepository,
    private val activeTaskRepository: ActiveTaskRepository,
    private val analyticsManager: AnalyticsManager,
) : ActiveTaskViewModel(activeTaskRepository) {

    /**
     * Only one countdown exists at a time: starting a new one cancels the old one, and
     * cancelActiveTaskProgress resets this field to null.
     */
    private var activeTaskTimer: CountDownTimer? = null

    private val _confirmationRemainingTime = MutableLiveData<RemainingTime>()
    var confirmationRemainingTime: LiveData<RemainingTime> = _confirmationRemainingTime

    private val _bugFixConfirmation = MutableLiveData<BugFixConfirmationData>()
    val bugFixConfirmation: LiveData<BugFixConfirmationData> = _bugFixConfirmation

    private val _bugFixConfirmationExecution = MutableLiveData<BugFixConfirmationExecution>()
    val bugFixConfirmationExecution: LiveData<BugFixConfirmationExecution> = _bugFixConfirmationExecution

    private val _uploadProgressData = MutableLiveData<List<UploadFileData>>()
    val uploadProgressData: LiveData<List<UploadFileData>> = _uploadProgressData

    private val _bugFixConfirmationReport = MutableLiveData<String>()
    val bugFixConfirmationReport: LiveData<String> = _bugFixConfirmationReport

    /**
     * Working list of every attachment the user picked, in the order they were picked. Every read
     * and write locks on the list itself, so additions, replacements and the snapshot posted to
     * _uploadProgressData don't interleave.
     */
    private val attachments = mutableListOf<UploadFileData>()

    /**
     * The first load shows the loading indicator, and its first success also fires the page-view
     * event.
     */
    init {
        getBugFixConfirmationDetails(invitationId, true)
    }

    fun acceptBugFixConfirmation(bugFixConfirmationId: String) {
        viewModelScope.launch {
            loading.value = true
            when (val response = repository.acceptBugFixConfirmation(bugFixConfirmationId)) {
                is ApiResponse.Success -> {
                    val bugFixConfirmationExecution = response.value
                    // Only a RUNNING status counts as started. Any other status in a successful
                    // response publishes nothing and tracks nothing, though loading is still
                    // cleared below.
                    if (BugFixConfirmationStatus.findStatus(bugFixConfirmationExecution.status) ==
                        BugFixConfirmationStatus.RUNNING
                    ) {
                        getActiveTask()
                        _bugFixConfirmationExecution.value = bugFixConfirmationExecution
                        trackConfirmationStateUpdated(ConfirmationState.STARTED)
                    }
                }

                is ApiResponse.Failure -> {
                    // The retry calls this method again with the same id, so it goes through the
                    // full loading and response cycle again.
                    handleError(
                        ErrorType.NetworkError(
                            response.error.code,
                            response.error.message,
                            retryAction = { acceptBugFixConfirmation(bugFixConfirmationId) },
                        ),
                    )
                }
            }

            loading.value = false
        }
    }

    fun cancelBugFixConfirmation(bugFixExecutionId: String) {
        viewModelScope.launch {
            loading.value = true
            when (val response = repository.cancelBugFixConfirmation(bugFixExecutionId)) {
                is ApiResponse.Success -> {
                    val bugFixConfirmationExecution = response.value
                    // Both the echoed execution id and a CANCELLED status must match before
                    // anything is published or tracked. A mismatch is ignored without an error.
                    if (bugFixConfirmationExecution.id == bugFixExecutionId &&
                        BugFixConfirmationStatus.findStatus(bugFixConfirmationExecution.status) ==
                        BugFixConfirmationStatus.CANCELLED
                    ) {
                        getActiveTask()
                        _bugFixConfirmationExecution.value = bugFixConfirmationExecution
                        trackConfirmationStateUpdated(ConfirmationState.CANCELLED)
                    }
                }

                is ApiResponse.Failure -> {
                    handleError(
                        ErrorType.NetworkError(
                            response.error.code,
                            response.error.message,
                            retryAction = { cancelBugFixConfirmation(bugFixExecutionId) },
                        ),
                    )
                }
            }

            loading.value = false
        }
    }

    fun uploadSelectedFiles(files: List<UploadFileData>) {
        // Files are registered before the size check so that rejected ones also show in the
        // progress list. updateAttachmentProgress only changes entries that are already present.
        synchronized(attachments) { attachments.addAll(files) }
        for (uploadFileData in files) {
            // 25 MB upload limit
            if (uploadFileData.file.length() > Constants.MAX_FILE_SIZE) {
                // MAX_FILE_SIZE is 25 × 1024 × 1024 bytes, so a file of exactly that size is still
                // accepted; only larger files get a failure reason.
                uploadFileData.uploadFailureReason = "Attachment size exceeds 25MB"
            }
            updateAttachmentProgress(uploadFileData)
        }

        viewModelScope.launch {
            // Any file whose failure reason is set, including the oversized ones marked above, is
            // left out of the upload. It still stays in attachments with its reason.
            val eligibleAttachments = files.filter { it.uploadFailureReason.isBlank() }

            // Intermediate progress and each Success both replace the entry with the same id, so
            // the UI sees every step through uploadProgressData.
            fileUploadRepository.uploadFile(
                eligibleAttachments,
                progressCallback = { attachment ->
                    updateAttachmentProgress(attachment)
                },
            ).collect { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        val uploadedAttachment = response.value
                        updateAttachmentProgress(uploadedAttachment)
                    }

                    is ApiResponse.Failure -> {
                        // No retryAction is given here, so this error offers no retry, and the
                        // affected entries keep their last reported state.
                        handleError(
                            ErrorType.NetworkError(
                                response.error.code,
                                response.error.message,
                            ),
                        )
                    }
                }
            }
        }
    }

    /**
     * Replaces the whole list and posts nothing. Later progress for an id that is no longer in the
     * list is dropped by updateAttachmentProgress.
     */
    fun updateAttachments(updatedAttachments: List<UploadFileData>) {
        synchronized(attachments) {
            attachments.apply {
                clear()
                addAll(updatedAttachments)
            }
        }
    }

    fun submitBugFixExecutionReport(executionId: String, report: BugFixExecutionReport) {
        viewModelScope.launch {
            loading.value = true
            when (val response = repository.submitBugFixExecutionReport(executionId, report)) {
                is ApiResponse.Success -> {
                    // The SUBMITTED event uses the bug of the currently loaded confirmation, and
                    // it fires before the report id is published.
                    trackConfirmationStateUpdated(ConfirmationState.SUBMITTED)
                    val reportId = response.value.id
                    _bugFixConfirmationReport.value = reportId
                }

                is ApiResponse.Failure -> {
                    handleError(
                        ErrorType.NetworkError(
                            response.error.code,
                            response.error.message,
                            retryAction = { submitBugFixExecutionReport(executionId, report) },
                        ),
                    )
                }
            }
            loading.value = false
        }
    }

    /**
     * timeInSeconds sets how long the countdown runs, while totalLength is only passed through as
     * durationInSeconds. For example, (90, 120) counts down 90 s in 1 s ticks and reports a
     * duration of 120 each tick.
     */
    fun startActiveTaskProgress(timeInSeconds: Int, totalLength: Int) {
        activeTaskTimer?.cancel()

        activeTaskTimer = object : CountDownTimer(1000L * timeInSeconds, 1000L) {
            override fun onTick(milliseconds: Long) {
                // Integer division truncates, so 45999 ms left is reported as 45 seconds.
                _confirmationRemainingTime.value = RemainingTime(
                    remainingTimeInSeconds = milliseconds / 1000,
                    durationInSeconds = totalLength.toLong(),
                )
            }

            override fun onFinish() {
                // The finished state is marked by isFinished. The duration is also reset to 0
                // here, unlike in onTick.
                _confirmationRemainingTime.value = RemainingTime(
                    remainingTimeInSeconds = 0L,
                    durationInSeconds = 0L,
                    isFinished = true,
                )
            }
        }
        activeTaskTimer?.start()
    }

    /**
     * Clearing the reference after cancelling means a later cancel or onCleared finds no stale
     * timer.
     */
    private fun cancelActiveTaskProgress() {
        activeTaskTimer?.cancel()
        activeTaskTimer = null
    }

    /**
     * With showLoading set to false, a refresh can skip the indicator. The retry always shows it.
     */
    fun getBugFixConfirmationDetails(invitationId: String, showLoading: Boolean) {
        viewModelScope.launch {
            loading.value = showLoading
            when (val response = repository.getBugFixConfirmationDetails(invitationId)) {
                is ApiResponse.Success -> {
                    // The active task is fetched only after the details succeed. Any non-Success
                    // result falls back to a default ActiveTaskData, so the screen still gets its
                    // invitation.
                    val activeTaskResponse = activeTaskRepository.getActiveTask()
                    val activeTaskData = if (activeTaskResponse is ApiResponse.Success) {
                        activeTaskResponse.value
                    } else {
                        ActiveTaskData()
                    }
                    // A running countdown is stopped whenever fresh details arrive. A new one
                    // starts only through an explicit startActiveTaskProgress call.
                    cancelActiveTaskProgress()

                    val bugFixConfirmationData = BugFixConfirmationData(
                        invitation = response.value.invitation,
                        activeTask = activeTaskData,
                    )
                    // The LiveData is null only before the first successful load, so the page view
                    // is tracked once per ViewModel. The id and flag are passed from the new data
                    // because getBugId would still read null at this point.
                    if (_bugFixConfirmation.value == null) {
                        trackConfirmationDetailsPageView(
                            bugFixConfirmationData.bugId,
                            bugFixConfirmationData.bugTypeInternal,
                        )
                    }

                    _bugFixConfirmation.value = bugFixConfirmationData
                }

                is ApiResponse.Failure -> {
                    handleError(
                        ErrorType.NetworkError(
                            response.error.code,
                            response.error.message,
                            retryAction = { getBugFixConfirmationDetails(invitationId, true) },
                        ),
                    )
                }
            }
            loading.value = false
        }
    }

    private fun updateAttachmentProgress(progress: UploadFileData) {
        synchronized(attachments) {
            // Entries are matched by id. An update for an unknown id changes nothing and posts
            // nothing.
            val attachmentIndex = attachments.indexOfFirst { it.id == progress.id }
            if (attachmentIndex >= 0) {
                attachments[attachmentIndex] = progress
                // toList posts a copy, so later changes to the list don't alter a value observers
                // already hold. postValue also lets this run off the main thread.
                _uploadProgressData.postValue(attachments.toList())
            }
        }
    }

    /**
     * Nothing is tracked while the bug id is blank, for example before the first successful load.
     * Non-internal bugs get the external_ prefixed event name.
     */
    fun trackInfoButtonTap() {
        val bugId = getBugId()
        if (bugId.isNotBlank()) {
            val event = if (bugTypeInternal()) {
                "bug_fix_confirmation_info_tab_accessed"
            } else {
                "external_bug_fix_confirmation_info_tab_accessed"
            }
            analyticsManager.trackEvent(
                event,
                mapOf("bug_id" to bugId),
            )
        }
    }

    /**
     * Same rule as the info tab: it tracks only with a loaded bug id, and the event name is chosen
     * by the internal flag.
     */
    fun trackDeviceButtonTap() {
        val bugId = getBugId()
        if (bugId.isNotBlank()) {
            val event = if (bugTypeInternal()) {
                "bug_fix_confirmation_device_tab_accessed"
            } else {
                "external_bug_fix_confirmation_device_tab_accessed"
            }
            analyticsManager.trackEvent(
                event,
                mapOf("bug_id" to bugId),
            )
        }
    }

    /**
     * Reads its arguments instead of the LiveData because it is called before the new data is
     * stored.
     */
    private fun trackConfirmationDetailsPageView(bugId: String, bugTypeInternal: Boolean) {
        if (bugId.isNotBlank()) {
            val event = if (bugTypeInternal) {
                "bug_fix_confirmation_bug_accessed"
            } else {
                "external_bug_fix_confirmation_bug_accessed"
            }
            analyticsManager.trackEvent(
                event,
                mapOf("bug_id" to bugId),
            )
        }
    }

    /**
     * The when over the private enum is exhaustive, so each of the three states maps to exactly
     * one internal and one external event name.
     */
    private fun trackConfirmationStateUpdated(state: ConfirmationState) {
        val bugId = getBugId()
        if (bugId.isNotBlank()) {
            val event = if (bugTypeInternal()) {
                when (state) {
                    ConfirmationState.STARTED -> "bug_fix_confirmation_started"
                    ConfirmationState.CANCELLED -> "bug_fix_confirmation_cancelled"
                    ConfirmationState.SUBMITTED -> "bug_fix_confirmation_submitted"
                }
            } else {
                when (state) {
                    ConfirmationState.STARTED -> "external_bug_fix_confirmation_started"
                    ConfirmationState.CANCELLED -> "external_bug_fix_confirmation_cancelled"
                    ConfirmationState.SUBMITTED -> "external_bug_fix_confirmation_submitted"
                }
            }
            analyticsManager.trackEvent(
                event,
                mapOf("bug_id" to bugId),
            )
        }
    }

    /**
     * Used only to pick analytics event names in trackConfirmationStateUpdated.
     */
    private enum class ConfirmationState {
        STARTED,
        CANCELLED,
        SUBMITTED,
    }

    private fun getBugId(): String {
        // Returns an empty string when the data, bug or id is missing. Every analytics method
        // treats that as the signal not to track.
        return _bugFixConfirmation.value?.bug?.id.orEmpty()
    }

    /**
     * Before any load the value is null, and null != false is true, so internal names are used.
     * Only an explicit false selects the external_ event names.
     */
    private fun bugTypeInternal(): Boolean {
        // Assume internal type by default unless it's mentioned otherwise.
        return _bugFixConfirmation.value?.bugTypeInternal != false
    }

    /**
     * Cancelling the countdown stops its callbacks from writing to the LiveData after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        cancelActiveTaskProgress()
        super.onCleared()
    }
}
