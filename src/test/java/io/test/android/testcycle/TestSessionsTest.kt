/*
 * Checks test sessions on the accepted test's details screen: starting, extending and ending them,
 * the session list tab, the bug-submit checks and the countdown. setUp logs in, opens the details
 * and asserts that no start card shows before access is unlocked. It then unlocks access, so each
 * test begins with the start card visible. Tests change the server's session and cycle records
 * directly and reopen the screen when a change must be loaded again. Session lengths are in
 * seconds and are picked by grid tags.
 */
package io.test.android.testcycle

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.tabs.TabLayout
import io.test.android.R
import io.test.android.submission.BugSubmissionActivity
import io.test.stub.AppHost
import io.test.stub.HostRunner
import io.test.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Instant

/** Opens a session dialog from its card button, picks the tag with [lengthKey] (null: keep the pre-checked one), confirms. */
internal fun Activity.sessionDialog(cardButton: Int, confirm: Int, lengthKey: String? = null) {
    // This is the start, extend or end card button; it opens the dialog that getLatestDialog
    // returns after idling.
    click(cardButton)
    AppHost.idle()
    val dialog = ShadowDialog.getLatestDialog() as Dialog
    if (lengthKey != null) {
        val grid = dialog.findViewById<GridLayout>(R.id.grid_layout)
        (0 until grid.childCount).map { grid.getChildAt(it) }.first { it.tag == lengthKey }.performClick()
    }
    dialog.findViewById<View>(confirm).performClick()
}

@RunWith(HostRunner::class)
class TestSessionsTest {
    private lateinit var server: StubServer
    private lateinit var details: Activity

    /**
     * This is read on each access; tests write into it (clear, ends_at) and expect the app to see
     * the change on its next load.
     */
    private val sessions get() = server.list("test_sessions")

    @Before
    fun setUp() {
        server = AppHost.startServer()
        logInTester(server)
        AppHost.bindPusherService()
        details = openAcceptedTest()
        AppHost.idleUntil { details.visible(R.id.unlockAccessBtn) }
        // settle lets the loads finish, so a start card shown too early would be caught by the
        // check below.
        AppHost.settle()
        // no session can be started while the test environment's access is still locked
        check(!details.visible(R.id.btn_start_session)) { "start card shown before access is unlocked" }
        unlockAccess(details)
        check(AppHost.idleUntil { details.visible(R.id.btn_start_session) }) { "no start card" }
    }

    @After
    fun tearDown() = AppHost.stop(server)

    @Test
    fun startExtendAndStopASessionFromTheOverviewCards() {
        details.sessionDialog(R.id.btn_start_session, R.id.btn_start, lengthKey = "3600")
        assertTrue(AppHost.idleUntil { details.visible(R.id.btn_extend_session) })
        // The server stores the chosen length, 3600 seconds.
        assertEquals(3600, sessions.single()["length"])
        // Just after a one-hour start, the time left reads 1:00:ss or 59:ss depending on when the
        // tick lands.
        assertTrue(details.textOf(R.id.active_card_time_left).matches(Regex("(59|1:00):\\d\\d")))

        details.sessionDialog(R.id.btn_extend_session, R.id.btn_extend, lengthKey = "1800")
        // Extending adds to the length: 3600 + 1800 = 5400.
        assertTrue(AppHost.idleUntil { sessions.single()["length"] == 5400 })
        // 5400 seconds is 1:30:00, so the display reads 1:30 or 1:29.
        assertTrue(AppHost.idleUntil { details.textOf(R.id.active_card_time_left).matches(Regex("1:(29|30):\\d\\d")) })

        // No lengthKey, because the end dialog only needs confirming.
        details.sessionDialog(R.id.btn_end_session, R.id.btn_end)
        assertTrue(AppHost.idleUntil { details.visible(R.id.btn_start_session) })
        assertEquals("finished", sessions.single()["status"])

        // the session list tab shows the session and counts it
        val tabs = details.findViewById<TabLayout>(R.id.tabLayout)
        tabs.getTabAt(1)!!.select()
        AppHost.idle()
        val list = (details as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<io.test.android.testcycles.fragment.TestSessionsFragment>().single()
        // The fragment is refreshed directly so the tab count is rebuilt from the server list.
        list.refresh()
        assertTrue(AppHost.idleUntil { tabs.getTabAt(1)!!.text.toString() == "${details.getString(R.string.test_sessions)} (1)" })

        // a refresh that finds no sessions any more empties the list and its count
        sessions.clear()
        list.refresh()
        assertTrue(AppHost.idleUntil { tabs.getTabAt(1)!!.text.toString() == "${details.getString(R.string.test_sessions)} (0)" })
        assertEquals(0, details.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }

    @Test
    fun preCheckedLengthIsTheOneStarted() {
        details.sessionDialog(R.id.btn_start_session, R.id.btn_start)
        assertTrue(AppHost.idleUntil { details.visible(R.id.btn_extend_session) })
        // With no tag tapped, the pre-checked length of 1800 seconds is used.
        assertEquals(1800, sessions.single()["length"])
    }

    @Test
    fun submitBugReChecksThePermissionAndWarnsWhenUnderFiveMinutesLeft() {
        details.sessionDialog(R.id.btn_start_session, R.id.btn_start, lengthKey = "1800")
        assertTrue(AppHost.idleUntil { details.visible(R.id.submitBugBtn) })

        // bug submission closed on the server: the tap is refused with an error, nothing opens
        @Suppress("UNCHECKED_CAST")
        val cycle = (server.state["test_cycles"] as Map<String, MutableMap<String, Any?>>).getValue("101")
        // Closing submission on the cycle record makes the tap re-check the permission and refuse.
        cycle["bug_submission_open"] = false
        details.click(R.id.submitBugBtn)
        assertTrue(AppHost.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        assertNull(shadowOf(details).nextStartedActivity)
        (ShadowDialog.getLatestDialog() as AlertDialog).dismiss()

        // open again with under four minutes left: the tap asks to extend first
        cycle["bug_submission_open"] = true
        // 230 seconds ahead is 3:50, so the countdown starts with "03:" and the warning threshold
        // is crossed.
        sessions.single()["ends_at"] = Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).plusSeconds(230).toString()
        details.finish()
        // The screen is reopened so it loads the changed end time from the server.
        details = openAcceptedTest()
        assertTrue(AppHost.idleUntil { details.textOf(R.id.active_card_time_left).startsWith("03:") })
        details.click(R.id.submitBugBtn)
        assertTrue(AppHost.idleUntil {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text ==
                details.getString(R.string.extend_session_dialog_message)
        })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        AppHost.idle()
        assertEquals(BugSubmissionActivity::class.java.name, shadowOf(details).nextStartedActivity.component!!.className)
    }

    @Test
    fun bugSubmissionExtendsTheRunningSession() {
        details.sessionDialog(R.id.btn_start_session, R.id.btn_start, lengthKey = "1800")
        assertTrue(AppHost.idleUntil { details.visible(R.id.submitBugBtn) })
        details.click(R.id.submitBugBtn)
        assertTrue(AppHost.idleUntil { shadowOf(details).peekNextStartedActivity() != null })
        val submission = AppHost.follow(details)!! as androidx.fragment.app.FragmentActivity
        // The predicate never holds, so this just idles for the given span while the form loads;
        // the result is ignored.
        AppHost.idleUntil(2000) { false } // the form loads its types, the running session and the lengths
        submission.click(R.id.extendTestSession)
        assertTrue(AppHost.idleUntil { submission.supportFragmentManager.fragments.any { it is io.test.android.submission.TestSessionFragment } })
        val sheet = submission.supportFragmentManager.fragments.first { it is io.test.android.submission.TestSessionFragment }
        sheet.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.timeLengthsRv).rows().first().performClick()
        // The first length row is applied to the running session, 1800 + 1800 = 3600.
        assertTrue(AppHost.idleUntil { sessions.single()["length"] == 3600 })
    }

    @Test
    fun countdownReachingZeroEndsTheSessionOnScreen() {
        details.sessionDialog(R.id.btn_start_session, R.id.btn_start)
        assertTrue(AppHost.idleUntil { details.visible(R.id.btn_extend_session) })
        // The end is set 3 seconds ahead on the wall clock, which is why a real sleep follows.
        sessions.single()["ends_at"] = Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).plusSeconds(3).toString()
        details.finish()
        details = openAcceptedTest()
        assertTrue(AppHost.idleUntil { details.visible(R.id.btn_extend_session) })
        val left = details.textOf(R.id.active_card_time_left)
        // Wall time must pass because ends_at is measured against Instant.now(); idleFor then runs
        // the looper's timers.
        Thread.sleep(3000)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
        // This was read before the wait, so it checks that under ten seconds were left at
        // reopening.
        assertTrue(left.startsWith("00:0"))
        assertTrue(AppHost.idleUntil { details.visible(R.id.btn_start_session) })
        // Reaching zero ends the session on the server as well as on screen.
        assertEquals("finished", sessions.single()["status"])
    }
}
