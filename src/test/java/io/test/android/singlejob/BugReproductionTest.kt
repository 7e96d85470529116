/*
 * Drives the bug-reproduction task screen for invitation 401 against a stub server and checks both
 * what the screen shows and what reaches the server. A fresh server is started before each test
 * and stopped after it, and storage permissions are granted before anything launches. One test
 * opens the screen from the Single jobs list, starts the reproduction, answers yes, picks a device
 * and one file, submits, then checks the stored report and the message handed back to the list
 * page. The other opens the screen directly to check that an empty submit flags every field and
 * that attachments stop at five.
 */
package io.test.android.singlejob

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.TextView
import io.test.android.R
import io.test.android.login.ui.explore.singlejobs.SingleJobsFragment
import io.test.android.reproductions.BugReproductionDetailsActivity
import io.test.android.submission.AttachmentsListContainer
import io.test.android.ui.dialogs.BugReproductionDetailBottomSheetDialog
import io.test.android.ui.dialogs.BugReproductionDevicesBottomSheetDialog
import io.test.stub.AppHost
import io.test.stub.HostRunner
import io.test.stub.Json
import io.test.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(HostRunner::class)
class BugReproductionTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHost.startServer()
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun tearDown() = AppHost.stop(server)

    /**
     * Read from the server's list on each access, so every assertion sees the status and report as
     * they stand after the app's latest call; first() throws if no entry has id 401.
     */
    private val invitation: Json get() = server.list("bug_reproductions").first { it["id"] == "401" }

    /** Logged in, the Single jobs row for invitation 401 opened as SingleJobsFragment opens it. */
    private fun openInvitation(): Activity {
        // Only signs in and stops before Landing opens, so the details screen is launched on its
        // own next.
        SingleJobHost.logIn(server)
        val activity = AppHost.launch(
            BugReproductionDetailsActivity.createIntent(AppHost.app, "401", "Login form accepts an empty password")
        )
        assertTrue(AppHost.idleUntil { activity.view(R.id.contentLayout).visibility == View.VISIBLE })
        return activity
    }

    /**
     * The submit button appearing is the sign that the start request has gone through.
     */
    private fun start(activity: Activity) {
        activity.view(R.id.actionStartReproductionBtn).performClick()
        assertTrue(AppHost.idleUntil { activity.view(R.id.actionSubmitReportBtn).visibility == View.VISIBLE })
    }

    @Test
    fun reproduceBugAndSubmitReport() {
        // The Triple also returns Landing and the list page so that returnResult can hand this
        // screen's result back to them.
        val (landing, page, activity) = SingleJobHost.openFromSingleJobs(server, 0)
        assertTrue(activity is BugReproductionDetailsActivity)
        assertTrue(AppHost.idleUntil { activity.view(R.id.contentLayout).visibility == View.VISIBLE })
        // With two ids, view() looks up bugTitleView in the activity and then itemTitleTv inside
        // it.
        assertEquals("Login form accepts an empty password", activity.text(R.id.bugTitleView, R.id.itemTitleTv))
        assertEquals(View.GONE, activity.view(R.id.canReproduceBugView).visibility)

        // bug details and devices sheets
        activity.view(R.id.info_button).performClick()
        AppHost.idle()
        // sheetShown is the last added fragment, so this cast fails the test if the info button
        // opened anything else.
        val details = SingleJobHost.sheetShown(activity) as BugReproductionDetailBottomSheetDialog
        assertEquals("#311", details.requireView().findViewById<TextView>(R.id.bugIdValue).text.toString())
        activity.view(R.id.devices_button).performClick()
        AppHost.idle()
        assertTrue(SingleJobHost.sheetShown(activity) is BugReproductionDevicesBottomSheetDialog)

        start(activity)
        // Starting is stored on the server: the invitation becomes accepted and the tester's
        // current activity points at 401.
        assertEquals("accepted", invitation["status"])
        assertEquals("401", SingleJobHost.currentActivity(server)!!["subject_id"])

        // the access data shows once started; copying puts it on the clipboard
        assertEquals("tester104", activity.text(R.id.accessView, R.id.usernameTv))
        activity.view(R.id.accessView, R.id.copyUsernameIcon).performClick()
        val clipboard = AppHost.app.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("tester104", clipboard.primaryClip!!.getItemAt(0).text.toString())

        activity.view(R.id.canReproduceBugView, R.id.actionYesBtn).performClick()
        SingleJobHost.selectFirstDevice(activity)
        SingleJobHost.pickFiles(activity, SingleJobHost.file("login.png", 2048))
        // The container lists only uploaded files, so this waits for login.png before submitting.
        SingleJobHost.awaitUploads(activity, 1)
        activity.view(R.id.actionSubmitReportBtn).performClick()

        assertTrue(AppHost.idleUntil { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        @Suppress("UNCHECKED_CAST")
        val report = invitation["report"] as Map<String, Any?>
        assertEquals(true, report["positive"])
        assertEquals("702", (report["device_configuration"] as Map<*, *>)["id"])
        assertEquals(1, (report["attachments"] as List<*>).size)
        // After the submit, the server keeps no current activity for this tester.
        assertNull(SingleJobHost.currentActivity(server))
        assertEquals(
            activity.getString(R.string.message_bug_reproduction_report_submitted),
            SingleJobHost.returnResult(landing, page, activity)
        )
    }

    @Test
    fun reportRulesFlagMissingFieldsAndLimitAttachments() {
        val activity = openInvitation()
        start(activity)

        // nothing chosen: every missing field is flagged and nothing is sent
        activity.view(R.id.actionSubmitReportBtn).performClick()
        AppHost.idle()
        assertEquals(View.VISIBLE, activity.view(R.id.canReproduceBugView, R.id.errorTv).visibility)
        assertEquals(View.VISIBLE, activity.view(R.id.deviceSelectorView, R.id.errorTv).visibility)
        assertEquals(View.VISIBLE, activity.view(R.id.attachmentsView, R.id.errorTv).visibility)
        // With no report on the server, the failed validation sent nothing.
        assertNull(invitation["report"])

        // choosing clears its own error only
        activity.view(R.id.canReproduceBugView, R.id.actionNoBtn).performClick()
        assertEquals(View.GONE, activity.view(R.id.canReproduceBugView, R.id.errorTv).visibility)
        assertEquals(View.VISIBLE, activity.view(R.id.deviceSelectorView, R.id.errorTv).visibility)

        // a file over 25 MB stays listed with its reason but is not uploaded
        val big = SingleJobHost.file("big.mp4", 26_214_401L)
        SingleJobHost.pickFiles(activity, SingleJobHost.file("a.png", 10), SingleJobHost.file("b.png", 10), big)
        // Three files are picked but only a.png and b.png upload, so the count to wait for is 2.
        SingleJobHost.awaitUploads(activity, 2)
        SingleJobHost.pickFiles(activity, SingleJobHost.file("c.png", 10), SingleJobHost.file("d.png", 10))
        SingleJobHost.awaitUploads(activity, 4)
        AppHost.settle()
        val container = activity.view(R.id.attachmentsView, R.id.fieldsContainer) as AttachmentsListContainer
        // attachments holds uploaded files only: four, while the list shows five rows including
        // big.mp4.
        assertEquals(4, container.attachments.size)
        val rows = container.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.fieldsRv)
        // Laying the list out at 1080 × 4000 binds a holder for every row; an unbound position
        // would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 4000)
        // Rows follow picking order (a, b, big, c, d), so index 2 is big.mp4, whose size field
        // holds the reason.
        assertEquals("Attachment size exceeds 25MB", (0 until 5).map {
            rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.attachmentSize).text.toString()
        }[2])

        // five listed: the picker no longer opens
        activity.view(R.id.attachmentsView, R.id.addField).performClick()
        assertEquals(
            "You can only select up to 5 attachments",
            SingleJobHost.awaitSnackbar { activity.findViewById(com.google.android.material.R.id.snackbar_text) }
        )
        // The refused tap started no picker.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }
}
