/*
 * Runs the company sign-in token exchange on viewModelScope and reports success through
 * loginResponse. cirroLogin builds the token request from the code and verifier plus fixed client
 * values. On success it stores the user, records the login, sends the messaging token and sets
 * loginResponse to true. A failure goes to handleError with a retry that repeats the same call
 * with the same code and verifier.
 */
package io.test.android.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.test.android.analytics.AnalyticsManager
import io.test.android.api.ApiConstants
import io.test.android.api.ApiResponse
import io.test.android.api.request.OauthTokenRequest
import io.test.android.base.BaseViewModel
import io.test.android.data.model.ErrorType
import io.test.android.data.repository.FirebaseMessagingRepository
import io.test.android.data.repository.LoginRepository
import kotlinx.coroutines.launch

class LoginViewModel(
    private val repository: LoginRepository,
    private val firebaseMessagingRepository: FirebaseMessagingRepository,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel() {

    /**
     * Only ever set to true here, and only after the user has been stored.
     */
    private val _loginResponse = MutableLiveData<Boolean>()
    val loginResponse: LiveData<Boolean>
        get() = _loginResponse

    fun isLoggedIn() = repository.isLoggedIn()

    /** Exchanges the sign-in code for a token, loads the tester and stores it. */
    fun cirroLogin(code: String, codeVerifier: String) {
        viewModelScope.launch {
            loading.value = true
            val request = OauthTokenRequest(
                LoginManager.CLIENT_ID,
                LoginManager.CLIENT_SECRET,
                code,
                codeVerifier,
                ApiConstants.CIRRO_DEEP_LINK_URI,
                ApiConstants.CIRRO_GRANT_TYPE
            )
            // A Success whose value is null stores nothing, sets no response and reports no error;
            // only loading is cleared afterwards.
            when (val result = repository.login(request)) {
                is ApiResponse.Success -> result.value?.let { user ->
                    repository.storeUserData(user)
                    analyticsManager.trackUserLogin(user.id, false)
                    // Passes the launched coroutine's scope, so that work is tied to this view
                    // model's scope.
                    firebaseMessagingRepository.fetchCurrentTokenAndSendToServer(this)
                    _loginResponse.value = true
                }
                is ApiResponse.Failure -> handleError(
                    ErrorType.NetworkError(result.error.code, result.error.message) { cirroLogin(code, codeVerifier) }
                )
            }
            // Neither branch returns early, so loading is cleared after success, after a null
            // value and after a failure alike.
            loading.value = false
        }
    }
}
