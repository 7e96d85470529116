/*
 * Turns a scanned QR token into a sign-in attempt and reports the outcome through loginResponse. A
 * null or empty token raises a validation error and makes no request. Otherwise qrAuth runs the
 * repository call in viewModelScope with loading set for its duration. A successful result with a
 * user also records the login in analytics and sends the messaging token. A failure raises a
 * network error whose retry runs the same flow again.
 */
package io.test.android.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.test.android.analytics.AnalyticsManager
import io.test.android.api.ApiResponse
import io.test.android.base.BaseViewModel
import io.test.android.data.model.ErrorType
import io.test.android.data.model.User
import io.test.android.data.repository.FirebaseMessagingRepository
import io.test.android.data.repository.ScanQRCodeRepository
import kotlinx.coroutines.launch

class ScanQRCodeViewModel(
    private val repository: ScanQRCodeRepository,
    private val firebaseMessagingRepository: FirebaseMessagingRepository,
    private val analyticsManager: AnalyticsManager,
) : BaseViewModel() {

    companion object {
        private const val invalidQrTokenError = "QR code is invalid"
    }

    private val _loginResponse = MutableLiveData<Boolean>()
    val loginResponse: LiveData<Boolean>
        get() = _loginResponse

    fun onQrTokenReady(qrToken: String?) {
        // Both null and "" are rejected here, but a blank token such as " " still goes to the
        // repository.
        if (qrToken.isNullOrEmpty()) {
            handleError(
                ErrorType.ValidationError(invalidQrTokenError)
            )
            return
        }

        qrAuth(qrToken)
    }

    private fun qrAuth(code: String) {
        viewModelScope.launch {
            loading.value = true
            // On Failure, the retry lambda calls qrAuth with the same code, so a retry repeats the
            // whole flow, including the loading toggle.
            when (val result = repository.qrAuth(code)) {
                is ApiResponse.Success -> {
                    // A Success carrying no user posts false rather than raising an error.
                    val user = result.value as User?
                    val signedIn = user != null
                    _loginResponse.value = signedIn

                    if (user != null) {
                        analyticsManager.trackUserLogin(user.id, true)
                        // Passes this launch's coroutine scope as the receiver for the token work.
                        firebaseMessagingRepository.fetchCurrentTokenAndSendToServer(this)
                    }
                }

                is ApiResponse.Failure -> handleError(
                    ErrorType.NetworkError(result.error.code, result.error.message) { qrAuth(code) }
                )
            }
            // Both branches reach this line, so loading is cleared after success and after
            // failure.
            loading.value = false
        }
    }

}
