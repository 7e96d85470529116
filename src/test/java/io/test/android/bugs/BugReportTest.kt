/*
 * Checks the bug report screen of cycle 101 against a new stub server per test: bug 301's fields,
 * comments and dialogs, the confirmed delete of 303, no edit or delete for 302 of another tester,
 * the media viewer and its returned position, and a recreated screen that still opens media while
 * the server fails. openReport launches the screen from an intent, waits for a title, lays out the
 * window and idles so later lookups find laid-out views. comments reads the server's stored
 * comments of bug 301, so sent text is checked where it landed.
 */
package io.test.android.bugs

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R
import io.test.android.testcycles.BugReportActivity
import io.test.android.ui.MediaDetailsActivity
import io.test.android.ui.MessageView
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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(HostRunner::class)
class BugReportTest {
    /**
     * Assigned in setUp before each test; comments and the failure switch read it.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHost.startServer()
        BugsHost.logIn(server)
    }

    @After
    fun tearDown() = AppHost.stop(server)

    private fun openReport(bugId: String): Activity {
        // as the cycle's bug list opens a row
        val report = AppHost.launch(BugReportActivity.createIntent(AppHost.app, "101", bugId))
        // A non-empty title marks a loaded report; laying out only afterwards means the loaded
        // content is what gets measured.
        assertTrue(AppHost.idleUntil { report.findViewById<TextView>(R.id.report_title).text.isNotEmpty() })
        BugsHost.layOut(report.window.decorView)
        AppHost.idle()
        return report
    }

    /**
     * The filter compares with the Int 301, so a bug_id stored as the string "301" would match
     * nothing.
     */
    private fun comments() = server.list("bug_comments").filter { it["bug_id"] == 301 }

    @Test
    fun reportShowsTheBugAndTakesAComment() {
        val report = openReport("301")
        assertEquals("Checkout button does nothing on the cart page", report.findViewById<TextView>(R.id.report_title).text.toString())
        assertEquals("https://shop.example/cart", report.findViewById<TextView>(R.id.url).text.toString())
        assertEquals("The payment page opens", report.findViewById<TextView>(R.id.expected).text.toString())
        assertEquals("Nothing happens", report.findViewById<TextView>(R.id.actual).text.toString())
        // Bug 301 is seeded with three steps.
        assertEquals(3, report.findViewById<RecyclerView>(R.id.rc_steps).adapter!!.itemCount)
        // The comment list is polled rather than read at once, as it may fill after the title; one
        // seeded comment is expected.
        assertTrue(AppHost.idleUntil { report.findViewById<RecyclerView>(R.id.commentsRV).adapter!!.itemCount == 1 })
        // own bug: edit and delete offered
        assertEquals(View.VISIBLE, report.findViewById<View>(R.id.editBugBtn).visibility)
        assertEquals(View.VISIBLE, report.findViewById<View>(R.id.deleteBugBtn).visibility)

        report.findViewById<View>(R.id.newCommentButton).performClick()
        val composer = report.findViewById<MessageView>(R.id.newCommentContainer)
        // message is the composer's input field; the text is set directly rather than typed.
        composer.message.setText("Chrome 120 on Android 14")
        composer.findViewById<View>(R.id.btn_send).performClick()
        // Two rows after sending: the seeded comment and the new one, whose body must also be the
        // last stored comment.
        assertTrue(AppHost.idleUntil { report.findViewById<RecyclerView>(R.id.commentsRV).adapter!!.itemCount == 2 })
        assertEquals("Chrome 120 on Android 14", comments().last()["body"])

        // details and devices dialogs
        report.findViewById<View>(R.id.info_button).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The info dialog is dismissed first so the devices dialog becomes the latest one.
        ShadowDialog.getLatestDialog().dismiss()
        report.findViewById<View>(R.id.devices_button).performClick()
        val devices = ShadowDialog.getLatestDialog()
        assertTrue(devices.isShowing)
        // The seeded bug 301 lists one device.
        assertEquals(1, devices.findViewById<RecyclerView>(R.id.rv_devices).adapter!!.itemCount)
    }

    @Test
    fun deleteAsksFirstAndRemovesTheBug() {
        val report = openReport("303")
        report.findViewById<View>(R.id.deleteBugBtn).performClick()
        // The cast fails the test if the latest dialog is not an appcompat AlertDialog with
        // buttons to press.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // nothing is deleted before the tester confirms
        assertTrue(server.list("bugs").any { it["id"] == 303 })
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After confirming, the screen finishes with RESULT_OK and bug id 303; the default -1
        // makes a missing extra fail.
        assertTrue(AppHost.idleUntil { report.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(report).resultCode)
        assertEquals(303, shadowOf(report).resultIntent.getIntExtra(BugReportActivity.KEY_BUG_ID, -1))
        assertFalse(server.list("bugs").any { it["id"] == 303 })
    }

    @Test
    fun anotherTestersBugOffersNoEditOrDelete() {
        val report = openReport("302")
        // The comment button shows once the report has loaded, and settle lets pending work
        // finish, so the hidden controls are not checked before the screen has decided.
        assertTrue(AppHost.idleUntil { report.findViewById<View>(R.id.newCommentButton).visibility == View.VISIBLE })
        AppHost.settle()
        assertEquals(View.GONE, report.findViewById<View>(R.id.editBugBtn).visibility)
        assertEquals(View.GONE, report.findViewById<View>(R.id.deleteBugBtn).visibility)
        assertEquals(View.GONE, report.findViewById<View>(R.id.editDeleteContainer).visibility)
    }

    @Test
    fun mediaOfAReportOpensInTheViewer() {
        val report = openReport("301")
        assertTrue(AppHost.idleUntil { report.findViewById<View>(R.id.mediaRoot) != null })
        // Clicking the report's media item records an intent for MediaDetailsActivity instead of
        // starting it.
        report.findViewById<View>(R.id.mediaRoot).performClick()
        val started = shadowOf(report).nextStartedActivity
        assertEquals(MediaDetailsActivity::class.java.name, started.component!!.className)
        val viewer = AppHost.launch(started)
        BugsHost.layOut(viewer.window.decorView)
        AppHost.idle()
        val pager = viewer.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpCarousel)
        // The viewer holds two items for bug 301.
        assertEquals(2, pager.adapter!!.itemCount)
        // the second item is the video; leaving the viewer hands its position back to the report
        pager.currentItem = 1
        AppHost.idle()
        // Leaving by back puts the current position, 1, into the result; the default -1 makes a
        // missing extra fail.
        viewer.onBackPressed()
        assertEquals(1, shadowOf(viewer).resultIntent.getIntExtra(MediaDetailsActivity.KEY_MEDIA_ITEM_POSITION, -1))
        // receiveResult hands the viewer's code and intent to the report as a finished activity
        // would, and the report's carousel must move to item 1.
        shadowOf(report).receiveResult(started, shadowOf(viewer).resultCode, shadowOf(viewer).resultIntent)
        assertEquals(1, report.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpCarousel).currentItem)
    }

    @Test
    fun mediaOfARecreatedReportStillOpensTheViewer() {
        // A controller is used instead of launch so recreate can replay a configuration change on
        // the same screen.
        val controller = Robolectric.buildActivity(BugReportActivity::class.java,
            BugReportActivity.createIntent(AppHost.app, "101", "301")).setup()
        assertTrue(AppHost.idleUntil { controller.get().findViewById<TextView>(R.id.report_title).text.isNotEmpty() })
        BugsHost.layOut(controller.get().window.decorView)
        assertTrue(AppHost.idleUntil { controller.get().findViewById<View>(R.id.mediaRoot) != null })
        // a rotation while the server is down: the pages come back from the saved state alone
        server.failAllWith = 503
        // get() after recreate returns the new activity instance, not the one built above.
        val report = controller.recreate().get()
        AppHost.settle()
        BugsHost.layOut(report.window.decorView)
        report.findViewById<View>(R.id.mediaRoot).performClick()
        // The safe calls turn a missing intent into a failed comparison rather than a null pointer
        // error.
        assertEquals(MediaDetailsActivity::class.java.name, shadowOf(report).nextStartedActivity?.component?.className)
    }
}
