/*
 * Drives the bug and known-bug tabs of cycle 101's invitation screen against a stub server that
 * each test starts, logs into and stops. openCycleTab launches the details screen, unlocks access
 * through the button and then the terms dialog, waits for all five tabs and switches the pager.
 * bugList and rows then read the one BugListFragment and its adapter, and settle moves the main
 * looper past the search delay before polling. The tests cover order and tab counts, opening a
 * report, narrowing by filter and search, clearing filters, and loading a second page.
 */
package io.test.android.bugs

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import io.test.android.R
import io.test.android.data.model.Bug
import io.test.android.data.model.BugReport
import io.test.android.testcycles.BugReportActivity
import io.test.android.testcycles.InvitationDetailsActivity
import io.test.android.testcycles.adapter.BugListAdapter
import io.test.android.testcycles.fragment.BugListFragment
import io.test.android.testcycles.fragment.KnownBugListFragment
import io.test.stub.AppHost
import io.test.stub.HostRunner
import io.test.stub.StubServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(HostRunner::class)
class BugListTest {
    /**
     * A new server for each test; its lists hold the seeded data and what the app writes, so tests
     * read and extend them directly.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHost.startServer()
        BugsHost.logIn(server)
    }

    @After
    fun tearDown() = AppHost.stop(server)

    /** The accepted cycle 101 as its invitation opens it, on the tab at [tab]. */
    private fun openCycleTab(tab: Int): Activity {
        AppHost.bindPusherService()
        // The intent carries the seeded invitation 201 and cycle 101.
        val details = AppHost.launch(InvitationDetailsActivity.createIntent(AppHost.app, "201", "101"))
        val tabs = details.findViewById<TabLayout>(R.id.tabLayout)
        // the cycle's tabs open once the tester has unlocked its access data (button, then the terms)
        assertTrue(AppHost.idleUntil { details.findViewById<View>(R.id.unlockAccessBtn)?.isShown == true })
        details.findViewById<View>(R.id.unlockAccessBtn).performClick()
        AppHost.idle()
        // The terms dialog is a fragment found by its tag after idling, not something the click
        // returns; the cast fails the test if the tag holds no DialogFragment.
        val terms = (details as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .findFragmentByTag("UnlockAccessDialog") as androidx.fragment.app.DialogFragment
        terms.requireView().findViewById<View>(R.id.acceptAccessTerms).performClick()
        // The test waits for all five tabs before switching pages, so the requested index exists.
        assertTrue("cycle tabs shown", AppHost.idleUntil { tabs.tabCount == 5 })
        // Setting the pager item switches the page directly; idle then lets that page's fragment
        // build its view.
        details.findViewById<ViewPager>(R.id.pager).currentItem = tab
        AppHost.idle()
        return details
    }

    /**
     * single() throws unless exactly one BugListFragment is attached, so every check built on it
     * fails loudly instead of reading another list.
     */
    private fun bugList(details: Activity) = (details as androidx.fragment.app.FragmentActivity)
        .supportFragmentManager.fragments.filterIsInstance<BugListFragment>().single()

    private fun rows(details: Activity): List<Bug> {
        val recycler = bugList(details).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = recycler.adapter as BugListAdapter
        // Rows are read only up to itemCount, so the result is what the adapter reports showing,
        // for example 25 of 30 before the next page.
        return (0 until adapter.itemCount).map { adapter.bugs[it] }
    }

    /**
     * idleFor moves the main looper clock 700 ms, 100 ms past the 600 ms search wait, so a waiting
     * query has fired before done is polled.
     */
    private fun settle(details: Activity, done: () -> Boolean): Boolean {
        // the search field waits 600 ms for typing to settle
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        return AppHost.idleUntil { done() }
    }

    @Test
    fun bugsTabListsTheCycleBugsCountsThemAndOpensAReport() {
        val details = openCycleTab(2)
        assertTrue(AppHost.idleUntil { rows(details).size == 3 })
        // newest first; the known bug stays on its own tab
        assertEquals(listOf(303, 302, 301), rows(details).map { it.id })
        val tabs = details.findViewById<TabLayout>(R.id.tabLayout)
        // A tab title is the string resource followed by the count in parentheses, here "(3)".
        assertEquals("${details.getString(R.string.bugs)} (3)", tabs.getTabAt(2)!!.text.toString())

        val recycler = bugList(details).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // RecyclerView only hands out holders for laid-out positions, so the list is laid out
        // before any row is looked up.
        BugsHost.layOut(recycler)
        // Position 2 is the oldest row, bug 301, whose title the report must then show.
        recycler.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The click only records the intent on the shadow; launch starts the activity from it so
        // its views can be checked.
        val report = AppHost.launch(shadowOf(details).nextStartedActivity)
        assertTrue(report is BugReportActivity)
        assertTrue(AppHost.idleUntil { report.findViewById<android.widget.TextView>(R.id.report_title).text.toString() == "Checkout button does nothing on the cart page" })
    }

    @Test
    fun filtersAndSearchNarrowTheListAndClearingKeepsTheQuery() {
        val details = openCycleTab(2)
        assertTrue(AppHost.idleUntil { rows(details).size == 3 })
        details.findViewById<View>(R.id.filter).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog fills its type checkboxes after it opens, so the test polls for all three.
        assertTrue(AppHost.idleUntil { dialog.findViewById<android.view.ViewGroup>(R.id.types_container).childCount == 3 })
        // single fails the test if the High label is missing or appears twice.
        val high = BugsHost.children(dialog.findViewById(R.id.types_container)).map { it as CheckBox }.single { it.text == "High" }
        high.performClick()
        // With High checked only bug 301 is left, and one tag appears for the active filter.
        assertTrue(settle(details) { rows(details).map { it.id } == listOf(301) })
        val tags = bugList(details).requireView().findViewById<android.view.ViewGroup>(R.id.tags_container)
        assertEquals(1, tags.childCount)
        // Dismissing only closes the dialog; the High filter stays applied, which the search step
        // relies on.
        dialog.dismiss()

        // search goes with the filter: no high bug mentions orders, so the empty state shows
        val search = bugList(details).requireView().findViewById<EditText>(R.id.input_search)
        search.setText("order")
        val empty = bugList(details).requireView().findViewById<View>(R.id.bugListEmpty)
        // The poll needs both conditions: no rows and the empty-state view visible.
        assertTrue(settle(details) { rows(details).isEmpty() && empty.visibility == View.VISIBLE })

        // clearing the filters keeps the query and reloads with the cleared criteria
        details.findViewById<View>(R.id.filter).performClick()
        // getLatestDialog now returns the dialog opened by the second filter click, not the one
        // dismissed earlier.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.clear_btn).performClick()
        // With the filter gone and "order" still typed, only bug 302 matches, which shows the
        // query outlived the clear; the tags container is empty again.
        assertTrue(settle(details) { rows(details).map { it.id } == listOf(302) })
        assertEquals(0, tags.childCount)
    }

    @Test
    fun knownBugsTabCountsTheKnownBugsAndOpensOne() {
        // Page 3 of the pager is the known-bugs list.
        val details = openCycleTab(3)
        val fragment = (details as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<KnownBugListFragment>().single()
        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(AppHost.idleUntil { recycler.adapter!!.itemCount == 1 })
        val tabs = details.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals("${details.getString(R.string.known_bugs)} (1)", tabs.getTabAt(3)!!.text.toString())
        BugsHost.layOut(recycler)
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(details).nextStartedActivity
        // The known bug reaches the report as a parcelable extra, checked by its id 304 before the
        // report is launched.
        assertEquals(304, started.getParcelableExtra<BugReport>(BugReportActivity.KEY_BUG_DETAILS)!!.id)
        val report = AppHost.launch(started)
        assertEquals("Known: prices rounded wrong in the cart", report.findViewById<android.widget.TextView>(R.id.report_title).text.toString())
    }

    @Test
    fun theListLoadsTheNextPageWhenScrolledToItsEnd() {
        // 27 more bugs in the cycle: 30 in all, in pages of 25
        repeat(27) { n ->
            server.list("bugs") += mutableMapOf(
                "id" to 1100 + n, "test_cycle_id" to 101, "known" to false, "author_id" to 5001, "title" to "Bug number $n",
                "severity" to "low", "created_at" to "2026-12-10T10:00:00Z", "steps" to listOf("Look"),
                "feature" to mapOf("id" to "501", "title" to "Checkout"),
                "status" to mapOf("key" to "new", "name" to "New", "icon_name" to "status_new")
            )
        }
        // The 27 bugs are seeded before the tab opens, so its first load already sees all 30.
        val details = openCycleTab(2)
        // The first page holds 25 rows while the tab already shows the total of 30, so the count
        // does not come from the loaded rows.
        assertTrue(AppHost.idleUntil { rows(details).size == 25 })
        val tabs = details.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals("${details.getString(R.string.bugs)} (30)", tabs.getTabAt(2)!!.text.toString())
        val recycler = bugList(details).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Scrolling to the last loaded row, position 24, and laying out brings the list to its
        // end, which requests the next page.
        recycler.scrollToPosition(24)
        BugsHost.layOut(recycler)
        assertTrue(AppHost.idleUntil { rows(details).size == 30 })
        // The added bugs are newer than the seeded three, so the second page brings 5 rows: 2
        // added and then 303, 302 and 301.
        assertEquals(listOf(303, 302, 301), rows(details).takeLast(3).map { it.id })
    }
}
