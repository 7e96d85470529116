/*
 * Feeds the messaging service the calls the push host makes on a device, a new token and then a
 * data message, and checks what reaches the stub server. A token that arrives before login is not
 * registered. After login, the next token is stored for tester 5001 and in preferences. A received
 * message posts no notification.
 */
package io.test.android.realtime

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import io.test.android.UserPreferences
import io.test.android.api.service.MessagingService
import io.test.stub.AppHost
import io.test.stub.HostRunner
import io.test.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(HostRunner::class)
class PushMessagesTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHost.startServer()
    }

    @After
    fun tearDown() = AppHost.stop(server)

    /** The host (Firebase) hands the service a new token and then a message, as a device does. */
    @Test
    fun newTokenIsRegisteredOnlyWhenLoggedInAndMessagesAreOnlyLogged() {
        AppHost.launch(AppHost.launcherIntent())
        // The service is built and created directly through Robolectric, so its callbacks are
        // invoked by hand below.
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        service.onNewToken("token-before-login")
        // The condition never holds, so this only gives any pending request time to run; its
        // result is ignored, and the next line checks that nothing arrived.
        AppHost.idleUntil(1_000) { false }
        assertTrue(server.list("device_tokens").isEmpty())

        logInTester(server)
        service.onNewToken("fcm-token-1")
        assertTrue(AppHost.idleUntil { server.list("device_tokens").isNotEmpty() })
        val stored = server.list("device_tokens").single()
        assertEquals("fcm-token-1", stored["token"])
        assertEquals(5001, stored["tester_id"])
        assertTrue(AppHost.idleUntil { UserPreferences(AppHost.app).getRegistrationToken() == "fcm-token-1" })

        service.onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com").addData("type", "new_invitation").addData("id", "202").build()
        )
        AppHost.idle()
        val notifications = AppHost.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(0, shadowOf(notifications).allNotifications.size)
    }
}
