/*
 * Checks the landing screen's four bottom tabs (Explore, Dashboard, Learn, Me) by logging in
 * against a fresh stub server, switching tabs and reading views. Some tests edit seed records or
 * server state first, or make every request fail, to reach the dashboard's task, empty and error
 * states and the referral row's visibility. Outgoing navigation such as details screens, browser
 * links, sharing and logout is checked through the intents Robolectric records as started.
 * Asynchronous loads are awaited with AppHost.idleUntil.
 */
package io.test.android.landing

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.test.android.R
import io.test.android.UserPreferences
import io.test.android.login.LoginActivity
import io.test.android.testcycles.BugReportActivity
import io.test.android.testcycles.InvitationDetailsActivity
import io.test.stub.AppHost
import io.test.stub.HostRunner
import io.test.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(HostRunner::class)
class LandingTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHost.startServer()
    }

    @After
    fun tearDown() = AppHost.stop(server)

    /**
     * Reads the current text of a view in the activity, throwing if the id is absent.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Selecting the item on the bottom bar switches tabs the way a tap would. Idling lets the new
     * tab's fragment attach.
     */
    private fun Activity.tab(id: Int) {
        findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = id
        AppHost.idle()
    }

    /**
     * A missing view counts as not shown. isShown also needs the view and all its ancestors to be
     * visible.
     */
    private fun Activity.shown(id: Int) = findViewById<View>(id)?.let { it.isShown } == true

    @Test
    fun tabsSwitchWithToolbarTitle() {
        val landing = AppHost.logIn(server)
        assertEquals("Explore", landing.text(R.id.toolbar_title_tv))
        assertTrue(landing.shown(R.id.explorePager))
        assertFalse(landing.shown(R.id.logOutTv))

        landing.tab(R.id.dashboardTab)
        assertEquals("Dashboard", landing.text(R.id.toolbar_title_tv))
        assertTrue(landing.findViewById<View>(R.id.dashBoardRoot) != null)

        landing.tab(R.id.learnTab)
        assertEquals("Learn", landing.text(R.id.toolbar_title_tv))

        landing.tab(R.id.meTab)
        assertEquals("Me", landing.text(R.id.toolbar_title_tv))
        assertTrue(landing.shown(R.id.logOutTv))

        landing.tab(R.id.exploreTab)
        assertEquals("Explore", landing.text(R.id.toolbar_title_tv))
        assertFalse(landing.shown(R.id.logOutTv))
    }

    @Test
    fun dashboardShowsActiveTaskAcceptedTestsAndNewComments() {
        // Seeding a current activity makes the dashboard show an active task: bug reproduction 401
        // with 600 of 900 seconds left.
        server.state["current_activity"] = mutableMapOf<String, Any?>(
            "tester_id" to 5001, "activity_id" to "9401", "subject_id" to "401", "subject_type" to "BugReproduction",
            "title" to "Login form accepts an empty password", "subtitle" to "Bug reproduction", "time_left" to 600, "total_length" to 900
        )
        val landing = AppHost.logIn(server)
        landing.tab(R.id.dashboardTab)
        // Waits for both sections because they fill from separate loads.
        assertTrue(AppHost.idleUntil { landing.shown(R.id.commentsRv) && landing.shown(R.id.bugFixConfirmationTask) })

        // active task: a bug reproduction with its countdown
        assertEquals("Login form accepts an empty password", landing.text(R.id.taskTitleTv))
        // The subject type "BugReproduction" appears as "Bug Reproduction".
        assertEquals("Bug Reproduction", landing.text(R.id.taskTypeTv))
        assertTrue(landing.text(R.id.taskTimerTv).startsWith("Ends in "))
        assertFalse(landing.shown(R.id.noDataEmptyView))

        // accepted tests: invitation 201 of cycle 101, opening its details
        val invitations = landing.findViewById<RecyclerView>(R.id.invitationsRv)
        assertEquals(1, invitations.adapter!!.itemCount)
        val row = invitations.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("#101: Checkout of the web shop", row.findViewById<TextView>(R.id.testTitleTv).text.toString())
        row.performClick()
        val details = shadowOf(landing).nextStartedActivity
        assertEquals(InvitationDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("201", details.getStringExtra("KEY_TESTER_INVITATION_ID"))
        // back from the details after quitting, the accepted tests are read again
        server.list("tester_invitations").first { it["id"] == 201 }["status"] = "quit"
        // The result intent is empty; the list empties because the server now reports 201 as quit
        // when the accepted tests are fetched again.
        shadowOf(landing).receiveResult(details, Activity.RESULT_OK, Intent())
        assertTrue(AppHost.idleUntil { invitations.adapter!!.itemCount == 0 })

        // bugs with new comments: bug 301's team-leader comment, opening the bug report
        val comments = landing.findViewById<RecyclerView>(R.id.commentsRv)
        assertEquals(1, comments.adapter!!.itemCount)
        val comment = comments.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Which browser version did you use?", comment.findViewById<TextView>(R.id.contentTv).text.toString())
        comment.performClick()
        val report = shadowOf(landing).nextStartedActivity
        assertEquals(BugReportActivity::class.java.name, report.component!!.className)
    }

    @Test
    fun dashboardShowsErrorStateWhenServerFails() {
        val landing = AppHost.logIn(server)
        // Failing only after login lets the login succeed while the dashboard's loads fail.
        server.failAllWith = 500
        landing.tab(R.id.dashboardTab)
        assertTrue(AppHost.idleUntil { landing.shown(R.id.noDataErrorView) })
        assertFalse(landing.shown(R.id.dashBoardContentLayout))
        assertFalse(landing.shown(R.id.noDataEmptyView))
    }

    @Test
    fun dashboardShowsEmptyStateWithNothingToShow() {
        // Quitting the only accepted invitation and clearing all comments leaves the dashboard
        // nothing to list.
        server.list("tester_invitations").first { it["id"] == 201 }["status"] = "quit"
        server.list("bug_comments").clear()
        val landing = AppHost.logIn(server)
        landing.tab(R.id.dashboardTab)
        assertTrue(AppHost.idleUntil { landing.shown(R.id.noDataEmptyView) })
        assertFalse(landing.shown(R.id.dashBoardContentLayout))
        landing.findViewById<View>(R.id.exploreTask).performClick()
        // The empty state's explore action opens an outside view intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(landing).nextStartedActivity.action)
    }

    @Test
    fun meShowsProfileAndReferralRow() {
        val landing = AppHost.logIn(server)
        landing.tab(R.id.meTab)
        // Waits for both the name and the referral row, since they can arrive separately.
        assertTrue(AppHost.idleUntil { landing.text(R.id.userName) == "ada_tests" && landing.shown(R.id.inviteContainer) })
        assertEquals("87", landing.text(R.id.qualityValue))
        assertEquals("92", landing.text(R.id.reliabilityValue))
        assertTrue(landing.text(R.id.balanceValue).contains("125"))
    }

    @Test
    fun meHidesReferralRowWithoutPermission() {
        // Turning off referral permission before login hides the invite row once the profile has
        // loaded.
        server.list("testers").first()["referral_allowed"] = false
        val landing = AppHost.logIn(server)
        landing.tab(R.id.meTab)
        assertTrue(AppHost.idleUntil { landing.text(R.id.userName) == "ada_tests" })
        assertFalse(landing.shown(R.id.inviteContainer))
    }

    @Test
    fun inviteFriendCopiesReferralLink() {
        val landing = AppHost.logIn(server)
        landing.tab(R.id.meTab)
        assertTrue(AppHost.idleUntil { landing.shown(R.id.inviteContainer) })
        landing.findViewById<View>(R.id.inviteContainer).performClick()
        AppHost.idle()
        // The invite screen opens inside the landing activity, which changes the toolbar title and
        // shows the back button.
        assertEquals("Invite friends", landing.text(R.id.toolbar_title_tv))
        assertTrue(landing.shown(R.id.toolbar_back))
        val link = "https://testers.example/invite/ada-5001"
        assertTrue(AppHost.idleUntil { landing.text(R.id.inviteLink) == link })
        assertEquals("4", landing.text(R.id.signedUpValue))

        landing.findViewById<View>(R.id.inviteLink).performClick()
        val clipboard = landing.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Tapping the link copies it to the clipboard as the first clip item.
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())

        landing.findViewById<View>(R.id.shareLink).performClick()
        val share = shadowOf(landing).nextStartedActivity
        // Sharing may go through a chooser that wraps the real intent in EXTRA_INTENT, so either
        // form is accepted.
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: share
        assertEquals(link, sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun learnOpensCoursesInBrowser() {
        val landing = AppHost.logIn(server)
        landing.tab(R.id.learnTab)
        // The two Learn buttons each start a view intent for a fixed link.
        landing.findViewById<View>(R.id.exploreCourses).performClick()
        val browser = shadowOf(landing).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://courses.company.example/", browser.dataString)
        landing.findViewById<View>(R.id.goToAcademy).performClick()
        assertEquals("https://academy.company.example/en/", shadowOf(landing).nextStartedActivity.dataString)
    }

    @Test
    fun logoutClearsTesterAndShowsLogin() {
        val landing = AppHost.logIn(server)
        landing.tab(R.id.meTab)
        landing.findViewById<View>(R.id.logOutTv).performClick()
        // Logging out clears the saved login and finishes the landing activity. It starts the
        // login screen with FLAG_ACTIVITY_CLEAR_TASK so no earlier screen stays behind it.
        assertFalse(UserPreferences(AppHost.app).isLoggedIn())
        assertTrue(landing.isFinishing)
        val login = shadowOf(landing).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(AppHost.launch(login) is LoginActivity)
    }
}
