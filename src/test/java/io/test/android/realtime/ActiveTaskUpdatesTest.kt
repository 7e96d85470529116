/*
 * Checks that a change of the tester's current activity on the server reaches an open test details
 * screen through the realtime service. The tester is logged in and the Pusher service bound before
 * each test, and the screen's active task data is observed. An accept request sent straight to the
 * stub API must then produce an update for the accepted task.
 */
package io.test.android.realtime

import io.test.android.UserPreferences
import io.test.android.base.ActiveTaskActivity
import io.test.android.data.model.ActiveTaskData
import io.test.android.testcycles.InvitationDetailsActivity
import io.test.stub.AppHost
import io.test.stub.HostRunner
import io.test.stub.StubServer
import io.test.stub.pusher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.net.HttpURLConnection
import java.net.URL

@RunWith(HostRunner::class)
class ActiveTaskUpdatesTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHost.startServer()
        logInTester(server)
        AppHost.bindPusherService()
    }

    @After
    fun tearDown() = AppHost.stop(server)

    @Test
    fun currentActivityChangeReachesTheTesterChannelAndRefreshesTheActiveTask() {
        val details = AppHost.launch(InvitationDetailsActivity.createIntent(AppHost.app, "201", "101")) as ActiveTaskActivity<*>
        // The accept request is sent only after the screen has subscribed to the tester's private
        // channel; an event sent earlier would reach no subscriber.
        assertTrue(AppHost.idleUntil { server.pusher.subscribers("private-tester_5001").isNotEmpty() })
        val updates = mutableListOf<ActiveTaskData>()
        details.activeTaskData.observeForever { updates += it }

        // In the web app the tester accepts bug reproduction 401: it becomes the current activity, and
        // the server tells the tester's private channel.
        val accept = URL(server.baseUrl + "tester/v1/bug_reproduction_invitations/401/accept").openConnection() as HttpURLConnection
        accept.requestMethod = "PUT"
        accept.setRequestProperty("Authorization", "token ${UserPreferences(AppHost.app).apiToken}")
        assertEquals(200, accept.responseCode)

        assertTrue(AppHost.idleUntil { updates.isNotEmpty() })
        assertEquals("401", updates.last().taskId)
    }
}
