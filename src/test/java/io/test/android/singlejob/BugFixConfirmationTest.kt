/*
 * Covers the bug fix confirmation screen against the stub server: starting an execution makes it
 * the tester's current activity, and submitting or cancelling clears it. The helpers read the
 * server's stored confirmations and executions by id. openAndStart logs in, opens a confirmation
 * and starts it, and every test but the first relies on it. Tests check validation of each report
 * field, the pass and block results recorded, the result handed back to the list, and how the
 * active task card points from another confirmation to the running one.
 */
package io.test.android.singlejob

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.EditText
import io.test.android.R
import io.test.android.confirmations.BugFixConfirmationDetailsActivity
import io.test.android.confirmations.ExternalBugFixConfirmationInfoBottomSheetDialog
import io.test.android.ui.dialogs.BugConfirmationDetailBottomSheetDialog
import io.test.android.ui.dialogs.SelectedDevicesBottomSheetDialog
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
class BugFixConfirmationTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHost.startServer()
        // Storage permissions are granted up front so picking attachment files does not stop at a
        // permission request.
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun tearDown() = AppHost.stop(server)

    /**
     * first throws NoSuchElementException when no stored confirmation has this id, so a wrong id
     * fails the test at once.
     */
    private fun confirmation(id: String): Json = server.list("bug_fix_confirmations").first { it["id"] == id }

    @Suppress("UNCHECKED_CAST")
    private fun executions(id: String) = confirmation(id)["executions"] as List<Json>

    /** Logged in, the Single jobs row opened as SingleJobsFragment opens it, and the execution started. */
    private fun openAndStart(id: String, title: String): Activity {
        SingleJobHost.logIn(server)
        val activity = AppHost.launch(BugFixConfirmationDetailsActivity.createIntent(AppHost.app, id, title))
        // The content layout turns visible once the confirmation has loaded; the title shown must
        // be the one passed in.
        assertTrue(AppHost.idleUntil { activity.view(R.id.contentLayout).visibility == View.VISIBLE })
        assertEquals(title, activity.text(R.id.bugTitleView, R.id.itemTitleTv))
        AppHost.settle()
        activity.view(R.id.actionStartConfirmationBtn).performClick()
        assertTrue(AppHost.idleUntil { activity.view(R.id.actionSubmitReportBtn).visibility == View.VISIBLE })
        // Starting points the server's current activity at this confirmation through subject_id.
        assertEquals(id, SingleJobHost.currentActivity(server)!!["subject_id"])
        return activity
    }

    @Test
    fun confirmInternalBugFixAndSubmit() {
        // openFromSingleJobs returns the landing screen, the list page and the opened details; the
        // first two are needed again by returnResult.
        val (landing, page, activity) = SingleJobHost.openFromSingleJobs(server, 1)
        assertTrue(activity is BugFixConfirmationDetailsActivity)
        assertTrue(AppHost.idleUntil { activity.text(R.id.bugTitleView, R.id.itemTitleTv) == "Transfer total ignores the fee" })
        AppHost.settle()
        activity.view(R.id.actionStartConfirmationBtn).performClick()
        assertTrue(AppHost.idleUntil { activity.view(R.id.actionSubmitReportBtn).visibility == View.VISIBLE })
        // The opened row is confirmation 402, an internal one.
        assertEquals("402", SingleJobHost.currentActivity(server)!!["subject_id"])
        assertEquals("InternalBugFixConfirmation", SingleJobHost.currentActivity(server)!!["subject_type"])

        activity.view(R.id.info_button).performClick()
        AppHost.idle()
        assertTrue(SingleJobHost.sheetShown(activity) is BugConfirmationDetailBottomSheetDialog)
        activity.view(R.id.devices_button).performClick()
        AppHost.idle()
        assertTrue(SingleJobHost.sheetShown(activity) is SelectedDevicesBottomSheetDialog)

        // an internal bug needs no comment
        activity.view(R.id.canConfirmBugFixView, R.id.actionYesBtn).performClick()
        // Yes records a pass, and choosing the first device stores device configuration 701 on the
        // execution.
        SingleJobHost.selectFirstDevice(activity)
        SingleJobHost.pickFiles(activity, SingleJobHost.file("fixed.png", 4096))
        // Submit is pressed only after the one picked file has finished uploading.
        SingleJobHost.awaitUploads(activity, 1)
        activity.view(R.id.actionSubmitReportBtn).performClick()

        // On success the screen finishes with RESULT_OK, and the execution is stored as submitted
        // with result pass.
        assertTrue(AppHost.idleUntil { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val execution = executions("402").single()
        assertEquals("submitted", execution["status"])
        assertEquals("pass", execution["result"])
        assertEquals("701", (execution["device_configuration"] as Map<*, *>)["id"])
        assertNull(SingleJobHost.currentActivity(server))
        // returnResult hands the finished screen's result back through the landing page; the text
        // it yields must be the submitted message.
        assertEquals(
            activity.getString(R.string.message_bug_fix_confirmation_report_submitted),
            SingleJobHost.returnResult(landing, page, activity)
        )
    }

    @Test
    fun cancelEndsTaskWithoutReport() {
        val activity = openAndStart("402", "Transfer total ignores the fee")
        activity.view(R.id.actionCancelBtn).performClick()

        // Cancel keeps the screen open and returns it to its start state: the start button shows
        // again and submit is hidden.
        assertTrue(AppHost.idleUntil { activity.view(R.id.actionStartConfirmationBtn).isShown })
        assertEquals(View.GONE, activity.view(R.id.actionSubmitReportBtn).visibility)
        // The execution is kept as cancelled with no result, and no current activity remains.
        assertEquals("cancelled", executions("402").single()["status"])
        assertNull(executions("402").single()["result"])
        assertNull(SingleJobHost.currentActivity(server))
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun externalBugNeedsCommentAndEveryField() {
        // Confirmation 403 is external, so its info button opens the external info sheet.
        val activity = openAndStart("403", "Statement PDF shows the wrong month")
        activity.view(R.id.info_button).performClick()
        AppHost.idle()
        assertTrue(SingleJobHost.sheetShown(activity) is ExternalBugFixConfirmationInfoBottomSheetDialog)

        // nothing chosen: status, device, attachments and comment are all flagged
        activity.view(R.id.actionSubmitReportBtn).performClick()
        AppHost.idle()
        assertEquals(View.VISIBLE, activity.view(R.id.canConfirmBugFixView, R.id.errorTv).visibility)
        assertEquals(View.VISIBLE, activity.view(R.id.deviceSelectorView, R.id.errorTv).visibility)
        assertEquals(View.VISIBLE, activity.view(R.id.attachmentsView, R.id.errorTv).visibility)
        assertEquals(View.VISIBLE, activity.view(R.id.commentView, R.id.errorTv).visibility)

        // everything but the comment: only the comment is flagged, nothing is sent
        activity.view(R.id.canConfirmBugFixView, R.id.actionCanNotTestBtn).performClick()
        SingleJobHost.selectFirstDevice(activity)
        SingleJobHost.pickFiles(activity, SingleJobHost.file("pdf.png", 4096))
        SingleJobHost.awaitUploads(activity, 1)
        // With status, device and one uploaded file set, only the comment is missing; the
        // execution still running shows that no report was sent.
        activity.view(R.id.actionSubmitReportBtn).performClick()
        AppHost.idle()
        assertEquals(View.GONE, activity.view(R.id.canConfirmBugFixView, R.id.errorTv).visibility)
        assertEquals(View.GONE, activity.view(R.id.deviceSelectorView, R.id.errorTv).visibility)
        assertEquals(View.VISIBLE, activity.view(R.id.commentView, R.id.errorTv).visibility)
        assertEquals("running", executions("403").single()["status"])

        (activity.view(R.id.commentView, R.id.content) as EditText).setText("Still shows November")
        activity.view(R.id.actionSubmitReportBtn).performClick()
        assertTrue(AppHost.idleUntil { activity.isFinishing })
        // Once a comment is given, the can-not-test choice submits with result block and the
        // comment stored.
        assertEquals("block", executions("403").single()["result"])
        assertEquals("Still shows November", executions("403").single()["comment"])
    }

    @Test
    fun activeTaskCardLinksToTheRunningConfirmation() {
        val running = openAndStart("403", "Statement PDF shows the wrong month")
        // With 403 running, its own card shows the task with progress.
        assertTrue(AppHost.idleUntil { running.view(R.id.activeTaskCard, R.id.taskWithProgress).isShown })

        val other = AppHost.launch(BugFixConfirmationDetailsActivity.createIntent(AppHost.app, "402", "Transfer total ignores the fee"))
        // Opening 402 while 403 runs shows the card without progress, the other-task message and
        // no bottom actions.
        assertTrue(AppHost.idleUntil { other.view(R.id.activeTaskCard, R.id.taskWithoutProgress).isShown })
        AppHost.settle()
        assertEquals(other.getString(R.string.bfc_message_other_active_task_running), other.text(R.id.taskWithoutProgress, R.id.taskStatusTv))
        assertEquals(View.GONE, other.view(R.id.bottomActionContainer).visibility)

        // The card's action finishes this screen and opens the running confirmation, whose title
        // is 403's.
        other.view(R.id.taskWithoutProgress, R.id.taskActionBtn).performClick()
        val next = AppHost.follow(other)!!
        assertTrue(other.isFinishing)
        assertTrue(next is BugFixConfirmationDetailsActivity)
        assertTrue(AppHost.idleUntil { next.text(R.id.bugTitleView, R.id.itemTitleTv) == "Statement PDF shows the wrong month" })
    }
}
