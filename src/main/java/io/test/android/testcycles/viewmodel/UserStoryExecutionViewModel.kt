/*
 * Runs one user story execution: it tracks file attachments and their upload progress, counts down
 * the active task's time, and cancels or submits the story through the repository. Selected files
 * join a shared attachment list guarded by a lock. Each progress update replaces the matching
 * entry by id and posts a copy to observers, whether it comes from the size check, the
 * repository's progress callback or a successful upload result. Only one CountDownTimer is kept;
 * it is replaced on each start and cancelled when the view model is cleared. Cancel and submit
 * post the story id and log an analytics event, and their failures go to handleError with a retry
 * that repeats the call.
 */
package io.test.android.testcycles.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.test.android.analytics.AnalyticsManager
import io.test.android.api.ApiResponse
import io.test.android.api.request.SubmitUserStoryRequest
import io.test.android.api.upload.UploadFileData
import io.test.android.base.BaseViewModel
import io.test.android.data.Constants
import io.test.android.data.model.ErrorType
import io.test.android.data.model.RemainingTime
import io.test.android.data.repository.FileUploadRepository
import io.test.android.data.repository.UserStoryExecutionRepository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class UserStoryExecutionViewModel(
    private val userStoryExecutionRepository: UserStoryExecutionRepository,
    private val fileUploadRepository: FileUploadRepository,
    private val analyticsManager: AnalyticsManager,
) : BaseViewModel() {

    /**
     * The main thread and upload progress callbacks both reach this list, so every read and write
     * is synchronized on it.
     */
    private val attachments: ArrayList<UploadFileData> = arrayListOf()
    private var activeTaskTimer: CountDownTimer? = null
    private val _activeTaskRemainingTime = MutableLiveData<RemainingTime>()
    var activeTaskRemainingTime: LiveData<RemainingTime> = _activeTaskRemainingTime
    private val _uploadProgressData = MutableLiveData<List<UploadFileData>>()
    val uploadProgressData: LiveData<List<UploadFileData>> = _uploadProgressData
    private val _cancelledStoryData = MutableLiveData<String>()
    val cancelledStoryData: LiveData<String> get() = _cancelledStoryData
    private val _submittedStoryData = MutableLiveData<String>()
    val submittedStoryData: LiveData<String> get() = _submittedStoryData
    fun uploadSelectedFiles(files: List<UploadFileData>) {
        synchronized(attachments) { attachments.addAll(files) }
        files.forEach { file ->
            if (file.file.length() > Constants.MAX_FILE_SIZE) {
                file.uploadFailureReason = "Attachment size exceeds 25MB"
            }

            // This call only replaces entries whose id is already in attachments. New files are
            // added above, so the size failure set above is posted from here.
            updateAttachmentProgress(file)
        }

        viewModelScope.launch {

            // The filter also drops any file whose failure reason was already set before this
            // call.
            val suitableFiles = files.filter { it.uploadFailureReason.isBlank() }

            // The repository reports progress through the function reference, and each Success
            // carries a file's latest data, which replaces its entry by id.
            fileUploadRepository.uploadFile(suitableFiles, ::updateAttachmentProgress)
                .collect { uploadResponse: ApiResponse<UploadFileData> ->
                    when (uploadResponse) {
                        is ApiResponse.Success -> {
                            updateAttachmentProgress(uploadResponse.value)
                        }

                        is ApiResponse.Failure -> {
                            // An upload failure does not mark any attachment. Unlike cancel and
                            // submit, no retry action is passed.
                            handleError(
                                errorType = ErrorType.NetworkError(
                                    code = uploadResponse.error.code,
                                    message = uploadResponse.error.message
                                    )
                                )
                        }
                    }
                }
        }
    }
    internal fun updateAttachmentProgress(progress: UploadFileData) {
        synchronized(attachments) {
            // indexOfFirst gives -1 when no entry has this id. Progress for a file that
            // updateAttachments has since removed is dropped and nothing is posted.
            val attachmentIndex = attachments.indexOfFirst { it.id == progress.id }

            if (attachmentIndex >= 0) {
                attachments[attachmentIndex] = progress
                // Observers receive a copy of the attachments list. postValue can be called from
                // any thread.
                _uploadProgressData.postValue(attachments.toList())
            }
        }
    }

    /**
     * Replaces the whole list without posting to observers. Later progress updates apply only to
     * ids in the new list.
     */
    fun updateAttachments(updatedAttachments: List<UploadFileData>) {
        synchronized(attachments) {
            attachments.clear()
            attachments.addAll(updatedAttachments)
        }
    }

    /**
     * For example, timeInSeconds 90 gives a 90000 ms timer that ticks every 1000 ms. A tick at
     * 89500 ms left reports 89 through integer division, and totalLength is reported as the
     * duration unchanged.
     */
    fun startActiveTaskProgress(timeInSeconds: Int, totalLength: Int) {
        // Cancelling the old timer keeps two timers from writing to the same LiveData at once.
        activeTaskTimer?.cancel()
        activeTaskTimer = object : CountDownTimer(timeInSeconds * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // CountDownTimer calls back on the thread that created it, and setting value needs
                // the main thread, so this method must be called from the main thread.
                _activeTaskRemainingTime.value = RemainingTime(
                    remainingTimeInSeconds = millisUntilFinished / 1000,
                    durationInSeconds = totalLength.toLong()
                )
            }

            // When the timer finishes, it reports zero remaining time and zero duration, flagged
            // as finished.
            override fun onFinish() {
                _activeTaskRemainingTime.value = RemainingTime(
                    remainingTimeInSeconds = 0,
                    durationInSeconds = 0,
                    isFinished = true
                )
            }
        }

        activeTaskTimer?.start()
    }

    override fun onCleared() {
        // Cancelling stops the timer from ticking after the view model is gone.
        activeTaskTimer?.cancel()
        super.onCleared()
    }

    fun cancelUserStory(storyExecutionId: String) {
        viewModelScope.launch {
            when (val cancelUserStoryResponse = userStoryExecutionRepository.cancelUserStory(
                executionId = storyExecutionId
            )) {
                is ApiResponse.Success -> {
                    val response = cancelUserStoryResponse.value
                    // A null response posts an empty id, and the blank check in the tracker then
                    // skips the analytics event.
                    _cancelledStoryData.value = response?.userStoryId.orEmpty()
                    trackUserStoryCanceled(response?.testCycleId, response?.userStoryId)
                }
                is ApiResponse.Failure -> {
                    handleError(
                        errorType = ErrorType.NetworkError(
                            code = cancelUserStoryResponse.error.code,
                            message = cancelUserStoryResponse.error.message
                        ){
                            // The retry starts the whole cancel again with the same execution id.
                            cancelUserStory(storyExecutionId)
                        }
                    )
                }
            }

        }
    }

    fun submitUserStory(request: SubmitUserStoryRequest, executionId: String) {
        viewModelScope.launch {
            when (val submitUserStoryResponse = userStoryExecutionRepository.submitUserStory(
                request = request,
                executionId = executionId
            )) {
                is ApiResponse.Success -> {
                    val response = submitUserStoryResponse.value
                    _submittedStoryData.value = response?.userStoryId.orEmpty()
                    trackUserStorySubmitted(response?.testCycleId, response?.userStoryId)
                }
                is ApiResponse.Failure -> {
                    handleError(
                        errorType = ErrorType.NetworkError(
                            code = submitUserStoryResponse.error.code,
                            message = submitUserStoryResponse.error.message
                        ){
                            // The retry sends the same request object and execution id again.
                            submitUserStory(
                                request = request,
                                executionId = executionId
                            )
                        }
                    )
                }
            }
        }
    }

    private fun trackUserStoryCanceled(testCycleId: String?, userStoryId: String?) {
        // No event is sent without a user story id, and a missing test cycle id is sent as an
        // empty string.
        if (userStoryId.isNullOrBlank()) return
        analyticsManager.trackEvent(
            "user_story_cancelled",
            mapOf(
                "test_id" to (testCycleId.orEmpty()),
                "user_story_id" to userStoryId
            )
        )
    }

    private fun trackUserStorySubmitted(testCycleId: String?, userStoryId: String?) {
        // Uses the same id rules as the cancel event; only the event name differs.
        if (userStoryId.isNullOrBlank()) return
        analyticsManager.trackEvent(
            "user_story_submitted",
            mapOf(
                "test_id" to (testCycleId.orEmpty()),
                "user_story_id" to userStoryId
            )
        )
    }
}
