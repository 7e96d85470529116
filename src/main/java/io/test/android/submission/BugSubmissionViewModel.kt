/*
 * Backs a bug submission form and its edit mode: it loads the data the form needs, validates and
 * sends the bug, uploads attachments and tracks the tester's active test session. On creation it
 * loads bug types and then test features, since each feature is built from the loaded bug types.
 * Unless it is editing, it also fetches the active test session, which starts a one-second
 * countdown and then loads the allowed extension lengths. The attachments list is shared between
 * UI calls and upload callbacks, so every access locks on it and copies are posted to observers.
 * Submit and update first validate the required fields and publish any missing ones, and only call
 * the repository when nothing is missing.
 */
package io.test.android.submission

import android.os.CountDownTimer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import io.test.android.analytics.AnalyticsManager
import io.test.android.api.ApiResponse
import io.test.android.api.request.SimilarBugsRequest
import io.test.android.api.request.TestSessionRequest
import io.test.android.api.response.TestSessionResponse
import io.test.android.api.upload.UploadFileData
import io.test.android.base.BaseViewModel
import io.test.android.data.model.BugDetails
import io.test.android.data.model.BugFieldType
import io.test.android.data.model.BugReport
import io.test.android.data.model.BugSubmissionFeature
import io.test.android.data.model.BugTypeField
import io.test.android.data.model.ErrorType
import io.test.android.data.model.Option
import io.test.android.data.model.RemainingTime
import io.test.android.data.model.SubmissionBugType
import io.test.android.data.model.TestSession
import io.test.android.data.repository.BugSubmissionRepository
import io.test.android.data.repository.FileUploadRepository
import io.test.android.util.DateTimeHelper

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class BugSubmissionViewModel(
    private val repository: BugSubmissionRepository,
    private val fileUploadRepository: FileUploadRepository,
    private val analyticsManager: AnalyticsManager,
    private val testCycleId: String,
    private val editingBug: Boolean
) : BaseViewModel() {

    companion object {
        /**
         * Compared against File.length(), which is in bytes: 26214400 is 25 * 1024 * 1024.
         */
        private const val MAX_FILE_SIZE = 26214400L // 25 MB
    }

    /**
     * Filled by getBugTypes before it calls getTestFeatures, so the features are always built from
     * the loaded list rather than the empty default.
     */
    private var bugTypes: List<SubmissionBugType> = emptyList()
    /**
     * Every read and write locks on this list itself, because progress updates are pushed from
     * upload callbacks and published with postValue.
     */
    private val attachments: MutableList<UploadFileData> = mutableListOf()

    /**
     * Compared by equality in getSimilarBugs to skip a repeat request; it is set only on success,
     * so a failed request is sent again next time.
     */
    private var lastSuccessfulSimilarBugsRequest: SimilarBugsRequest? = null

    /**
     * Holds at most one running countdown; startSessionTimer and onCleared cancel it before
     * replacing or dropping it.
     */
    private var sessionTimer: CountDownTimer? = null

    private val _testFeaturesData = MutableLiveData<List<BugSubmissionFeature>>()
    val testFeaturesData: LiveData<List<BugSubmissionFeature>> = _testFeaturesData

    private val _uploadProgressData = MutableLiveData<List<UploadFileData>>()
    val uploadProgressData: LiveData<List<UploadFileData>> = _uploadProgressData

    private val _bugDetailsValidator = MutableLiveData<List<BugFieldType>>()
    val bugDetailsValidator: LiveData<List<BugFieldType>> = _bugDetailsValidator

    private val _submittedBugData = MutableLiveData<BugReport>()
    val submittedBugData: LiveData<BugReport> = _submittedBugData

    private val _similarBugs = MutableLiveData<List<BugReport>>()
    var similarBugs: LiveData<List<BugReport>> = _similarBugs

    private val _showSimilarBugsBadge = MutableLiveData<Boolean>()
    var showSimilarBugsBadge: LiveData<Boolean> = _showSimilarBugsBadge

    private val _testSessionIntervals = MutableLiveData<List<Option>>()
    var testSessionIntervals: LiveData<List<Option>> = _testSessionIntervals

    private val _activeTestSession = MutableLiveData<TestSession?>()
    var activeTestSession: LiveData<TestSession?> = _activeTestSession

    private val _sessionExtended = MutableLiveData<Boolean?>()
    var sessionExtended: LiveData<Boolean?> = _sessionExtended

    private val _sessionRemainingTime = MutableLiveData<RemainingTime>()
    var sessionRemainingTime: LiveData<RemainingTime> = _sessionRemainingTime

    /**
     * Bug types load in every mode; the session lookup and the form-access event apply only to new
     * bugs.
     */
    init {
        getBugTypes(testCycleId)
        if (!editingBug) {
            getActiveTestSession()
            analyticsManager.trackEvent("Bug_submission_form_accessed", mapOf("test_id" to testCycleId))
        }
    }

    /**
     * Replaces the whole list; a null or non-list value empties it, and elements that are not
     * UploadFileData are dropped.
     */
    fun updateAttachments(value: Any?) {
        val uploadFileData = value as? List<*>
        synchronized(attachments) {
            attachments.clear()
            attachments.addAll(uploadFileData?.filterIsInstance<UploadFileData>() ?: emptyList())
        }
    }

    /**
     * Files are added to the shared list before any progress update, because
     * updateAttachmentProgress ignores ids it cannot find.
     */
    fun uploadSelectedFiles(files: List<UploadFileData>) {
        synchronized(attachments) { attachments.addAll(files) }
        for (file in files) {
            // If attachment exceeds 25 MB stop its upload process and report as failed
            if (file.file.length() > MAX_FILE_SIZE) {
                file.uploadFailureReason = "Attachment size exceeds 25MB"
            }
            updateAttachmentProgress(file)
        }
        viewModelScope.launch {
            // Only files with a blank failure reason are sent; the callback reports intermediate
            // progress, while collected Success values carry each file's later state.
            fileUploadRepository.uploadFile(files.filter { it.uploadFailureReason.isBlank() }) {
                updateAttachmentProgress(it)
            }.collect { uploadFileDataResponse ->
                if (uploadFileDataResponse is ApiResponse.Success) {
                    updateAttachmentProgress(uploadFileDataResponse.value)
                } else if (uploadFileDataResponse is ApiResponse.Failure) {
                    handleError(
                        ErrorType.NetworkError(
                            uploadFileDataResponse.error.code,
                            uploadFileDataResponse.error.message
                        )
                    )
                }
            }
        }
    }

    /**
     * Repeats the request only when the details changed since the last success, or when the caller
     * wants the list shown. For example, a silent check with unchanged details does nothing, while
     * a display request always fetches again.
     */
    fun getSimilarBugs(testCycleId: String, bugDetails: BugDetails, displaySimilarBugs: Boolean) {
        val similarBugsRequest = SimilarBugsRequest(bugDetails)
        if (lastSuccessfulSimilarBugsRequest != similarBugsRequest || displaySimilarBugs) {
            fetchSimilarBugs(testCycleId, similarBugsRequest, displaySimilarBugs)
        }
    }

    fun getActiveTestSession() {
        viewModelScope.launch {
            val response = repository.getActiveTestSession()
            if (response is ApiResponse.Success) {
                val testSessionResponse: TestSessionResponse = response.value
                testSessionResponse.testSession.let { testSession ->
                    val millisecondsLeft = testSession.endsAt?.let { DateTimeHelper.timeLeftMillis(it) } ?: 0L
                    val initialSessionLength = testSession.length ?: 0
                    // The timer starts before the session is published, and the extension lengths
                    // are only fetched once a session exists.
                    startSessionTimer(millisecondsLeft, initialSessionLength.toLong())
                    _activeTestSession.value = testSession
                    fetchTestSessionIntervals()
                }
            } else if (response is ApiResponse.Failure) {
                // A 404 means there is no active session, so it publishes null instead of
                // reporting an error; other failures can be retried.
                if (response.error.code != 404) {
                    handleError(
                        ErrorType.NetworkError(
                            response.error.code,
                            response.error.message,
                            retryAction = { getActiveTestSession() }
                        )
                    )
                } else {
                    _activeTestSession.value = null
                }
            }
        }
    }

    fun extendTestSession(duration: Int, extensionReason: String) {
        // The request carries only the chosen length and the reason; the server's reply supplies
        // the new end time for the restarted timer.
        val testSession = TestSession(
            length = duration,
            extentionReason = extensionReason
        )
        val testSessionRequest = TestSessionRequest(testSession)
        viewModelScope.launch {
            val response = repository.extendTestSession(testSessionRequest)
            if (response is ApiResponse.Success) {
                val testSessionResponse: TestSessionResponse = response.value
                testSessionResponse.testSession.let { testSession ->
                    val millisecondsLeft = testSession.endsAt?.let { DateTimeHelper.timeLeftMillis(it) } ?: 0L
                    val initialSessionLength = testSession.length ?: 0
                    startSessionTimer(millisecondsLeft, initialSessionLength.toLong())
                    // Only set to true here and never reset, so observers see each success as a
                    // new true value.
                    _sessionExtended.value = true
                }
            } else if (response is ApiResponse.Failure) {
                handleError(
                    ErrorType.NetworkError(
                        response.error.code, response.error.message,
                        retryAction = { extendTestSession(duration, extensionReason) })
                )
            }
        }
    }

    /**
     * Validation runs on the calling thread before any network work; when it fails, only
     * bugDetailsValidator changes.
     */
    fun submitNewBug(bugDetails: BugDetails, fields: List<BugTypeField>) {
        if (isBugValid(bugDetails, fields)) {
            viewModelScope.launch {
                // The loading flag is cleared after either outcome, because both branches fall
                // through to the final assignment.
                loading.value = true
                val response = repository.submitNewBug(testCycleId, bugDetails)
                if (response is ApiResponse.Success) {
                    val bugReport: BugReport = response.value
                    _submittedBugData.value = bugReport
                    // A reply without an id is tracked with an empty bug_id.
                    val bugId = bugReport.id?.toString() ?: ""
                    analyticsManager.trackEvent("Bug_submitted", mapOf("test_id" to testCycleId, "bug_id" to bugId))
                } else if (response is ApiResponse.Failure) {
                    handleError(
                        ErrorType.NetworkError(
                            response.error.code,
                            response.error.message
                        )
                    )
                }
                loading.value = false
            }
        }
    }

    fun updateBug(bugId: String, bugDetails: BugDetails, fields: List<BugTypeField>) {
        // Does nothing unless this ViewModel was created for editing, even when the details are
        // valid.
        if (editingBug && isBugValid(bugDetails, fields)) {
            viewModelScope.launch {
                loading.value = true
                val response = repository.updateBug(bugId, bugDetails)
                if (response is ApiResponse.Success) {
                    val bugReport: BugReport = response.value
                    _submittedBugData.value = bugReport
                    // This local name shadows the bugId parameter, so the event carries the id
                    // from the server's reply.
                    val bugId = bugReport.id?.toString() ?: ""
                    analyticsManager.trackEvent("Bug_updated", mapOf("test_id" to testCycleId, "bug_id" to bugId))
                } else if (response is ApiResponse.Failure) {
                    handleError(
                        ErrorType.NetworkError(
                            response.error.code,
                            response.error.message
                        )
                    )
                }
                loading.value = false
            }
        }
    }

    fun trackExtendTestSessionTap() {
        analyticsManager.trackEvent("Test_Session_icon_tapped", mapOf("test_id" to testCycleId))
    }
    fun trackSubmitBugButtonTap() {
        analyticsManager.trackEvent("Submit_bug_button_tapped", mapOf("test_id" to testCycleId))
    }

    /**
     * Called only after an active session is found; on failure the UI simply never receives
     * extension options.
     */
    private fun fetchTestSessionIntervals() {
        viewModelScope.launch {
            val response = repository.getTestSessionLengths()
            if (response is ApiResponse.Success) {
                _testSessionIntervals.value = response.value
            } else if (response is ApiResponse.Failure) {
                // Failures leave the intervals unset
            }
        }
    }

    private fun getTestFeatures(testCycleId: String) {
        viewModelScope.launch {
            val response = repository.loadTestFeatures(testCycleId)
            if (response is ApiResponse.Success) {
                // Keeps only features whose read confirmation is present, and pairs each one with
                // the full bug type list.
                _testFeaturesData.value = response.value.filter { it.isReadConfirmationPresent }.map {
                    BugSubmissionFeature(it, bugTypes)
                }
            } else if (response is ApiResponse.Failure) {
                handleError(
                    ErrorType.NetworkError(response.error.code,
                        response.error.message,
                        retryAction = { getTestFeatures(testCycleId) }))
            }
        }
    }

    /**
     * On success it chains into getTestFeatures, so a retry after a failure also reloads the
     * features.
     */
    private fun getBugTypes(testCycleId: String) {
        viewModelScope.launch {
            val response = repository.loadBugTypes(testCycleId)
            if (response is ApiResponse.Success) {
                bugTypes = response.value
                getTestFeatures(testCycleId)
            } else if (response is ApiResponse.Failure) {
                handleError(
                    ErrorType.NetworkError(response.error.code,
                        response.error.message,
                        retryAction = { getBugTypes(testCycleId) }))
            }
        }
    }

    /**
     * displaySimilarBugs controls the loading flag, whether the list is published and whether
     * failures are reported. A silent check only updates the badge, and its failures are ignored.
     */
    private fun fetchSimilarBugs(testCycleId: String, similarBugsRequest: SimilarBugsRequest, displaySimilarBugs: Boolean) {
        viewModelScope.launch {
            if (displaySimilarBugs) {
                loading.value = true
            }
            val response = repository.getSimilarBugs(testCycleId, similarBugsRequest)
            if (response is ApiResponse.Success) {
                // Recorded only on success, so getSimilarBugs can skip an unchanged request next
                // time.
                lastSuccessfulSimilarBugsRequest = similarBugsRequest
                val bugs = response.value.bugs
                // The badge follows every successful reply: a null or empty list gives false.
                _showSimilarBugsBadge.value = bugs?.isNotEmpty() ?: false
                if (displaySimilarBugs) {
                    _similarBugs.value = bugs
                }
            } else if (response is ApiResponse.Failure) {
                if (displaySimilarBugs) {
                    handleError(ErrorType.NetworkError(response.error.code,
                        response.error.message,
                        retryAction = { fetchSimilarBugs(testCycleId, similarBugsRequest, true) }))
                }
            }
            if (displaySimilarBugs) {
                loading.value = false
            }
        }
    }

    /**
     * Progress for an id that is not in the list is dropped without posting. A known id replaces
     * its entry in place, so the list order stays the order in which files were added.
     */
    private fun updateAttachmentProgress(progress: UploadFileData) {
        synchronized(attachments) {
            val index = attachments.indexOfFirst { it.id == progress.id }
            if (index >= 0) {
                attachments[index] = progress
                // A copy of the list is posted each time. Several postValue calls made before the
                // main thread runs collapse into the last one.
                _uploadProgressData.postValue(attachments.toList())
            }
        }
    }

    /**
     * Checks every required field instead of stopping at the first gap. For example, a blank title
     * and steps with one blank description give [TITLE, STEPS] and a result of false.
     */
    private fun isBugValid(bugDetails: BugDetails, fields: List<BugTypeField>): Boolean {
        val validationResult = mutableListOf<BugFieldType>()
        for (field in fields) {
            if (field.required) {
                // Fields that are not required, or whose names match none of the cases below, add
                // nothing.
                val bugField = BugFieldType.findItem(field.name)
                when (bugField) {
                    BugFieldType.BUG_FIELD_TITLE -> {
                        if (bugDetails.title.isBlank()) {
                            validationResult.add(BugFieldType.BUG_FIELD_TITLE)
                        }
                    }
                    BugFieldType.BUG_FIELD_URL -> {
                        if (bugDetails.url.isBlank()) {
                            validationResult.add(BugFieldType.BUG_FIELD_URL)
                        }
                    }
                    BugFieldType.BUG_FIELD_SEVERITY -> {
                        if (bugDetails.severity.isNullOrBlank()) {
                            validationResult.add(BugFieldType.BUG_FIELD_SEVERITY)
                        }
                    }
                    BugFieldType.BUG_FIELD_EXPECTED_RESULT -> {
                        if (bugDetails.expectedResult.isBlank()) {
                            validationResult.add(BugFieldType.BUG_FIELD_EXPECTED_RESULT)
                        }
                    }
                    BugFieldType.BUG_FIELD_ACTUAL_RESULT -> {
                        if (bugDetails.actualResult.isBlank()) {
                            validationResult.add(BugFieldType.BUG_FIELD_ACTUAL_RESULT)
                        }
                    }
                    BugFieldType.BUG_FIELD_STEPS -> {
                        // One blank step fails the field even when the other steps are filled in.
                        if (bugDetails.steps.isNullOrEmpty() || bugDetails.steps.any { step -> step.description.isBlank() }) {
                            validationResult.add(BugFieldType.BUG_FIELD_STEPS)
                        }
                    }
                    BugFieldType.BUG_FIELD_ATTACHMENTS -> {
                        // A null or empty list fails, and so does any attachment whose id is
                        // blank.
                        if (bugDetails.attachments.isNullOrEmpty() || bugDetails.attachments.any { attachment -> attachment.id.isBlank() }) {
                            validationResult.add(BugFieldType.BUG_FIELD_ATTACHMENTS)
                        }
                    }
                    BugFieldType.BUG_FIELD_DEVICES -> {
                        // Each device needs a non-blank id and at least one browser.
                        if (bugDetails.devices.isNullOrEmpty() || bugDetails.devices.any { device -> device.id.isBlank() || device.browsers.isEmpty() }) {
                            validationResult.add(BugFieldType.BUG_FIELD_DEVICES)
                        }
                    }
                    else -> {}
                }
            }
        }
        // The list is published even when it is empty, so observers can clear errors shown
        // earlier.
        _bugDetailsValidator.value = validationResult
        return validationResult.isEmpty()
    }

    /**
     * Any earlier countdown is cancelled first, so two timers never update the same LiveData. In
     * edit mode no new timer is created.
     */
    private fun startSessionTimer(millisecondsLeft: Long, initialSessionLength: Long) {
        sessionTimer?.cancel()
        if (!editingBug) {
            sessionTimer = object : CountDownTimer(millisecondsLeft, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Whole seconds, truncated: 90500 ms left gives 90. The session length is
                    // passed along unchanged.
                    _sessionRemainingTime.value =
                        RemainingTime(millisUntilFinished / 1000, initialSessionLength)
                }

                override fun onFinish() {
                    // The finished state reports zero for both the time left and the length.
                    _sessionRemainingTime.value = RemainingTime(0, 0, isFinished = true)
                }
            }.also { it.start() }
        }
    }

    override fun onCleared() {
        // The timer is stopped here, because an uncancelled CountDownTimer keeps running and
        // updating this ViewModel's LiveData after it is cleared.
        sessionTimer?.cancel()
        sessionTimer = null
        super.onCleared()
    }

}
