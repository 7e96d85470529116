/*
 * Checks the test-cycle invitation details screen against a stub server, with each test logging
 * the tester in through Landing first. For the accepted test (invitation 201, cycle 101), it
 * checks that only the overview shows until access is unlocked through the terms dialog, and then
 * five tabs, the access data, the payout and device dialogs, and copying. It also checks unlocking
 * after the screen is rebuilt mid-dialog, and rejecting or quitting through the chooser dialog. In
 * each case it checks the result intent handed back to the caller and the status stored on the
 * server. The file-level helpers are shared with the session tests in the same package.
 */
package io.test.android.testcycle

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import io.test.android.R
import io.test.android.testcycles.InvitationDetailsActivity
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

/** Logs the seed's tester in from the app's start (AppHost.logIn: company sign-in, deep link, Landing). */
internal fun logInTester(server: StubServer): Activity = AppHost.logIn(server)


/** The accepted test's details screen, started as the accepted-tests list starts it. */
internal fun openAcceptedTest(): Activity =
    AppHost.launch(InvitationDetailsActivity.createIntent(AppHost.app, "201", "101"))

internal fun Activity.textOf(id: Int) = findViewById<TextView>(id).text.toString()

internal fun Activity.click(id: Int) = findViewById<View>(id).performClick()

/**
 * The result is false when the id is missing from the layout, and also when the view or any
 * ancestor is not visible.
 */
internal fun Activity.visible(id: Int) = findViewById<View>(id)?.let { it.isShown } == true

/** Unlocks the access data through the unlock button ([tapped]: already tapped) and the terms dialog. */
internal fun unlockAccess(details: Activity, tapped: Boolean = false) {
    // With tapped set the button is not tapped again; the dialog is expected to be showing
    // already.
    if (!tapped) details.click(R.id.unlockAccessBtn)
    AppHost.idle()
    // This is found by tag, so a dialog that the fragment manager rebuilt is found as well; the
    // cast throws if none exists.
    val dialog = (details as FragmentActivity).supportFragmentManager.findFragmentByTag("UnlockAccessDialog") as DialogFragment
    dialog.requireView().findViewById<View>(R.id.acceptAccessTerms).performClick()
    // check() throws IllegalStateException with this message if the tabs and username never
    // appear.
    check(AppHost.idleUntil { details.visible(R.id.tabLayout) && details.textOf(R.id.usernameTv).isNotEmpty() }) { "access not unlocked" }
}

@RunWith(HostRunner::class)
class InvitationDetailsTest {
    private lateinit var server: StubServer
    private lateinit var landing: Activity

    @Before
    fun setUp() {
        server = AppHost.startServer()
        // Landing is kept for the pending-invitation test, which opens its card from the Explore
        // tab.
        landing = logInTester(server)
        AppHost.bindPusherService()
    }

    @After
    fun tearDown() = AppHost.stop(server)

    @Test
    fun acceptedTestShowsOnePageUntilAccessIsUnlockedThenFiveTabsAndCopiesAccessData() {
        val details = openAcceptedTest()
        // The title joins the cycle id and name as "#id: name" once the details load.
        assertTrue(AppHost.idleUntil { details.textOf(R.id.tv_title) == "#101: Checkout of the web shop" })
        assertTrue(details.visible(R.id.unlockAccessBtn))
        assertTrue(!details.visible(R.id.tabLayout))
        // the cycle asks for no session report, and the overview says so
        assertTrue(AppHost.idleUntil { details.visible(R.id.permissionDetailsTv) })
        // The no-session-report text is what the overview shows for a cycle that asks for none.
        assertEquals(details.getString(R.string.no_session_report), details.textOf(R.id.permissionDetailsTv))

        unlockAccess(details)
        val tabs = details.findViewById<TabLayout>(R.id.tabLayout)
        // After unlocking, five tabs replace the single overview page.
        assertEquals(5, tabs.tabCount)
        assertEquals("tester101", details.textOf(R.id.usernameTv))
        assertEquals("s3cret-101", details.textOf(R.id.passwordTv))

        // toolbar payout and devices dialogs
        details.click(R.id.payout)
        AppHost.idle()
        val payouts = (org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_payouts)
        assertEquals(3, payouts.adapter!!.itemCount)
        // The payout dialog is closed before the devices button is tapped, so that getLatestDialog
        // then returns the devices dialog.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss()
        details.click(R.id.devices)
        AppHost.idle()
        val devices = (org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_devices)
        assertEquals(1, devices.adapter!!.itemCount)
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss()

        details.click(R.id.copyPasswordIcon)
        AppHost.idle()
        val clipboard = details.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("s3cret-101", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // The copy confirmation appears inside notificationContainer; findText takes the first
        // non-empty TextView within it.
        assertEquals(details.getString(R.string.password_copy_title),
            details.findViewById<View>(R.id.notificationContainer).let { findText(it) })
    }

    @Test
    fun unlockDialogOpenWhenTheScreenIsRecreatedStillUnlocks() {
        // Built through a controller instead of AppHost.launch because recreate() is needed later.
        val controller = Robolectric.buildActivity(InvitationDetailsActivity::class.java,
            InvitationDetailsActivity.createIntent(AppHost.app, "201", "101")).setup()
        assertTrue(AppHost.idleUntil { controller.get().visible(R.id.unlockAccessBtn) })
        AppHost.settle()
        controller.get().click(R.id.unlockAccessBtn)
        AppHost.idle()
        // a rotation while the terms dialog shows: the fragment manager builds the dialog again
        val details = controller.recreate().get()
        AppHost.settle()
        // tapped = true because the unlock button was pressed on the screen before it was
        // recreated.
        unlockAccess(details, tapped = true)
        assertEquals("tester101", controller.get().textOf(R.id.usernameTv))
    }

    @Test
    fun pendingInvitationShowsOnePageWithAcceptAndRejectAndRejectReturnsToTheCaller() {
        // the pending invitation's card on the Explore tab
        val cards = landing.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.invitationsRv)
        assertTrue(AppHost.idleUntil { (cards?.adapter?.itemCount ?: 0) > 0 })
        // measure(0, 0) passes UNSPECIFIED specs; the layout call then binds holders for the
        // visible cards.
        cards.measure(0, 0); cards.layout(0, 0, 720, 2560)
        // Unbound positions are skipped by mapNotNull; the card is picked by its title text, not
        // by position.
        val card = (0 until cards.adapter!!.itemCount).mapNotNull { cards.findViewHolderForAdapterPosition(it)?.itemView }
            .first { row -> row.all().any { (it as? TextView)?.text?.contains("Search of the mobile app") == true } }
        card.findViewById<View>(R.id.invitationRootView).performClick()
        // peek leaves the intent queued, so follow() can still act on it.
        val detailsIntent = shadowOf(landing).peekNextStartedActivity()
        // The extra carries the id as the string "202", while the server list stores it as the
        // number 202.
        assertEquals("202", detailsIntent.getStringExtra(InvitationDetailsActivity.KEY_TESTER_INVITATION_ID))
        val details = AppHost.follow(landing)!!
        assertTrue(AppHost.idleUntil { details.visible(R.id.rejectInvitation) })
        assertTrue(details.visible(R.id.acceptInvitation))
        // A pending invitation shows neither the tabs nor the unlock button.
        assertTrue(!details.visible(R.id.tabLayout) && !details.visible(R.id.unlockAccessBtn))

        details.click(R.id.rejectInvitation)
        val chooser = (details as FragmentActivity).supportFragmentManager
        assertTrue(AppHost.idleUntil { chooser.findFragmentByTag("ChooserDialog") != null })
        val dialog = chooser.findFragmentByTag("ChooserDialog") as DialogFragment
        val options = dialog.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.optionsRv)
        options.measure(0, 0); options.layout(0, 0, 720, 1280)
        // The first reason is chosen; the accept button only reacts after a choice is made.
        options.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.optionBtn).performClick()
        dialog.requireView().findViewById<View>(R.id.acceptOptionBtn).performClick()
        assertTrue(AppHost.idleUntil { details.isFinishing })
        assertEquals(io.test.android.testcycles.InvitationActionType.REJECT,
            shadowOf(details).resultIntent.getSerializableExtra(InvitationDetailsActivity.KEY_INVITATION_ACTION_TYPE))
        // The reject is checked on the server too, not only in the result intent.
        assertEquals("rejected", server.list("tester_invitations").first { it["id"] == 202 }["status"])
    }

    @Test
    fun quitGivesAReasonThroughTheChooserAndReturnsQuitToTheCaller() {
        // from the accepted tests list, as a tester opens the test
        val list = AppHost.launch(io.test.android.testcycles.TesterInvitationsActivity.createIntent(AppHost.app))
        val rows = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        assertTrue(AppHost.idleUntil { (rows.adapter?.itemCount ?: 0) > 0 })
        rows.measure(0, 0); rows.layout(0, 0, 720, 1280)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The intent is kept so that receiveResult can hand the result to the list as the system
        // would.
        val detailsIntent = shadowOf(list).peekNextStartedActivity()
        val details = AppHost.follow(list)!!
        assertTrue(AppHost.idleUntil { details.visible(R.id.quitTestButton) })
        details.click(R.id.quitTestButton)
        val chooser = (details as FragmentActivity).supportFragmentManager
        assertTrue(AppHost.idleUntil { chooser.findFragmentByTag("ChooserDialog") != null })
        val dialog = chooser.findFragmentByTag("ChooserDialog") as DialogFragment
        val accept = dialog.requireView().findViewById<View>(R.id.acceptOptionBtn)
        // Accept stays disabled until a reason is chosen.
        assertTrue(!accept.isEnabled)
        val options = dialog.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.optionsRv)
        options.measure(0, 0); options.layout(0, 0, 720, 1280)
        // Position 1 is the reason that the server then stores as device_broken.
        options.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.optionBtn).performClick()
        assertTrue(accept.isEnabled)
        accept.performClick()

        assertTrue(AppHost.idleUntil { details.isFinishing })
        val result = shadowOf(details).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(details).resultCode)
        assertEquals("201", result.getStringExtra(InvitationDetailsActivity.KEY_TESTER_INVITATION_ID))
        assertEquals(io.test.android.testcycles.InvitationActionType.QUIT,
            result.getSerializableExtra(InvitationDetailsActivity.KEY_INVITATION_ACTION_TYPE))
        val invitation = server.list("tester_invitations").first { it["id"] == 201 }
        // Comparing the two pairs checks the status and the quit reason in one assertion.
        assertEquals("quit" to "device_broken", invitation["status"] to invitation["quit_reason"])

        shadowOf(list).receiveResult(detailsIntent, shadowOf(details).resultCode, result)
        assertTrue(AppHost.idleUntil {
            // The list confirms the quit in its notification container once it receives the
            // result.
            findText(list.findViewById(R.id.notification_container)) == list.getString(R.string.invitation_successfully_quit_message)
        })
    }
}

/** The text of the first TextView with text inside [view]. */
internal fun findText(view: View): String? = when (view) {
    is TextView -> view.text?.toString()?.takeIf { it.isNotEmpty() }
    is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findText(view.getChildAt(it)) }.firstOrNull()
    else -> null
}
