/*
 * Drives the pending test invitations screen. Creating it records a tab visit and loads the
 * invitation list. For one invitation, the device options (for accepting) or the rejection reasons
 * are then fetched and published as a chooser. The option the user picks goes back through
 * selectOption to the accept or reject request. Each request sets the inherited loading value to
 * true before it runs and to false after it finishes. A failure goes to handleError with a lambda
 * that repeats the same call. Failures of per-item actions also emit that invitation's id on
 * itemActionFailure.
 */
package io.test.android.login.ui.explore.testinvitations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.test.android.analytics.AnalyticsManager
import io.test.android.api.ApiResponse
import io.test.android.api.response.PendingTestInvitation
import io.test.android.base.BaseViewModel
import io.test.android.base.lifecycle.SingleLiveEvent
import io.test.android.data.model.ChooserInfo
import io.test.android.data.model.ChooserOptionType
import io.test.android.data.model.ErrorType
import io.test.android.data.repository.TestInvitationsRepository
import kotlinx.coroutines.launch

class TestInvitationsViewModel(
    private val repository: TestInvitationsRepository,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel() {

    private val _pendingInvitations = MutableLiveData<List<PendingTestInvitation>>()
    val pendingInvitations: LiveData<List<PendingTestInvitation>> = _pendingInvitations

    /**
     * Only ever set to false, when the server reports that the user has no access; nothing here
     * sets it to true.
     */
    private val _invitationAccess = MutableLiveData<Boolean>()
    val invitationAccess: LiveData<Boolean> = _invitationAccess

    /**
     * One-shot stream that carries the device options for accepting one invitation, emitted after
     * checkAvailableDevices succeeds.
     */
    private val _acceptChooser = SingleLiveEvent<ChooserInfo>()
    val acceptChooser: LiveData<ChooserInfo> = _acceptChooser

    private val _invitationAcceptance = SingleLiveEvent<String>()
    val invitationAcceptance: LiveData<String> = _invitationAcceptance

    private val _rejectionChooser = SingleLiveEvent<ChooserInfo>()
    val rejectionChooser: LiveData<ChooserInfo> = _rejectionChooser

    private val _invitationRejection = SingleLiveEvent<String>()
    val invitationRejection: LiveData<String> = _invitationRejection

    /**
     * Carries the id of the invitation whose option fetch, accept or reject request failed, so the
     * view can tell which item's action did not go through.
     */
    private val _itemActionFailure = SingleLiveEvent<String>()
    val itemActionFailure: LiveData<String> = _itemActionFailure

    /**
     * Because of this block, constructing the view model already tracks the tab visit and starts a
     * network load.
     */
    init {
        analyticsManager.trackEvent("test_invitation_tab_accessed")
        getPendingTestInvitations()
    }

    fun getPendingTestInvitations() {
        viewModelScope.launch {
            loading.value = true
            val response = repository.getPendingTestInvitations()
            // On failure, the retry lambda calls this same function again, so a retry repeats the
            // whole load, including the loading toggles.
            when (response) {
                is ApiResponse.Success -> {
                    // When access is denied, the list is left unchanged and keeps any earlier
                    // value. When access is allowed, a null invitation list becomes an empty list.
                    if (response.value.hasAccess)
                        _pendingInvitations.value = response.value.invitations ?: listOf()
                    else
                        _invitationAccess.value = false
                }
                is ApiResponse.Failure -> handleError(
                    ErrorType.NetworkError(
                        response.error.code,
                        response.error.message
                    ) { getPendingTestInvitations() }
                )
            }
            // Reached after either branch, so the loading flag is cleared on success and on
            // failure alike.
            loading.value = false
        }
    }

    fun checkAvailableDevices(invitation: PendingTestInvitation) {
        viewModelScope.launch {
            loading.value = true
            val response = repository.checkAvailableDevices(invitation.id)
            when (response) {
                is ApiResponse.Success -> {
                    // Each device becomes a (label, id) pair. For example, a device labelled
                    // "Phone A" with id "42" becomes ("Phone A", "42"). The id later comes back as
                    // the key argument of selectOption.
                    val options = response.value.map { it.label to it.id }
                    _acceptChooser.value = ChooserInfo(
                        invitation,
                        options,
                        ChooserOptionType.DEVICES
                    )
                }
                is ApiResponse.Failure -> {
                    // The id is posted before handleError runs, so the per-item failure reaches
                    // observers even when a retry follows.
                    _itemActionFailure.value = invitation.id
                    handleError(
                        ErrorType.NetworkError(
                            response.error.code,
                            response.error.message
                        ) { checkAvailableDevices(invitation) }
                    )
                }
            }
            loading.value = false
        }
    }

    fun getRejectionReasons(invitation: PendingTestInvitation) {
        viewModelScope.launch {
            loading.value = true
            val response = repository.getRejectionReasons()
            when (response) {
                is ApiResponse.Success -> {
                    // The reason key, not the label, is the value sent back. It becomes reasonKey
                    // in rejectInvitation.
                    val options = response.value.map { it.label to it.reasonKey }
                    _rejectionChooser.value = ChooserInfo(
                        invitation,
                        options,
                        ChooserOptionType.REJECT_REASONS
                    )
                }
                is ApiResponse.Failure -> {
                    _itemActionFailure.value = invitation.id
                    handleError(
                        ErrorType.NetworkError(
                            response.error.code,
                            response.error.message
                        ) { getRejectionReasons(invitation) }
                    )
                }
            }
            loading.value = false
        }
    }

    /**
     * Routes a chooser result. id is the invitation id and key is the chosen option value. Option
     * types other than the two handled here are silently ignored.
     */
    fun selectOption(id: String, key: String, optionType: ChooserOptionType, bySwipe: Boolean) {
        when (optionType) {
            ChooserOptionType.DEVICES -> {
                acceptInvitation(id, key, bySwipe)
            }
            ChooserOptionType.REJECT_REASONS -> {
                rejectInvitation(id, key, bySwipe)
            }
            else -> {}
        }
    }

    fun acceptInvitation(invitationId: String, deviceId: String, bySwipe: Boolean) {
        viewModelScope.launch {
            loading.value = true
            val response = repository.acceptInvitation(invitationId, deviceId)
            when (response) {
                is ApiResponse.Success -> {
                    // A missing response value or nested id yields "" instead of failing. The
                    // acceptance event therefore carries the id returned by the server, which may
                    // be empty, not the invitationId argument.
                    val testInvitationId = response.value?.id?.toString() ?: ""
                    val testCycleId = response.value?.testCycle?.id?.toString() ?: ""
                    _invitationAcceptance.value = testInvitationId
                    trackInvitationAccept(testInvitationId, testCycleId, deviceId, bySwipe)
                }
                is ApiResponse.Failure -> {
                    // The retry lambda captures the same invitation, device and bySwipe values, so
                    // a retried accept is tracked with the original entry method.
                    _itemActionFailure.value = invitationId
                    handleError(
                        ErrorType.NetworkError(
                            response.error.code,
                            response.error.message
                        ) { acceptInvitation(invitationId, deviceId, bySwipe) }
                    )
                }
            }
            loading.value = false
        }
    }

    fun rejectInvitation(invitationId: String, reasonKey: String, bySwipe: Boolean) {
        viewModelScope.launch {
            loading.value = true
            val response = repository.rejectInvitation(invitationId, reasonKey)
            when (response) {
                is ApiResponse.Success -> {
                    // Null handling matches acceptInvitation: missing ids become "", both in the
                    // rejection event and in the analytics.
                    val testInvitationId = response.value?.id?.toString() ?: ""
                    val testCycleId = response.value?.testCycle?.id?.toString() ?: ""
                    _invitationRejection.value = testInvitationId
                    trackInvitationReject(testInvitationId, testCycleId, reasonKey, bySwipe)
                }
                is ApiResponse.Failure -> {
                    _itemActionFailure.value = invitationId
                    handleError(
                        ErrorType.NetworkError(
                            response.error.code,
                            response.error.message
                        ) { rejectInvitation(invitationId, reasonKey, bySwipe) }
                    )
                }
            }
            loading.value = false
        }
    }

    // Analytics Events
    fun trackGoToCoursesTap() {
        analyticsManager.trackEvent("exploratory_testing_course_accessed")
    }

    /**
     * Sends the invitation id and the test cycle id under the same keys that the accept and reject
     * events use, so the three events can be joined.
     */
    fun trackInvitationCardTap(invitationId: String, testCycleId: String) {
        analyticsManager.trackEvent(
            "test_invitation_card_tapped",
            mapOf(
                "tester_invitation_id" to invitationId,
                "test_id" to testCycleId
            )
        )
    }

    /**
     * Called only after a successful accept. accept_via is "swipe" when bySwipe is true and
     * "invitation_card" otherwise.
     */
    private fun trackInvitationAccept(invitationId: String, testCycleId: String, deviceId: String, bySwipe: Boolean) {
        analyticsManager.trackEvent(
            "invitation_accepted",
            mapOf(
                "tester_invitation_id" to invitationId,
                "test_id" to testCycleId,
                "device_id" to deviceId,
                "accept_via" to if (bySwipe) "swipe" else "invitation_card"
            )
        )
    }

    /**
     * Called only after a successful reject. It uses the same id keys as the accept event, and
     * reject_via follows the same swipe/card rule.
     */
    private fun trackInvitationReject(invitationId: String, testCycleId: String, reasonKey: String, bySwipe: Boolean) {
        analyticsManager.trackEvent(
            "invitation_rejected",
            mapOf(
                "tester_invitation_id" to invitationId,
                "test_id" to testCycleId,
                "reject_reason" to reasonKey,
                "reject_via" to if (bySwipe) "swipe" else "invitation_card"
            )
        )
    }
}
