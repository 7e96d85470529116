package io.test.android.login.ui.dashboard

import android.os.CountDownTimer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import io.test.android.analytics.AnalyticsManager
import io.test.android.api.ApiResponse
import io.test.android.base.BaseViewModel
import io.test.android.data.model.ActiveTaskData
import io.test.android.data.model.DashboardComment
import io.test.android.data.model.TesterInvitationsData
import io.test.android.data.repository.ActiveTaskRepository
import io.test.android.data.repository.DashboardRepository
import io.test.android.util.DateTimeHelper

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class DashboardViewModel(
    private val repository: DashboardRepository,
    private val activeTaskRepository: ActiveTaskRepository,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel() {

    init {
        refreshData()
    }

    private val _dataState = MutableLiveData<DashboardDataState>()
    val dataState: LiveData<DashboardDataState> = _dataState

    private val _activeTaskError = MutableLiveData<Boolean>()
    val activeTaskError: LiveData<Boolean> = _activeTaskError

    private val _acceptedTestsError = MutableLiveData<Boolean>()
    val acceptedTestsError: LiveData<Boolean> = _acceptedTestsError

    private val _commentsError = MutableLiveData<Boolean>()
    val commentsError: LiveData<Boolean> = _commentsError

    private val _invitationsData = MutableLiveData<TesterInvitationsData>()
    val invitationsData: LiveData<TesterInvitationsData> = _invitationsData

    private val _activeTaskData = MutableLiveData<ActiveTaskData>()
    var activeTaskData: LiveData<ActiveTaskData> = _activeTaskData

    private val _activeTaskRemainingTime = MutableLiveData<String>()
    val activeTaskRemainingTime: LiveData<String> = _activeTaskRemainingTime

    private val _unreadCommentsData = MutableLiveData<List<DashboardComment>>()
    var unreadCommentsData: LiveData<List<DashboardComment>> = _unreadCommentsData

    private var activeTaskTimer: CountDownTimer? = null

    fun refreshData() {
        viewModelScope.launch {
            loading.value = true

            // Execute all API calls in parallel
            val acceptedTestsDeferred = async { repository.getAcceptedTestInvitations() }
            val activeTaskDeferred = async { activeTaskRepository.getActiveTask() }
            val bugsWithUnreadCommentsDeferred = async { repository.getBugsWithUnreadComments() }

            // Await all results
            val activeTaskResponse = activeTaskDeferred.await()
            val acceptedTestsResponse = acceptedTestsDeferred.await()
            val bugsWithUnreadCommentsResponse = bugsWithUnreadCommentsDeferred.await()

            // Check if response is failure
            val failureResponse =
                activeTaskResponse is ApiResponse.Failure && acceptedTestsResponse is ApiResponse.Failure && bugsWithUnreadCommentsResponse is ApiResponse.Failure
            // Check if response is empty data
            val emptyData =
                activeTaskResponse is ApiResponse.Success && acceptedTestsResponse is ApiResponse.Success && bugsWithUnreadCommentsResponse is ApiResponse.Success && activeTaskResponse.value.taskId.isEmpty() && acceptedTestsResponse.value.invitations.isNullOrEmpty() && bugsWithUnreadCommentsResponse.value.isNullOrEmpty()
            // ERROR only when all three calls fail, and EMPTY only when all three succeed with no
            // task, no invitations and no comments. Any other mix falls through to the per-section
            // handling below.
            if (failureResponse) _dataState.value = DashboardDataState.ERROR
            else if (emptyData) _dataState.value = DashboardDataState.EMPTY
            if (failureResponse || emptyData) cancelActiveTaskTimer()

            // Partial results: each section either fills its data or raises its own error flag, so
            // one failed call does not hide the others. The dashboard is still marked NOT_EMPTY.
            if (!failureResponse && !emptyData) {
                // Handle active task response
                when (activeTaskResponse) {
                    is ApiResponse.Success -> {
                        _activeTaskData.value = activeTaskResponse.value
                        _activeTaskError.value = false
                        // An empty taskId means there is no active task, so no countdown should
                        // run.
                        if (activeTaskResponse.value.taskId.isNotEmpty()) {
                            // Start countdown timer if task exists
                            startActiveTaskTimer(activeTaskResponse.value.timeLeft)
                        } else {
                            // Cancel timer if no active task
                            cancelActiveTaskTimer()
                        }
                    }
                    is ApiResponse.Failure -> {
                        _activeTaskError.value = true
                    }
                }

                // Handle accepted tests response
                when (acceptedTestsResponse) {
                    is ApiResponse.Success -> {
                        _acceptedTestsError.value = false
                        _invitationsData.value = TesterInvitationsData(
                            acceptedTestsResponse.value.count,
                            acceptedTestsResponse.value.invitations
                        )
                    }
                    is ApiResponse.Failure -> {
                        _acceptedTestsError.value = true
                    }
                }

                // Handle unread comments response
                when (bugsWithUnreadCommentsResponse) {
                    is ApiResponse.Success -> {
                        _commentsError.value = false
                        _unreadCommentsData.value = bugsWithUnreadCommentsResponse.value.map {
                            DashboardComment(it)
                        }
                    }
                    is ApiResponse.Failure -> {
                        _commentsError.value = true
                    }
                }
                // Set after the sections are filled, so observers reacting to NOT_EMPTY already
                // have the section data and error flags.
                _dataState.value = DashboardDataState.NOT_EMPTY;
            }
            loading.value = false
        }
    }

    /**
     * Error flags and loading are left untouched here. A failed call keeps the previously shown
     * values, and dataState is never moved to EMPTY or ERROR.
     */
    fun refreshActiveTask() {
        /* Function to be used to refresh only Active Task Data and Accepted Test Invitation Data */
        viewModelScope.launch {
            val acceptedTestsDeferred = async { repository.getAcceptedTestInvitations() }
            val activeTaskDeferred = async { activeTaskRepository.getActiveTask() }
            // The active task is applied as soon as it arrives, while the invitations request may
            // still be in flight.
            val activeTaskResponse = activeTaskDeferred.await()
            if (activeTaskResponse is ApiResponse.Success) {
                _activeTaskData.value = activeTaskResponse.value
                if (activeTaskResponse.value.taskId.isNotEmpty()) {
                    // Start countdown timer if task exists
                    startActiveTaskTimer(activeTaskResponse.value.timeLeft)
                } else {
                    // Cancel timer if no active task
                    cancelActiveTaskTimer()
                }
            }
            val acceptedTestsResponse = acceptedTestsDeferred.await()
            val emptyAcceptedTestsData = acceptedTestsResponse is ApiResponse.Success
            if (acceptedTestsResponse is ApiResponse.Success) {
                _invitationsData.value = TesterInvitationsData(
                    acceptedTestsResponse.value.count,
                    acceptedTestsResponse.value.invitations
                )
            }
            // update dashboard data state to not empty when both refreshes are successful
            if (activeTaskResponse is ApiResponse.Success && emptyAcceptedTestsData)
                _dataState.value = DashboardDataState.NOT_EMPTY
        }
    }

    private fun startActiveTaskTimer(initialTimeInSeconds: Int) {
        // Only one timer may post remaining time. Without this, repeated refreshes would leave
        // older timers ticking over the same LiveData.
        activeTaskTimer?.cancel()
        // Seconds to milliseconds as Long, so large values do not overflow Int. For example, 90
        // gives 90_000 ms with a tick every 1000 ms.
        activeTaskTimer = object : CountDownTimer(initialTimeInSeconds * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 89_400 ms shows as 89 seconds.
                val secondsRemaining = millisUntilFinished.toInt() / 1000
                val formattedTime =
                    DateTimeHelper.formatRemainingTimeWithPrefix(secondsRemaining)
                _activeTaskRemainingTime.value = formattedTime
            }

            // Only the task data is reset. The remaining-time text keeps the value from the last
            // tick.
            override fun onFinish() {
                // When timer finishes, reset the active task data to its defaults
                _activeTaskData.value = ActiveTaskData()
            }
        }.start()
    }

    private fun cancelActiveTaskTimer() {
        activeTaskTimer?.cancel()
        activeTaskTimer = null
    }

    fun trackActiveTaskCardTapped(eventName : String, taskId: String, taskType: String) {
        val params = mapOf(
            "task_id" to taskId,
            "task_type" to taskType,
        )
        analyticsManager.trackEvent(eventName, params)
    }

    fun trackViewAllTestCyclesTap() {
        analyticsManager.trackEvent("test_cycle_list_accessed")
    }

    fun trackViewTestCycleDetailsTap(testId: String) {
        val params = mapOf(
            "test_id" to testId
        )
        analyticsManager.trackEvent("test_cycle_accessed", params)
    }

    fun trackCommentTap(bugId: String, commentStatus: String) {
        val params = mapOf(
            "bug_id" to bugId,
            "comment_status" to commentStatus
        )
        analyticsManager.trackEvent("comment_tapped", params)
    }

    fun trackExploreAvailableTasksTap() {
        analyticsManager.trackEvent("explore_tasks_accessed_web")
    }
    /**
     * Stops the timer so it no longer writes to LiveData after the ViewModel is gone.
     */
    override fun onCleared() {
        cancelActiveTaskTimer()
        super.onCleared()
    }
}
