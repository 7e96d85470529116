/*
 * Loads the tester's invitations and the active test session from the repository and exposes them
 * as read-only LiveData. Each public method launches a coroutine in viewModelScope, awaits an
 * ApiResponse, and either posts the success value to its private MutableLiveData or passes a
 * NetworkError to handleError. That error's lambda re-invokes the same method, so a retry repeats
 * the whole request. Only the invitation load drives the inherited loading flag.
 */
package io.test.android.testcycles.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.test.android.api.ApiResponse
import io.test.android.api.response.TestSessionResponse
import io.test.android.api.response.TesterInvitationsResponse
import io.test.android.base.BaseViewModel
import io.test.android.data.model.ErrorType
import io.test.android.data.model.TestSession
import io.test.android.data.model.TesterInvitation
import io.test.android.data.repository.TesterInvitationsRepository
import kotlinx.coroutines.launch

class TesterInvitationsViewModel(
    private val repository: TesterInvitationsRepository
): BaseViewModel() {
    private val _invitationsResponse = MutableLiveData<List<TesterInvitation>>()
    val invitationsResponse: LiveData<List<TesterInvitation>> = _invitationsResponse
    private val _activeTestSession = MutableLiveData<TestSession>()
    /**
     * Declared var, so reassigning it would detach observers from _activeTestSession updates.
     */
    var activeTestSession: LiveData<TestSession> = _activeTestSession
    private val _inactiveTestSession = MutableLiveData<Boolean>()
    var inactiveTestSession: LiveData<Boolean> = _inactiveTestSession

    fun testerInvitations() {
        viewModelScope.launch {
            loading.value = true
            when (val result = repository.testerInvitations()) {
                is ApiResponse.Success -> _invitationsResponse.value = result.value.invitations
                is ApiResponse.Failure -> {
                    handleError(
                        ErrorType.NetworkError(result.error.code, result.error.message) {
                            testerInvitations()
                        }
                    )
                }
            }
            // Runs after either branch, so loading is cleared on failure as well as success.
            loading.value = false
        }
    }

    fun fetchActiveTestSession() {
        viewModelScope.launch {
            when (val result = repository.getActiveTestSession()) {
                is ApiResponse.Success -> _activeTestSession.value = result.value.testSession
                is ApiResponse.Failure -> {
                    // Set on every failure, including non-404 errors, and only ever set to true
                    // here.
                    _inactiveTestSession.value = true
                    // A 404 only marks the session as inactive; other errors are reported
                    if (result.error.code != 404) {
                        handleError(
                            ErrorType.NetworkError(result.error.code, result.error.message) {
                                fetchActiveTestSession()
                            }
                        )
                    }
                }
            }
        }
    }
}
