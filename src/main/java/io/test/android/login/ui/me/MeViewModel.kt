/*
 * Loads the user's profile and permission data from MeRepository in viewModelScope coroutines and
 * exposes each through a read-only LiveData that the fragment observes. On Success the value is
 * published. On Failure the error code and message go to handleError as a NetworkError, together
 * with a retry lambda that reruns the same load. Invite taps are also recorded as an analytics
 * event.
 */
package io.test.android.login.ui.me

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.test.android.analytics.AnalyticsManager
import io.test.android.api.ApiResponse
import io.test.android.api.response.MePermissionResponse
import io.test.android.api.response.MeResponse
import io.test.android.base.BaseViewModel
import io.test.android.data.model.ErrorType
import io.test.android.data.repository.MeRepository
import kotlinx.coroutines.launch

class MeViewModel(
    private val repository: MeRepository,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel() {
    private val _meResponse  = MutableLiveData<MeResponse>()
    val meResponse: LiveData<MeResponse> = _meResponse

    private val _mePermission  = MutableLiveData<MePermissionResponse>()
    val mePermission: LiveData<MePermissionResponse> = _mePermission

    fun getMeInfo() {
        viewModelScope.launch {
            val response = repository.getMeInfo()
            // A result that is neither Success nor Failure is dropped, leaving the LiveData
            // unchanged.
            if (response is ApiResponse.Success) {
                // Setting value directly works here because viewModelScope runs on the main
                // thread.
                _meResponse.value = response.value
            } else if (response is ApiResponse.Failure) {
                handleError(
                    ErrorType.NetworkError(
                        response.error.code,
                        response.error.message,
                        { getMeInfo() }
                    )
                )
            }
        }
    }

    fun getMePermission() {
        viewModelScope.launch {
            val response = repository.getMePermission()
            if (response is ApiResponse.Success) {
                _mePermission.value = response.value
            } else if (response is ApiResponse.Failure) {
                handleError(
                    ErrorType.NetworkError(
                        response.error.code,
                        response.error.message,
                        { getMePermission() }
                    )
                )
            }
        }
    }

    fun trackInviteFriendTap() {
        analyticsManager.trackEvent("tester_referral_screen_accessed")
    }
}
