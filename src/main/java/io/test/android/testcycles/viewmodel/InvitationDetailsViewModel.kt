/*
 * Loads a tester invitation and its related data, and publishes each result through a private
 * MutableLiveData exposed as read-only LiveData. A successful details load publishes the
 * invitation, requests permissions for its test cycle and refreshes the active task when access is
 * granted. Creating, extending and ending a session each wrap a TestSession in a
 * TestSessionRequest, refresh the active task based on the last loaded invitation, and log an
 * analytics event. Every network failure goes to handleError as a NetworkError whose lambda
 * repeats the same call with the same arguments.
 */
package io.test.android.testcycles.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.test.android.ActiveTaskViewModel
import io.test.android.analytics.AnalyticsManager
import io.test.android.api.ApiResponse
import io.test.android.api.request.TestSessionRequest
import io.test.android.api.response.InvitationAccess
import io.test.android.api.response.TestPermission
import io.test.android.data.model.ErrorType.NetworkError
import io.test.android.data.model.Option
import io.test.android.data.model.TestSession
import io.test.android.data.model.TesterInvitation
import io.test.android.data.repository.ActiveTaskRepository
import io.test.android.data.repository.InvitationDetailsRepository
import kotlinx.coroutines.launch

class InvitationDetailsViewModel(
    private val repository: InvitationDetailsRepository,
    private val activeTaskRepository: ActiveTaskRepository,
    private val analyticsManager: AnalyticsManager
) : ActiveTaskViewModel(activeTaskRepository) {

    /**
     * Holds the last loaded invitation; the session methods read it later, so they only refresh
     * the active task after invitationDetails has succeeded at least once.
     */
    private val _invitationResponse = MutableLiveData<TesterInvitation>()
    val invitationResponse: LiveData<TesterInvitation>
        get() = _invitationResponse

    private val _invitationAccessResponse =
        MutableLiveData<InvitationAccess>()

    val invitationAccessResponse: LiveData<InvitationAccess>
        get() = _invitationAccessResponse

    private val _testSessionLengths = MutableLiveData<List<Option>>()
    /**
     * Observers get values posted to _testSessionLengths only while this var still refers to that
     * same instance.
     */
    var testSessionLengths: LiveData<List<Option>> = _testSessionLengths

    private val _testCyclePermissions =
        MutableLiveData<TestPermission>()

    var testCyclePermissions: LiveData<TestPermission> = _testCyclePermissions

    /**
     * Set only by getTestPermissions calls with updateBugSubmission true; the details load never
     * changes it.
     */
    private val _canCreateBug = MutableLiveData<Boolean>()
    var canCreateBug: LiveData<Boolean> = _canCreateBug

    fun invitationDetails(id: String) {
        viewModelScope.launch {
            // The flag is cleared at the end of the coroutine after either branch. Because
            // viewModelScope runs on the main thread, setting .value directly is allowed here.
            loading.value = true
            when (val response = repository.invitationDetails(id)) {
                is ApiResponse.Success -> {
                    response.value.invitation.run {
                        _invitationResponse.value = this
                        // With no test cycle or no id, no permissions are requested. Passing false
                        // means a failed request only resets the permissions and raises no error.
                        testCycle?.id?.let {
                            getTestPermissions(it, false)
                        }

                        // The active task is refreshed only for invitations the tester can already
                        // access.
                        if (hasAccess)
                            getActiveTask()
                    }
                }
                is ApiResponse.Failure -> {
                    handleError(
                        NetworkError(
                            response.error.code,
                            response.error.message
                        ) {
                            // The retry repeats the whole load, including the loading flag and the
                            // follow-up permission and active-task requests.
                            invitationDetails(id)
                        }
                    )
                }
            }
            loading.value = false
        }
    }

    fun unlockInvitation(invitationId: String, testId: String) {
        viewModelScope.launch {
            // No loading flag is set here, unlike the details load.
            when (val response = repository.unlockInvitation(invitationId)) {
                is ApiResponse.Success -> {
                    // The unlock is logged before the access data is published.
                    trackTestAccessUnlock(invitationId, testId)
                    _invitationAccessResponse.value = response.value.invitationAccess
                }
                is ApiResponse.Failure -> {
                    handleError(
                        NetworkError(
                            response.error.code,
                            response.error.message
                        ) {
                            unlockInvitation(invitationId, testId)
                        }
                    )
                }
            }
        }
    }

    fun createTestSession(testId: String, duration: Int?, extensionReason: String?) {
        // The cycle id, optional length and optional reason go into the session; the request
        // object is built once and reused by the coroutine.
        TestSession(testCycleId = testId, length = duration, extentionReason = extensionReason).run {
            TestSessionRequest(this)
        }.let { request ->
            viewModelScope.launch {
                when (val response = repository.createTestSession(request)) {
                    is ApiResponse.Success -> {
                        // If no invitation has been loaded yet, this is null and the active task
                        // is not refreshed.
                        _invitationResponse.value?.let {
                            if (it.hasAccess)
                                getActiveTask()
                        }
                        // The session id comes from the server response, so the event is logged
                        // only after a successful create.
                        trackSessionChanges(
                            "test_session_started",
                            testId,
                            response.value.testSession.id
                        )
                    }
                    is ApiResponse.Failure -> {
                        handleError(
                            NetworkError(
                                response.error.code,
                                response.error.message
                            ) {
                                // The retry captures the original arguments, so it rebuilds an
                                // identical request.
                                createTestSession(testId, duration, extensionReason)
                            }
                        )
                    }
                }
            }
        }
    }

    fun extendTestSession(testId: String, duration: Int, extensionReason: String) {
        // Only length and reason are sent, with no cycle id; testId is used only for the analytics
        // event.
        TestSession(length = duration, extentionReason = extensionReason).run {
            TestSessionRequest(this)
        }.let { request ->
            viewModelScope.launch {
                repository.extendTestSession(request).let { response ->
                    when (response) {
                        is ApiResponse.Success -> {
                            // Reads the same value as _invitationResponse, through the public
                            // getter.
                            invitationResponse.value?.let {
                                if (it.hasAccess)
                                    getActiveTask()
                            }
                            trackSessionChanges(
                                "test_session_extended",
                                testId,
                                response.value.testSession.id
                            )
                        }
                        is ApiResponse.Failure -> {
                            handleError(
                                NetworkError(
                                    response.error.code,
                                    response.error.message
                                ) {
                                    extendTestSession(testId, duration, extensionReason)
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    fun endTestSession(testId: String, annotation: String) {
        // Ending a session sends only the annotation text.
        TestSession(annotations = annotation).run {
            TestSessionRequest(this)
        }.let { request ->
            viewModelScope.launch {
                repository.endTestSession(request).let { response ->
                    when (response) {
                        is ApiResponse.Success -> {
                            invitationResponse.value?.let {
                                if (it.hasAccess)
                                    getActiveTask()
                            }
                            trackSessionChanges(
                                "test_session_stopped",
                                testId,
                                response.value.testSession.id
                            )
                        }
                        is ApiResponse.Failure -> {
                            handleError(
                                NetworkError(
                                    response.error.code,
                                    response.error.message
                                ) {
                                    endTestSession(testId, annotation)
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * On success, observers get the server's list of options unchanged.
     */
    fun getTestSessionLengths() {
        viewModelScope.launch {
            when (val response = repository.getTestSessionLengths()) {
                is ApiResponse.Success -> {
                    _testSessionLengths.value = response.value
                }
                is ApiResponse.Failure -> {
                    handleError(
                        NetworkError(
                            response.error.code,
                            response.error.message
                        ) {
                            getTestSessionLengths()
                        }
                    )
                }
            }
        }
    }

    /**
     * With updateBugSubmission false, only the permissions LiveData is updated. With true,
     * canCreateBug is also set, and a denied or failed check is reported as an error.
     */
    fun getTestPermissions(testCycleId: Int, updateBugSubmission: Boolean) {
        viewModelScope.launch {
            when (val response = repository.getTestPermissions(testCycleId)) {
                is ApiResponse.Success -> {
                    _testCyclePermissions.value = response.value.testPermission
                    if (updateBugSubmission) {
                        // For example, canCreateBug false from the server publishes false and then
                        // reports "Can't Submit Bug".
                        val canCreateBug = response.value.testPermission.canCreateBug
                        _canCreateBug.value = canCreateBug
                        if (!canCreateBug) {
                            // This error has a null code and no retry lambda, since repeating the
                            // same check would give the same answer.
                            handleError(NetworkError(null, "Can't Submit Bug"))
                        }
                    }
                }
                is ApiResponse.Failure -> {
                    // On failure, observers still get a default TestPermission, so the permissions
                    // screen always receives a value.
                    _testCyclePermissions.value = TestPermission()
                    if (updateBugSubmission) {
                        handleError(
                            NetworkError(
                                response.error.code,
                                response.error.message
                            ) {
                                getTestPermissions(testCycleId, updateBugSubmission)
                            }
                        )
                        // A failed check counts as not allowed, so bug creation stays blocked
                        // until a retry succeeds.
                        _canCreateBug.value = false
                    }
                }
            }
        }
    }

    /* Store test cycle id  */
    fun closePermissionDetails(testCycleId: String) {
        // Blank ids are ignored, so nothing is stored for an invitation without a test cycle.
        if (testCycleId.isNotBlank()) {
            repository.storeTestCycleId(testCycleId)
        }
    }

    /* check if the permission details already shown or not shown  */

    fun shouldShowPermissionDetails(testCycleId: String): Boolean {
        // Returns false for a blank id, and for any id already stored by closePermissionDetails.
        // For example, "" gives false, and "42" gives true only until "42" has been stored.
        return testCycleId.isNotBlank() && !repository.isTestCycleIdStored(testCycleId)
    }

    /* Track that the user expanded a feature */

    fun trackFeatureExpanded(testId: String, featureId: String) {
        // Logs the test and feature ids together under one event name.
        analyticsManager
            .trackEvent(
                "expand_feature",
                mapOf(Pair("test_id", testId), Pair("feature_id", featureId))
            )
    }

    /**
     * Called only after a successful unlock.
     */
    private fun trackTestAccessUnlock(invitationId: String, testId: String) {
        analyticsManager
            .trackEvent(
                "access_information_unlocked",
                mapOf(Pair("tester_invitation_id", invitationId), Pair("test_id", testId))
            )
    }

    /* Track Session(Start, Stop, Extend) */

    fun trackSessionChanges(eventName: String, testId: String, sessionId: String) {
        // Callers pass test_session_started, test_session_extended or test_session_stopped, always
        // together with the session id from the server response.
        analyticsManager.trackEvent(
            eventName,
            mapOf(Pair("test_id", testId), Pair("test_session_id", sessionId))
        )
    }
}
