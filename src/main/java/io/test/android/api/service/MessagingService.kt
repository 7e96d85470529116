/*
 * Handles Firebase Cloud Messaging callbacks. Incoming messages are only logged. Each new
 * registration token goes to the repository injected by Koin. On destroy, the coroutine scope is
 * cancelled before the superclass teardown runs.
 */
package io.test.android.api.service

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.test.android.data.repository.FirebaseMessagingRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.KoinComponent
import org.koin.core.inject

class MessagingService : FirebaseMessagingService(), KoinComponent {
    private val serviceScope: CoroutineScope =
        CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    /**
     * Koin resolves this on its first access, not when the service is constructed.
     */
    private val repository: FirebaseMessagingRepository by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "From: ${remoteMessage.from}")
        Log.d(TAG, "Message data payload: " + remoteMessage.data)
        remoteMessage.notification?.let {
            Log.d(TAG, "Message Notification Body: ${it.body}")
        }
    }

    override fun onNewToken(token: String) {
        // The calling thread blocks until the suspending submit call finishes or throws.
        runBlocking {
            repository.submitDeviceRegistrationToken(token)
        }
    }

    override fun onDestroy() {
        serviceScope.cancel()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "MessagingService"
    }
}
