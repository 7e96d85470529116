/*
 * Keeps the screen's view of the active test session in step with the server: it loads the session
 * on construction, extends it on request, and publishes the session, the offered interval options
 * and a per-second countdown as LiveData. Both the load and the extend calls read the returned
 * session's endsAt and length and feed them to startSessionTimer, so whichever response arrives
 * last drives the countdown. A single CountDownTimer is shared between these paths and is
 * cancelled when the ViewModel is cleared.
 */
package io.test.android.testcycles.viewmodel

import android.os.CountDownTimer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import io.test.android.api.ApiResponse
import io.test.android.api.request.TestSessionRequest
import io.test.android.base.BaseViewModel
import io.test.android.base.lifecycle.SingleLiveEvent
import io.test.android.data.model.ErrorType
import io.test.android.data.model.Option
import io.test.android.data.model.RemainingTime
import io.test.android.data.model.TestSession
import io.test.android.data.repository.BugSubmissionRepository
import io.test.android.util.DateTimeHelper

import kotlinx.coroutines.launch

class TestSessionExtendViewModel(private val repository: BugSubmissionRepository) : BaseViewModel() {

    /**
     * Kept so that each new countdown can cancel the previous one and onCleared can stop the last
     * one.
     */
    private var sessionTimer: CountDownTimer? = null

    init {
        // Starts the session fetch as soon as the ViewModel is built, so the screen gets a value
        // without asking for one.
        loadActiveTestSession()
    }

    private val _sessionExtended = SingleLiveEvent<Boolean>()
    var sessionExtended: LiveData<Boolean> = _sessionExtended

    private val _activeTestSession = MutableLiveData<TestSession?>()
    var activeTestSession: LiveData<TestSession?> = _activeTestSession

    private val _sessionRemainingTime = MutableLiveData<RemainingTime>()
    var sessionRemainingTime: LiveData<RemainingTime> = _sessionRemainingTime

    private val _testSessionIntervals = MutableLiveData<List<Option>>()
    var testSessionIntervals: LiveData<List<Option>> = _testSessionIntervals

    /**
     * Sends only the chosen length and reason. On success it restarts the countdown from the
     * server's endsAt and signals sessionExtended. On failure the retry lambda repeats the call
     * with the same two arguments.
     */
    fun extendTestSession(duration: Int, extensionReason: String) {
        val testSession = TestSession(length = duration, extentionReason = extensionReason)
        val request = TestSessionRequest(testSession = testSession)

        viewModelScope.launch {
            when (val response = repository.extendTestSession(request)) {
                is ApiResponse.Success -> {
                    val testSessionCall = response.value.testSession
                    // If the server gives no endsAt, the timer gets 0 ms, and CountDownTimer then
                    // calls onFinish at once, publishing a finished RemainingTime(0, 0).
                    val timeLeft = testSessionCall.endsAt?.let { DateTimeHelper.timeLeftMillis(it) } ?: 0L
                    // The session's total length travels unchanged with each tick, next to the
                    // seconds left.
                    val timerLength = testSessionCall.length?.toLong() ?: 0L
                    startSessionTimer(timeLeft, timerLength)
                    _sessionExtended.value = true
                }
                is ApiResponse.Failure -> {
                    handleError(
                        ErrorType.NetworkError(
                            response.error.code,
                            response.error.message
                        ) { extendTestSession(duration, extensionReason) }
                    )
                }
            }
        }
    }

    private fun startSessionTimer(timeMillis: Long, timerLength: Long) {
        // Without this cancel, an extend after a load would leave two timers writing to the same
        // LiveData.
        sessionTimer?.cancel()
        sessionTimer = object : CountDownTimer(timeMillis, 1000) {
            override fun onFinish() {
                _sessionRemainingTime.value = RemainingTime(0, 0, isFinished = true)
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 90,500 ms left is shown as 90 seconds.
                val currentTime = millisUntilFinished / 1000
                _sessionRemainingTime.value = RemainingTime(currentTime, timerLength)
            }
        }
        sessionTimer?.start()
    }

    /**
     * A failure leaves the last published options in place and shows no error.
     */
    fun loadTestSessionIntervals() {
        viewModelScope.launch {
            when (val response = repository.getTestSessionLengths()) {
                is ApiResponse.Success -> {
                    _testSessionIntervals.value = response.value
                }
                is ApiResponse.Failure -> {
                    // Failures are ignored here
                }
            }
        }
    }

    fun loadActiveTestSession() {
        viewModelScope.launch {
            when (val response = repository.getActiveTestSession()) {
                is ApiResponse.Success -> {
                    val testSessionCall = response.value.testSession
                    val timeLeft = testSessionCall.endsAt?.let { DateTimeHelper.timeLeftMillis(it) } ?: 0L
                    val timerLength = testSessionCall.length?.toLong() ?: 0L
                    startSessionTimer(timeLeft, timerLength)
                    _activeTestSession.value = testSessionCall
                    // Options are fetched here only after a session loads successfully.
                    loadTestSessionIntervals()
                }
                is ApiResponse.Failure -> {
                    // A 404 means there is no active session: observers get null and no error is
                    // raised.
                    if (response.error.code == 404) {
                        _activeTestSession.value = null
                        return@launch
                    }
                    handleError(
                        ErrorType.NetworkError(
                            response.error.code,
                            response.error.message
                        ) { loadActiveTestSession() }
                    )
                }
            }
        }
    }

    override fun onCleared() {
        // Stops the timer, so its callbacks no longer post values after the ViewModel is gone.
        sessionTimer?.cancel()
        sessionTimer = null
        super.onCleared()
    }

}
