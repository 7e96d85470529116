/*
 * Registers the device's Firebase messaging token with the backend for a logged-in user and stores
 * it locally once the server accepts it. fetchCurrentTokenAndSendToServer asks Firebase for a
 * token only when none is stored, then passes it to submitDeviceRegistrationToken, and failures on
 * either side go to analytics instead of being thrown.
 */
package io.test.android.data.repository

import com.google.firebase.messaging.FirebaseMessaging
import io.test.android.UserPreferences
import io.test.android.analytics.AnalyticsManager
import io.test.android.api.ApiResponse
import io.test.android.api.invokeNetworkRequest
import io.test.android.api.request.DeviceTokenRegistrationRequest
import io.test.android.api.service.BaseApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FirebaseMessagingRepository(
    private val apiService: BaseApiService,
    private val preferences: UserPreferences,
    private val analyticsManager: AnalyticsManager
) {
    suspend fun submitDeviceRegistrationToken(token: String) {
        // Logged-out users and blank tokens are skipped silently, with nothing sent or stored.
        if (preferences.isLoggedIn() && token.isNotBlank()) {
            val response = invokeNetworkRequest {
                apiService.registerDeviceToken(
                    DeviceTokenRegistrationRequest(token)
                )
            }
            if (response is ApiResponse.Failure) {
                analyticsManager.trackEvent(
                    "FailedToStoreFirebaseInstanceId",
                    mapOf(
                        "ERROR" to (response.error.message
                            ?: "")
                    )
                )
            } else {
                // The token is saved only when the request did not fail, so after a failure the
                // stored token stays empty and a later fetch tries again.
                preferences.saveRegistrationToken(token)
            }
        }
    }

    fun fetchCurrentTokenAndSendToServer(scope: CoroutineScope) {
        scope.launch {
            withContext(Dispatchers.Default) {
                if (preferences.getRegistrationToken().isNullOrEmpty()) {
                    FirebaseMessaging.getInstance().token.addOnCompleteListener {
                        if (!it.isSuccessful) {
                            analyticsManager.trackEvent(
                                "FailedToGetFirebaseInstanceId",
                                mapOf("ERROR" to (it.exception.toString()))
                            )
                            return@addOnCompleteListener
                        }
                        // The completion listener is a plain callback outside any coroutine, so a
                        // new coroutine on the caller's scope is needed to call the suspend submit
                        // method.
                        scope.launch {
                            submitDeviceRegistrationToken(it.result)
                        }
                    }
                }
            }
        }
    }
}
