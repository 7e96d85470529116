/*
 * Runs the accept, reject and quit actions for a tester invitation in two steps. A fetch method
 * loads the options (devices, rejection reasons or quit reasons) and publishes them as a
 * ChooserInfo. The UI then calls selectOption with the chosen key and the option type, which sends
 * the matching repository action. Each result is published on its own LiveData and logged to
 * analytics. A failure goes to handleError with a retry lambda that repeats the same call with the
 * same arguments.
 */
package io.test.android.testcycles.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.test.android.ActiveTaskViewModel
import io.test.android.analytics.AnalyticsManager
import io.test.android.api.ApiResponse
import io.test.android.data.model.ChooserInfo
import io.test.android.data.model.ChooserOptionType
import io.test.android.data.model.ErrorType
import io.test.android.data.model.TesterInvitation
import io.test.android.data.repository.ActiveTaskRepository
import io.test.android.data.repository.TestInvitationsRepository
import kotlinx.coroutines.launch

/**
 * Uses the loading flag and handleError from ActiveTaskViewModel, so errors and the progress state
 * are shared with that base class.
 */
class TestInvitationViewModel(
    private val repository: TestInvitationsRepository,
    private val activeTaskRepository: ActiveTaskRepository,
    private val analyticsManager: AnalyticsManager
) : ActiveTaskViewModel(activeTaskRepository) {

    private val _acceptChooser: MutableLiveData<ChooserInfo> = MutableLiveData()
    val acceptChooser: LiveData<ChooserInfo> = _acceptChooser

    private val _acceptedInvitation: MutableLiveData<TesterInvitation> = MutableLiveData()
    val acceptedInvitation: LiveData<TesterInvitation> = _acceptedInvitation

    private val _rejectionChooser: MutableLiveData<ChooserInfo> = MutableLiveData()
    val rejectionChooser: LiveData<ChooserInfo> = _rejectionChooser

    private val _invitationRejection: MutableLiveData<String> = MutableLiveData()
    val invitationRejection: LiveData<String> = _invitationRejection

    private val _invitationQuit: MutableLiveData<String> = MutableLiveData()
    val invitationQuit: LiveData<String> = _invitationQuit

    private val _quitReasons: MutableLiveData<ChooserInfo> = MutableLiveData()
    /**
     * Exposes the quit-reason chooser; it is backed by _quitReasons, like the other read-only
     * views.
     */
    var quitReasonResponse: LiveData<ChooserInfo> = _quitReasons

    fun checkAvailableDevices(invitation: TesterInvitation) {
        viewModelScope.launch {
            loading.value = true
            // A null invitation id is sent to the repository as an empty string rather than
            // skipping the request.
            repository.checkAvailableDevices(invitation.id?.toString() ?: "").let { response ->
                if (response is ApiResponse.Success) {
                    // Each option becomes a pair with the display label first and the key second;
                    // the reason and quit-reason choosers use the same order.
                    val devices = response.value.map { Pair(it.label, it.id) }

                    _acceptChooser.value = ChooserInfo(
                        invitation,
                        devices,
                        ChooserOptionType.DEVICES
                    )
                } else if (response is ApiResponse.Failure) {
                    // The retry lambda calls this method again, which starts a new coroutine and
                    // sets loading again.
                    handleError(
                        ErrorType.NetworkError(response.error.code, response.error.message, retryAction = {
                            checkAvailableDevices(invitation)
                        })
                    )
                }
            }
            // Runs after both the success and the failure branch, so the flag set above is reset
            // either way.
            loading.value = false
        }
    }

    fun getRejectionReasons(invitation: TesterInvitation) {
        viewModelScope.launch {
            loading.value = true
            repository.getRejectionReasons().let { response ->
                if (response is ApiResponse.Success) {
                    // Rejection options use reasonKey as the key, and that key is later passed to
                    // rejectInvitation.
                    val reasons = response.value.map { Pair(it.label, it.reasonKey) }

                    _rejectionChooser.value = ChooserInfo(
                        invitation,
                        reasons,
                        ChooserOptionType.REJECT_REASONS
                    )
                } else if (response is ApiResponse.Failure) {
                    handleError(
                        ErrorType.NetworkError(response.error.code, response.error.message, retryAction = {
                            getRejectionReasons(invitation)
                        })
                    )
                }
            }
            loading.value = false
        }
    }

    /**
     * Sends the chooser result to the action for its type. For example, selectOption("42", "7",
     * DEVICES) calls acceptInvitation("42", "7"). For REJECT_REASONS, the same arguments become an
     * invitation id and a reason key. Any other option type does nothing.
     */
    fun selectOption(id: String, key: String, optionType: ChooserOptionType) {
        when (optionType) {
            ChooserOptionType.DEVICES -> acceptInvitation(id, key)
            ChooserOptionType.REJECT_REASONS -> rejectInvitation(id, key)
            ChooserOptionType.QUIT_REASONS -> quitInvitation(id, key)
            else -> {
            }

        }
    }

    /**
     * The invitation id and the device id come from selectOption; on success the updated
     * invitation is published and an analytics event is sent.
     */
    private fun acceptInvitation(invitationId: String, deviceId: String) {
        viewModelScope.launch {
            loading.value = true
            repository.acceptInvitation(invitationId, deviceId).let { response ->
                if (response is ApiResponse.Success) {
                    // The success value may be null, as the safe calls below show, so observers
                    // can receive null.
                    _acceptedInvitation.value = response.value
                    // A missing invitation or test cycle id is logged as an empty string, so the
                    // event is always sent.
                    trackInvitationAccept(
                        response.value?.id?.toString() ?: "",
                        response.value?.testCycle?.id?.toString() ?: "",
                        deviceId
                    )
                } else if (response is ApiResponse.Failure) {
                    handleError(
                        ErrorType.NetworkError(response.error.code, response.error.message, retryAction = {
                            acceptInvitation(invitationId, deviceId)
                        })
                    )
                }
            }
            loading.value = false
        }
    }

    /**
     * Rejects with the reason key chosen from the rejection chooser.
     */
    private fun rejectInvitation(invitationId: String, reasonKey: String) {
        viewModelScope.launch {
            loading.value = true
            repository.rejectInvitation(invitationId, reasonKey).let { response ->
                if (response is ApiResponse.Success) {
                    // Publishes only the invitation id as a string, which is empty when the
                    // response has no value or no id.
                    _invitationRejection.value = response.value?.id?.toString() ?: ""
                    trackInvitationReject(
                        response.value?.id?.toString() ?: "",
                        response.value?.testCycle?.id?.toString() ?: "", reasonKey
                    )
                } else if (response is ApiResponse.Failure) {
                    handleError(
                        ErrorType.NetworkError(response.error.code, response.error.message, retryAction = {
                            rejectInvitation(invitationId, reasonKey)
                        })
                    )
                }
            }
            loading.value = false
        }
    }

    /**
     * Unlike the accept and reject calls, this fetch does not change the loading flag.
     */
    fun getQuiteReasons(invitation: TesterInvitation) {
        viewModelScope.launch {
            repository.getQuiteReasons().let { response ->
                if (response is ApiResponse.Success) {
                    // Quit options use quitReason as the key passed back through selectOption.
                    val reasons = response.value.map { Pair(it.label, it.quitReason) }

                    _quitReasons.value = ChooserInfo(
                        invitation,
                        reasons,
                        ChooserOptionType.QUIT_REASONS
                    )
                } else if (response is ApiResponse.Failure) {
                    handleError(
                        ErrorType.NetworkError(response.error.code, response.error.message, retryAction = {
                            getQuiteReasons(invitation)
                        })
                    )
                }
            }
        }
    }

    /**
     * Runs the quit call without changing the loading flag, and publishes the id of the quit
     * invitation on success.
     */
    private fun quitInvitation(invitationId: String, reasonKey: String) {
        viewModelScope.launch {
            repository.quitTest(invitationId, reasonKey).let { response ->
                if (response is ApiResponse.Success) {
                    // An empty string is published when the response has no id, so observers are
                    // notified in every success case.
                    _invitationQuit.value = response.value?.id?.toString() ?: ""
                    trackInvitationQuit(
                        response.value?.id?.toString() ?: "",
                        response.value?.testCycle?.id?.toString() ?: "", reasonKey
                    )
                } else if (response is ApiResponse.Failure) {
                    handleError(
                        ErrorType.NetworkError(response.error.code, response.error.message, retryAction = {
                            quitInvitation(invitationId, reasonKey)
                        })
                    )
                }
            }
        }
    }

    /**
     * Logs the accept event with the invitation, test cycle and device ids, and a fixed accept_via
     * value of test_overview.
     */
    private fun trackInvitationAccept(
        invitationId: String,
        testId: String,
        deviceId: String
    ) {
        analyticsManager.trackEvent(
            "invitation_accepted",
            mapOf(
                "tester_invitation_id" to invitationId,
                "test_id" to testId,
                "device_id" to deviceId,
                "accept_via" to "test_overview"
            )
        )
    }

    /**
     * Logs the reject event with the same ids and the reason key, with reject_via fixed to
     * test_overview.
     */
    private fun trackInvitationReject(
        invitationId: String,
        testId: String,
        reason: String
    ) {
        analyticsManager.trackEvent(
            "invitation_rejected",
            mapOf(
                "tester_invitation_id" to invitationId,
                "test_id" to testId,
                "reject_reason" to reason,
                "reject_via" to "test_overview"
            )
        )
    }

    /**
     * Logs the quit event without a via field, unlike the accept and reject events.
     */
    private fun trackInvitationQuit(
        invitationId: String,
        testId: String,
        reason: String
    ) {
        analyticsManager.trackEvent(
            "test_quitted",
            mapOf(
                "tester_invitation_id" to invitationId,
                "test_id" to testId,
                "quit_reason" to reason
            )
        )
    }
}
