/*
 * Drives the Explore tab and the accepted-tests screen through the app's real activities against a
 * stub server, with the server's stored records serving as both input and evidence. Each test gets
 * a new server in setUp. It may first edit seed records, then logs in through AppHost and digs the
 * wanted page fragment out of the landing screen's navigation host. It then clicks, swipes or
 * refreshes and checks the views and the server records the app changed. Because loading is
 * asynchronous, waits go through AppHost.idleUntil. Lists are laid out at a fixed size so their
 * rows are bound. Swipes and pull-to-refresh are fired by reading private fields of
 * ItemTouchHelper and SwipeRefreshLayout by reflection.
 */
package io.test.android.invitations

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.ChipGroup
import io.test.android.R
import io.test.android.confirmations.BugFixConfirmationDetailsActivity
import io.test.android.login.ui.explore.singlejobs.SingleJobsFragment
import io.test.android.login.ui.explore.testinvitations.TestInvitationsFragment
import io.test.android.reproductions.BugReproductionDetailsActivity
import io.test.android.testcycles.InvitationDetailsActivity
import io.test.android.testcycles.TesterInvitationsActivity
import io.test.stub.AppHost
import io.test.stub.HostRunner
import io.test.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The Explore tab's pending invitations and single jobs, and the accepted tests list. */
@RunWith(HostRunner::class)
class ExploreTest {
    /**
     * Created before and stopped after every test, so record edits made in one test are not seen
     * by the next.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHost.startServer()
    }

    @After
    fun tearDown() = AppHost.stop(server)

    // --- helpers: the Explore pages and their views, as the app shows them ---

    private fun Activity.explorePage(type: Class<out Fragment>): Fragment {
        // Walks from the landing activity's nav host to its primary navigation fragment, the
        // Explore screen, whose child fragments are the pager's pages.
        val nav = (this as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_landing) as NavHostFragment
        val explore = nav.childFragmentManager.primaryNavigationFragment!!
        var page: Fragment? = null
        // Polls because a page fragment may not exist, or may have no view yet, when the activity
        // first appears. Matching on both type and a non-null view skips pages that are created
        // but not yet inflated.
        AppHost.idleUntil { page = explore.childFragmentManager.fragments.firstOrNull { type.isInstance(it) && it.view != null }; page != null }
        return page!!
    }

    private fun Activity.invitationsPage() = explorePage(TestInvitationsFragment::class.java)

    private fun Activity.singleJobsPage(): Fragment {
        // Index 1 of the pager is the single-jobs page. Idling lets the pager create and attach
        // that fragment before the search for it starts.
        findViewById<ViewPager2>(R.id.explorePager).currentItem = 1
        AppHost.idle()
        return explorePage(SingleJobsFragment::class.java)
    }

    /**
     * Looks the RecyclerView up inside the page's own view, so the same id on another page cannot
     * match.
     */
    private fun Fragment.list(id: Int) = requireView().findViewById<RecyclerView>(id)

    private fun RecyclerView.row(position: Int): View {
        // A 20000-pixel-high layout makes the list bind every row that fits.
        // findViewHolderForAdapterPosition returns null for unbound positions, so a row beyond
        // that height would fail on the non-null assertion.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Reads one TextView per row in adapter order, from 0 to itemCount - 1. Each row call
     * re-measures the list, so rows added by a reload are picked up.
     */
    private fun RecyclerView.texts(id: Int) = (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(id).text.toString() }

    /**
     * Idles first so a pending snackbar has time to appear. It returns null when the notification
     * container holds no snackbar text view.
     */
    private fun Fragment.notification(): String? = AppHost.idle().let {
        requireView().findViewById<View>(R.id.notificationContainer)
            .findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
    }

    /**
     * Null both before the chooser opens and after it is dismissed, which lets tests check either
     * state.
     */
    private fun Fragment.chooser(): DialogFragment? =
        childFragmentManager.findFragmentByTag("ChooserDialog") as? DialogFragment

    /**
     * Returns the live record map held by the server. Writing to it before login changes what the
     * app loads, and reading it after an action shows what the app sent. It throws if no record
     * has that id.
     */
    private fun invitation(id: Int) = server.list("tester_invitations").first { it["id"] == id }

    /** Swipes a row the way the list's ItemTouchHelper reports a finished swipe. */
    private fun RecyclerView.swipe(position: Int, direction: Int) {
        // ItemTouchHelper attaches itself to the list as an item decoration, which is how it is
        // found here. Its private callback is then read by reflection, so onSwiped can be called
        // directly with no gesture or animation.
        val helper = (0 until itemDecorationCount).map { getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().first()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // Binds the row first so a view holder exists for that position.
        row(position)
        callback.onSwiped(findViewHolderForAdapterPosition(position)!!, direction)
    }

    /**
     * Waits for the two pending invitations in the seed. Later tests rely on them being 202 at
     * position 0 and 203 at position 1.
     */
    private fun loadedInvitations(): Pair<Activity, Fragment> {
        val landing = AppHost.logIn(server)
        val page = landing.invitationsPage()
        assertTrue(AppHost.idleUntil { page.list(R.id.invitationsRv).adapter!!.itemCount == 2 })
        return landing to page
    }

    // --- pending invitations ---

    @Test
    fun pendingInvitationsListedAndCardOpensDetails() {
        val (_, page) = loadedInvitations()
        val list = page.list(R.id.invitationsRv)
        // The seed's order is kept: invitation 202 first, then 203.
        assertEquals(listOf("Search of the mobile app", "Account settings"), list.texts(R.id.testNameTv))
        assertFalse(page.requireView().findViewById<View>(R.id.emptyStateView).isShown)

        list.row(0).findViewById<View>(R.id.invitationRootView).performClick()
        // Ids travel as strings in the intent extras, and the pending flag is true because this
        // card comes from the pending list.
        val details = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(InvitationDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("202", details.getStringExtra("KEY_TESTER_INVITATION_ID"))
        assertEquals("102", details.getStringExtra("KEY_TEST_CYCLE_ID"))
        assertTrue(details.getBooleanExtra("KEY_INVITATION_PENDING", false))
    }

    @Test
    fun acceptByButtonChoosesDeviceAndMovesInvitationToAccepted() {
        val (_, page) = loadedInvitations()
        page.list(R.id.invitationsRv).row(0).findViewById<View>(R.id.acceptInvitation).performClick()
        assertTrue(AppHost.idleUntil { page.chooser()?.view != null })
        val dialog = page.chooser()!!.requireView()
        val accept = dialog.findViewById<View>(R.id.acceptOptionBtn)
        val options = dialog.findViewById<RecyclerView>(R.id.optionsRv)
        assertEquals(2, options.adapter!!.itemCount)
        // Accept stays disabled until a device is picked. Clicking it anyway must leave the server
        // record pending.
        assertFalse("no device chosen yet", accept.isEnabled)
        accept.performClick()
        assertEquals("pending", invitation(202)["status"])

        // The second device option is the one the server later records as device 702.
        options.row(1).findViewById<View>(R.id.optionBtn).performClick()
        assertTrue(accept.isEnabled)
        accept.performClick()
        // An accepted card leaves the pending list, so the count drops from 2 to 1.
        assertTrue(AppHost.idleUntil { page.list(R.id.invitationsRv).adapter!!.itemCount == 1 })
        assertEquals("accepted", invitation(202)["status"])
        assertEquals("702", invitation(202)["device_id"])
        assertEquals(page.getString(R.string.invitation_successfully_accepted_message), page.notification())
    }

    @Test
    fun singleOptionOfTheInvitedDeviceAcceptsWithoutChooser() {
        // With exactly one device option set before login, accepting sends that device straight
        // away and no chooser opens.
        invitation(202)["device_options"] = mutableListOf(mutableMapOf<String, Any?>("id" to "701", "label" to "Pixel 7 (Android 14)"))
        val (_, page) = loadedInvitations()
        page.list(R.id.invitationsRv).row(0).findViewById<View>(R.id.acceptInvitation).performClick()
        assertTrue(AppHost.idleUntil { invitation(202)["status"] == "accepted" })
        assertEquals("701", invitation(202)["device_id"])
        assertNull(page.chooser())
        assertTrue(AppHost.idleUntil { page.list(R.id.invitationsRv).adapter!!.itemCount == 1 })
    }

    @Test
    fun noSeatsLeftDropsCardWithNotice() {
        val (_, page) = loadedInvitations()
        // Position 1 is invitation 203. Its accept ends with the card dropped and the no-seats
        // notice, while its server status stays pending.
        page.list(R.id.invitationsRv).row(1).findViewById<View>(R.id.acceptInvitation).performClick()
        assertTrue(AppHost.idleUntil { page.list(R.id.invitationsRv).adapter!!.itemCount == 1 })
        assertNull(page.chooser())
        assertEquals(page.getString(R.string.no_seats_available_message), page.notification())
        assertEquals("pending", invitation(203)["status"])
    }

    @Test
    fun rejectBySwipeWithReasonRemovesInvitation() {
        val (_, page) = loadedInvitations()
        // A left swipe opens the rejection chooser with three reasons. The second of them reaches
        // the server as reject_reason "no_device".
        page.list(R.id.invitationsRv).swipe(0, ItemTouchHelper.LEFT)
        assertTrue(AppHost.idleUntil { page.chooser()?.view != null })
        val dialog = page.chooser()!!.requireView()
        val reasons = dialog.findViewById<RecyclerView>(R.id.optionsRv)
        assertEquals(3, reasons.adapter!!.itemCount)
        reasons.row(1).findViewById<View>(R.id.optionBtn).performClick()
        dialog.findViewById<View>(R.id.acceptOptionBtn).performClick()
        assertTrue(AppHost.idleUntil { page.list(R.id.invitationsRv).adapter!!.itemCount == 1 })
        assertEquals("rejected", invitation(202)["status"])
        assertEquals("no_device", invitation(202)["reject_reason"])
        assertEquals(page.getString(R.string.invitation_successfully_rejected_message), page.notification())
    }

    @Test
    fun dismissedChooserRestoresSwipedCard() {
        val (_, page) = loadedInvitations()
        val list = page.list(R.id.invitationsRv)
        val rebound = mutableListOf<Int>()
        // Records the start position of every item-change notification, with and without payload,
        // so a restored card shows up as a change at its position.
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { rebound += positionStart }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { rebound += positionStart }
        })
        list.swipe(1, ItemTouchHelper.LEFT)
        assertTrue(AppHost.idleUntil { page.chooser()?.view != null })
        // No change is reported while the chooser is open, so the swiped card is not redrawn
        // early.
        assertTrue("the swiped card stays off until the chooser closes", rebound.isEmpty())
        page.chooser()!!.requireView().findViewById<View>(R.id.closeBtn).performClick()
        AppHost.idle()
        assertNull(page.chooser())
        // Closing the chooser rebinds position 1 exactly once, and neither the list nor the server
        // loses invitation 203.
        assertEquals(listOf(1), rebound)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("pending", invitation(203)["status"])

        // a swiped card whose device check fails comes back too
        server.failAllWith = 500
        list.swipe(0, ItemTouchHelper.RIGHT)
        // The right-swiped card at position 0 is rebound after the failure, which appends 0 to the
        // recorded positions.
        assertTrue(AppHost.idleUntil { rebound == listOf(1, 0) })
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun lastInvitationGoneShowsEmptyState() {
        // Expiring 203 before login leaves a single pending card.
        invitation(203)["status"] = "expired"
        val landing = AppHost.logIn(server)
        val page = landing.invitationsPage()
        assertTrue(AppHost.idleUntil { page.list(R.id.invitationsRv).adapter!!.itemCount == 1 })
        // With a single device option, accepting needs no chooser, so the last card goes and the
        // empty state takes its place.
        invitation(202)["device_options"] = mutableListOf(mutableMapOf<String, Any?>("id" to "701", "label" to "Pixel 7"))
        page.list(R.id.invitationsRv).row(0).findViewById<View>(R.id.acceptInvitation).performClick()
        assertTrue(AppHost.idleUntil { page.requireView().findViewById<View>(R.id.emptyStateView).isShown })
        assertEquals(page.getString(R.string.no_test_invitations_title),
            page.requireView().findViewById<TextView>(R.id.emptyStateTitleTv).text.toString())
    }

    @Test
    fun invitationsLockedUntilProfileCompleteShowsCourses() {
        // With this tester flag off, the page shows the incomplete-profile empty state instead of
        // loading invitations.
        server.list("testers").first()["can_access_invitations_list"] = false
        val landing = AppHost.logIn(server)
        val page = landing.invitationsPage()
        val view = page.requireView()
        assertTrue(AppHost.idleUntil { view.findViewById<View>(R.id.emptyStateView).isShown })
        assertEquals(page.getString(R.string.incomplete_profile_status_title), view.findViewById<TextView>(R.id.emptyStateTitleTv).text.toString())
        assertEquals(0, page.list(R.id.invitationsRv).adapter!!.itemCount)
        view.findViewById<View>(R.id.emptyStateActionBtn).performClick()
        // The empty state's action opens the trainings link, which is checked through the started
        // intent's data.
        assertEquals(page.getString(R.string.exploratory_trainings_link), shadowOf(landing).nextStartedActivity.dataString)
    }

    // --- accepted tests ---

    @Test
    fun acceptedTestsFromDashboardListRefreshAndOpenDetails() {
        val landing = AppHost.logIn(server)
        // The accepted tests are reached through the dashboard's show-all link, which only appears
        // once the dashboard has loaded.
        landing.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.dashboardTab
        assertTrue(AppHost.idleUntil { landing.findViewById<View>(R.id.showAllTv)?.isShown == true })
        landing.findViewById<View>(R.id.showAllTv).performClick()
        val accepted = AppHost.follow(landing)!!
        assertTrue(accepted is TesterInvitationsActivity)
        val list = accepted.findViewById<RecyclerView>(R.id.recyclerView)
        // The seed holds one accepted invitation, 201, so the toolbar title gets "(1)".
        assertTrue(AppHost.idleUntil { list.adapter?.itemCount == 1 })
        assertEquals(accepted.getString(R.string.toolbar_title_accepted_tests, "(1)"),
            accepted.findViewById<TextView>(R.id.toolbarTitleTv).text.toString())

        // Accepting 202 on the server and then refreshing must add it to the list, growing it to
        // two rows.
        invitation(202)["status"] = "accepted"
        accepted.findViewById<SwipeRefreshLayout>(R.id.swipe_container).let {
            // SwipeRefreshLayout keeps its listener in the private field mListener. Calling it
            // directly runs the same reload a pull gesture would.
            val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(it)
            (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        }
        assertTrue(AppHost.idleUntil { list.adapter?.itemCount == 2 })

        list.row(0).performClick()
        val details = shadowOf(accepted).nextStartedActivity
        assertEquals(InvitationDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("201", details.getStringExtra("KEY_TESTER_INVITATION_ID"))
        // Rows of this list open details with the pending flag false.
        assertFalse(details.getBooleanExtra("KEY_INVITATION_PENDING", false))

        // details reports the test quit: the row goes, with its notice
        val result = android.content.Intent().putExtra("KEY_TESTER_INVITATION_ID", "201")
            .putExtra("KEY_INVITATION_ACTION_TYPE", io.test.android.testcycles.InvitationActionType.QUIT)
        // Feeds a QUIT result for 201 back to the activity, as if the details screen had finished
        // with it.
        shadowOf(accepted).receiveResult(details, Activity.RESULT_OK, result)
        AppHost.idle()
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(accepted.getString(R.string.invitation_successfully_quit_message),
            accepted.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
    }

    // --- single jobs ---

    @Test
    fun singleJobsListedAndRowsOpenTheirTask() {
        val landing = AppHost.logIn(server)
        val page = landing.singleJobsPage()
        // The job filter icon in the landing toolbar shows only while the single-jobs page is
        // current.
        assertTrue(landing.findViewById<View>(R.id.jobFilter).isShown)
        val list = page.list(R.id.singleJobsRv)
        assertTrue(AppHost.idleUntil { list.adapter!!.itemCount == 3 })
        // Seed order of jobs 401, 402 and 403.
        assertEquals(listOf("Login form accepts an empty password", "Transfer total ignores the fee", "Statement PDF shows the wrong month"),
            list.texts(R.id.jobTitleTv))

        list.row(0).findViewById<View>(R.id.jobRootView).performClick()
        val reproduction = shadowOf(landing).nextStartedActivity
        // Job 401 opens bug-reproduction details, and job 402 opens bug-fix confirmation details.
        // Only the id is checked for the third job.
        assertEquals(BugReproductionDetailsActivity::class.java.name, reproduction.component!!.className)
        assertEquals("401", reproduction.getStringExtra("KEY_INVITATION_ID"))

        AppHost.idle()
        list.row(1).findViewById<View>(R.id.jobRootView).performClick()
        AppHost.idle()
        val confirmation = shadowOf(landing).nextStartedActivity
        assertEquals(BugFixConfirmationDetailsActivity::class.java.name, confirmation.component!!.className)
        assertEquals("402", confirmation.getStringExtra("KEY_INVITATION_ID"))
        list.row(2).findViewById<View>(R.id.jobRootView).performClick()
        AppHost.idle()
        assertEquals("403", shadowOf(landing).nextStartedActivity.getStringExtra("KEY_INVITATION_ID"))

        // back on invitations the filter icon goes away
        landing.findViewById<ViewPager2>(R.id.explorePager).currentItem = 0
        AppHost.idle()
        assertFalse(landing.findViewById<View>(R.id.jobFilter).isShown)
    }

    @Test
    fun filtersAppliedThenReset() {
        // Starts the filter tests from a freshly loaded list of all three jobs.
        val landing = AppHost.logIn(server) as FragmentActivity
        val page = landing.singleJobsPage()
        val list = page.list(R.id.singleJobsRv)
        assertTrue(AppHost.idleUntil { list.adapter!!.itemCount == 3 })

        // Clicks the filter icon and waits until the sheet dialog exists in the page's child
        // fragments. Two chips in its task-type group mean the sheet is fully built.
        fun openFilters(): View {
            landing.findViewById<View>(R.id.jobFilter).performClick()
            var sheet: View? = null
            assertTrue(AppHost.idleUntil {
                sheet = (page.childFragmentManager.fragments.firstOrNull { it is DialogFragment } as? DialogFragment)?.view
                sheet?.findViewById<ChipGroup>(R.id.task_type_chip_group)?.childCount == 2
            })
            return sheet!!
        }

        // newest first, bug reproductions only
        var sheet = openFilters()
        // Sort option 1 is newest first. The tagged chip limits the list to bug reproductions.
        sheet.findViewById<RecyclerView>(R.id.sort_by_list).row(1).findViewById<View>(R.id.radioButton).performClick()
        sheet.findViewWithTag<View>("bug_reproduction_invitation").performClick()
        sheet.findViewById<View>(R.id.apply_filters).performClick()
        assertTrue(AppHost.idleUntil { list.adapter!!.itemCount == 1 })
        assertEquals(listOf("Login form accepts an empty password"), list.texts(R.id.jobTitleTv))
        // An active filter shows the dot on the filter icon and puts two chips in the page's
        // filter chip group.
        assertTrue(landing.findViewById<View>(R.id.filter_dot).isShown)
        assertEquals(2, page.requireView().findViewById<ChipGroup>(R.id.filter_chip_group).childCount)

        // newest first across both types
        sheet = openFilters()
        // Clicking the same chip again clears the type filter, while newest-first sorting stays,
        // so all three jobs come back in reversed seed order.
        sheet.findViewWithTag<View>("bug_reproduction_invitation").performClick()
        sheet.findViewById<View>(R.id.apply_filters).performClick()
        assertTrue(AppHost.idleUntil { list.adapter!!.itemCount == 3 })
        assertEquals(listOf("Statement PDF shows the wrong month", "Transfer total ignores the fee", "Login form accepts an empty password"),
            list.texts(R.id.jobTitleTv))

        // reset all: oldest first, no dot
        sheet = openFilters()
        sheet.findViewById<View>(R.id.reset_all).performClick()
        sheet.findViewById<View>(R.id.apply_filters).performClick()
        // Waits on the first title because the count alone is already 3 before the reset takes
        // effect.
        assertTrue(AppHost.idleUntil { list.texts(R.id.jobTitleTv).first() == "Login form accepts an empty password" })
        assertEquals(3, list.adapter!!.itemCount)
        assertFalse(landing.findViewById<View>(R.id.filter_dot).isShown)
    }

    @Test
    fun availableJobsNoticeDismissedStaysDismissed() {
        // With this tester flag off, the page shows the unlocked-jobs notice and lists two of the
        // three jobs.
        server.list("testers").first()["can_access_internal_bug_fix_confirmation_list"] = false
        val landing = AppHost.logIn(server)
        val page = landing.singleJobsPage()
        val notice = page.requireView().findViewById<View>(R.id.unlockedJobsNotificationContainer)
        assertTrue(AppHost.idleUntil { notice.isShown })
        assertEquals(2, page.list(R.id.singleJobsRv).adapter!!.itemCount)

        // Dismissing hides the notice at once, and a later refresh must not bring it back.
        page.requireView().findViewById<View>(R.id.dismissNotification).performClick()
        assertFalse(notice.isShown)
        page.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).let {
            val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(it)
            (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        }
        // Checking only after the refresh has finished ensures the reloaded data had its chance to
        // show the notice.
        assertTrue(AppHost.idleUntil { !page.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing })
        assertFalse(notice.isShown)
    }
}
