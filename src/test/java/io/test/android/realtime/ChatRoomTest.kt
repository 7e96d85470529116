/*
 * Exercises the chat tab of an accepted test against the stub server and its Pusher endpoint.
 * Shared helpers log the seed tester in and walk the details screen to the chat tab, unlocking
 * access first. Each test then reads the message list, the tab title count and the users-online
 * label. Messages the app sends, and those a second Pusher client posts as another tester, come
 * back through the cycle's presence channel, and that client's connecting and disconnecting moves
 * the online count. The order matters: login, then the bound Pusher service, then the screen.
 */
package io.test.android.realtime

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.PresenceChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.User
import com.pusher.client.util.HttpAuthorizer
import io.test.android.PusherManagerService
import io.test.android.R
import io.test.android.data.Constants
import io.test.android.testcycles.InvitationDetailsActivity
import io.test.android.testcycles.fragment.ChatRoomFragment
import io.test.stub.AppHost
import io.test.stub.HostRunner
import io.test.stub.PUSHER_APP_KEY
import io.test.stub.StubServer
import io.test.stub.pusher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** Logs the seed's tester in through the company sign-in and the deep link (stops where Landing would open). */
internal fun logInTester(server: StubServer) {
    val login = AppHost.launch(AppHost.launcherIntent())
    login.findViewById<View>(R.id.cirroLoginBtn).performClick()
    val web = shadowOf(login).nextStartedActivity
    val redirect = AppHost.signIn(server, web.getStringExtra(Constants.EXTRA_WEB_VIEW_URL)!!, "ada@testers.example", "bugs4ever")
    val deepLink = AppHost.launch(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
    // check throws IllegalStateException with this message when the deep link never starts its
    // next activity, so callers fail at login rather than later.
    check(AppHost.idleUntil { shadowOf(deepLink).peekNextStartedActivity() != null }) { "login did not finish" }
}


/** The accepted test 201 (cycle 101) opened, its access unlocked so its five tabs show, and the Chat tab chosen. */
internal fun openChat(): Pair<Activity, ChatRoomFragment> {
    val details = AppHost.launch(InvitationDetailsActivity.createIntent(AppHost.app, "201", "101"))
    // The unlock button appears only after the test's details load, so this waits for it before
    // clicking.
    check(AppHost.idleUntil { details.findViewById<View>(R.id.unlockAccessBtn)?.isShown == true }) { "no unlock button" }
    details.findViewById<View>(R.id.unlockAccessBtn).performClick()
    AppHost.idle()
    // The click shows a dialog fragment tagged UnlockAccessDialog, and the cast fails if no
    // fragment has that tag. Accepting its terms is what leads to the five tabs awaited below.
    val dialog = (details as FragmentActivity).supportFragmentManager.findFragmentByTag("UnlockAccessDialog") as DialogFragment
    dialog.requireView().findViewById<View>(R.id.acceptAccessTerms).performClick()
    val tabs = details.findViewById<TabLayout>(R.id.tabLayout)
    check(AppHost.idleUntil { tabs.isShown && tabs.tabCount == 5 }) { "tabs not shown" }
    // Index 4 is the fifth tab, the one chatTabTitle reads.
    tabs.getTabAt(4)!!.select()
    AppHost.idle()
    // single() throws unless exactly one ChatRoomFragment is attached.
    val chat = details.supportFragmentManager.fragments.filterIsInstance<ChatRoomFragment>().single()
    return details to chat
}

internal fun Activity.chatTabTitle() = findViewById<TabLayout>(R.id.tabLayout).getTabAt(4)!!.text.toString()

internal fun Activity.usersOnline() = findViewById<TextView>(R.id.users_online).text.toString()

@RunWith(HostRunner::class)
class ChatRoomTest {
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
    fun chatTabShowsNewestPageThenOlderOneAndSendsAMessage() {
        val (details, chat) = openChat()
        val list = chat.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The first load gives 15 messages, and the tab title counts the loaded messages, so it
        // reads Chat (15).
        assertTrue(AppHost.idleUntil { list.adapter!!.itemCount == 15 && details.chatTabTitle() == "Chat (15)" })
        assertTrue(AppHost.idleUntil { details.usersOnline() == "1 user online" })
        // Scrolled to the oldest loaded message, the older page follows.
        list.scrollToPosition(14)
        // 15 plus an older page of 3 gives 18 items and Chat (18).
        assertTrue(AppHost.idleUntil { list.adapter!!.itemCount == 18 && details.chatTabTitle() == "Chat (18)" })

        // The text has leading and trailing spaces; the server copy below must keep them, so the
        // app sends the text untrimmed.
        chat.requireView().findViewById<EditText>(R.id.input).setText("  The search crashes on Android 14  ")
        chat.requireView().findViewById<View>(R.id.btn_send).performClick()
        // The newest message sits at adapter position 0. Measuring and laying out the list at
        // 1080×1800 binds rows, so findViewHolderForAdapterPosition has a holder to return.
        list.scrollToPosition(0)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1800)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("You", row.findViewById<TextView>(R.id.sender_name).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.message_progress).visibility) // sending
        // The input is already cleared while the message is still sending.
        assertEquals("", chat.requireView().findViewById<EditText>(R.id.input).text.toString())

        assertTrue(AppHost.idleUntil { details.chatTabTitle() == "Chat (19)" }) // the presence channel's echo, not a copy
        assertTrue(AppHost.idleUntil {
            // The progress indicator turns INVISIBLE, not GONE, once the send is confirmed.
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.message_progress)?.visibility == View.INVISIBLE
        })
        // last() is taken as the message just sent; it must carry cycle 101 and the seed tester
        // 5001 as author.
        val stored = server.list("chat_messages").last()
        assertEquals("  The search crashes on Android 14  ", stored["body"])
        assertEquals(101, stored["test_cycle_id"])
        @Suppress("UNCHECKED_CAST")
        assertEquals("5001", (stored["author"] as Map<String, Any?>)["id"])
    }

    @Test
    fun sendIsEnabledOnlyForNonBlankText() {
        val (_, chat) = openChat()
        val input = chat.requireView().findViewById<EditText>(R.id.input)
        val send = chat.requireView().findViewById<View>(R.id.btn_send)
        input.setText("   ")
        // Clickability is what the app toggles: whitespace alone leaves send disabled, any
        // non-blank text enables it, and clearing disables it again.
        assertFalse(send.isClickable)
        input.setText(" ok ")
        assertTrue(send.isClickable)
        input.setText("")
        assertFalse(send.isClickable)
    }

    @Test
    fun usersOnlineFollowMembersWhoJoinAndLeaveAndTheirMessagesArrive() {
        val (details, chat) = openChat()
        assertTrue(AppHost.idleUntil { details.usersOnline() == "1 user online" })
        val list = chat.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(AppHost.idleUntil { list.adapter!!.itemCount == 15 })

        // Another tester of the cycle opens the chat in the web app.
        val token = "token-of-cy"
        // Seeding a second tester and a token lets the other client authenticate against the
        // stub's auth endpoint as 5002.
        server.list("testers") += mutableMapOf("id" to 5002, "email" to "cy@testers.example", "display_name" to "Cy Tester", "avatar_url" to "")
        server.list("tokens") += mutableMapOf("token" to token, "tester_id" to 5002)
        // A separate Pusher client connects to the stub's websocket port without TLS, and its
        // HttpAuthorizer sends Cy's token, so the presence subscription is authorized for 5002.
        val other = Pusher(PUSHER_APP_KEY, PusherOptions().setHost("127.0.0.1").setWsPort(server.pusher.port).setUseTLS(false)
            .setAuthorizer(HttpAuthorizer(server.baseUrl + "tester/v1/pusher/auth").apply { setHeaders(mapOf("Authorization" to "token $token")) }))
        other.connect()
        // Every callback is ignored; only the membership the subscription adds matters, which the
        // app shows as a second user online.
        other.subscribePresence("presence-test_cycle_101", object : PresenceChannelEventListener {
            override fun onEvent(event: PusherEvent?) = Unit
            override fun onSubscriptionSucceeded(channelName: String?) = Unit
            override fun onAuthenticationFailure(message: String?, e: Exception?) = Unit
            override fun onUsersInformationReceived(channelName: String?, users: MutableSet<User>?) = Unit
            override fun userSubscribed(channelName: String?, user: User?) = Unit
            override fun userUnsubscribed(channelName: String?, user: User?) = Unit
        })
        assertTrue(AppHost.idleUntil { details.usersOnline() == "2 users online" })

        // Cy writes; the message reaches the app through the presence channel.
        val post = URL(server.baseUrl + "tester/v1/test_cycles/101/chat_messages").openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.setRequestProperty("Content-Type", "application/json")
        post.setRequestProperty("Authorization", "token $token")
        post.outputStream.use { it.write("""{"chat_message":{"body":"Anyone on iOS?","uid":"cy-1"}}""".toByteArray()) }
        assertEquals(200, post.responseCode)
        // Cy's message brings the list from 15 to 16 items and the title to Chat (16).
        assertTrue(AppHost.idleUntil { list.adapter!!.itemCount == 16 && details.chatTabTitle() == "Chat (16)" })
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1800)
        // Position 0 again holds the newest message, shown with the author's display name.
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Cy Tester", row.findViewById<TextView>(R.id.sender_name).text.toString())
        assertEquals("Anyone on iOS?", row.findViewById<TextView>(R.id.sent_message).text.toString())

        // Disconnecting ends Cy's presence membership, so the label drops back to one user.
        other.disconnect()
        assertTrue(AppHost.idleUntil { details.usersOnline() == "1 user online" })
    }
}
