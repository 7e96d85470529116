/*
 * Exercises the form for new and edited bugs in cycle 101 against a new stub server, with an
 * active test session seeded in setUp. The form is a RecyclerView of BugField rows: field finds a
 * row by its type, lays out the window tall enough for every row and returns that row's view, and
 * pick, type, error and attach act through it. openForm must run first because it sets form, which
 * every helper reads, and it picks a feature and bug type so the other rows appear. Tests cover a
 * full submission with upload, required-field errors, attachment limits, leaving, editing and the
 * toolbar sheets.
 */
package io.test.android.bugs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R
import io.test.android.data.model.BugField
import io.test.android.data.model.BugFieldType
import io.test.android.data.model.BugFieldType.*
import io.test.android.submission.BugSubmissionActivity
import io.test.android.submission.BugSubmissionAdapter
import io.test.android.testcycles.BugReportActivity
import io.test.android.views.DropdownSpinner
import io.test.stub.AppHost
import io.test.stub.HostRunner
import io.test.stub.StubServer
import java.io.File
import java.io.RandomAccessFile
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(HostRunner::class)
class BugSubmissionTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHost.startServer()
        BugsHost.logIn(server)
        // where a tester stands when submitting: the feature read (as seeded), a test session running in cycle 101
        server.list("test_sessions") += mutableMapOf(
            "id" to 7001, "tester_id" to 5001, "test_cycle_id" to 101, "tester_invitation_id" to 201,
            "started_at" to Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString(), "ends_at" to Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).plusSeconds(3000).toString(),
            "length" to 3600, "status" to "active", "annotations" to null, "volumes" to mutableListOf<Any>()
        )
    }

    @After
    fun tearDown() = AppHost.stop(server)

    /**
     * Assigned by openForm or by the edit test before any helper runs; reading it earlier throws.
     */
    private lateinit var form: Activity

    /**
     * Getters rather than stored values, so they always follow the current form and the adapter it
     * holds now.
     */
    private val recycler get() = form.findViewById<RecyclerView>(R.id.bugSubmissionForm)
    private val adapter get() = recycler.adapter as BugSubmissionAdapter

    /** Settles the screen, then lays it out tall enough to hold every row of the form. */
    private fun layOut() {
        // Idling first lets pending rebinds land, and stopScroll halts any scroll started by
        // earlier clicks, so rows keep their positions once laid out.
        AppHost.idle()
        recycler.stopScroll()
        BugsHost.layOut(form.window.decorView, height = 12000)
    }

    private fun field(type: BugFieldType): View {
        // first throws when no row of the type exists; only one row is present until openForm has
        // made both picks.
        val index = (0 until adapter.itemCount).first { (adapter.items[it] as BugField<*>).bugFieldType == type }
        // Layout runs after the index is found and before the holder lookup, since holders exist
        // only for laid-out positions.
        layOut()
        // The message lists what decides whether a holder exists: row count, children, pending
        // layout, height and scroll offset.
        return recycler.findViewHolderForAdapterPosition(index)?.itemView
            ?: error("no row $index of ${adapter.itemCount}; children ${recycler.childCount}, layout requested ${recycler.isLayoutRequested}, h ${recycler.height}, scroll ${recycler.computeVerticalScrollOffset()}")
    }

    private fun pick(type: BugFieldType, item: String) {
        // The dropdown opens a popup window, which the shadow application records as its latest
        // popup.
        field(type).findViewById<DropdownSpinner>(R.id.fieldSelector).performClick()
        AppHost.idle()
        val content: View = shadowOf(AppHost.app).latestPopupWindow.contentView
        // The popup's content is either the ListView itself or a view that contains one; the cast
        // fails the test otherwise.
        val list = (content as? ListView ?: BugsHost.find(content) { v -> v is ListView }) as ListView
        // Items are compared to the label with ==, so the adapter's items must be the label
        // strings; first throws when the label is missing.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == item }
        // performItemClick with a freshly built row view runs the list's item-click listener as a
        // tap would.
        list.performItemClick(list.adapter.getView(position, null, list), position, 0)
        AppHost.idle()
    }

    private fun type(type: BugFieldType, text: String) {
        val input = field(type).findViewById<EditText>(R.id.content)
        // Focusing before setText and clearing focus after imitate typing into the field and then
        // leaving it.
        input.requestFocus()
        input.setText(text)
        input.clearFocus()
    }

    /**
     * This member only takes a BugFieldType, so the error(String) call in field still resolves to
     * the standard library's error, which throws.
     */
    private fun error(type: BugFieldType): Boolean = field(type).findViewById<View>(R.id.errorTv).visibility == View.VISIBLE

    /** The new-bug form as the cycle's overview opens it, with feature and bug type chosen. */
    private fun openForm(bugType: String = "Functional") {
        form = AppHost.launch(BugSubmissionActivity.createIntent(AppHost.app, "101"))
        // Only the first row is present at first, so the wait is for exactly one item.
        assertTrue(AppHost.idleUntil { recycler.adapter != null && adapter.itemCount == 1 })
        // With animations the rows might still be changing when read.
        recycler.itemAnimator = null // rows rebind at once, as the test reads them right after
        pick(BUG_FIELD_FEATURE_ID, "Checkout")
        // Functional is the default bug type; after both picks the form shows its remaining rows.
        pick(BUG_FIELD_BUG_TYPE, bugType)
    }

    /**
     * setLength makes a file of exactly size bytes without writing content, so large test files
     * are cheap to create.
     */
    private fun file(name: String, size: Long): File =
        File(AppHost.app.cacheDir, name).apply { RandomAccessFile(this, "rw").use { it.setLength(size) } }

    /** Plays the document picker the attachment button opens, answering with [files]. */
    private fun attach(vararg files: File) {
        // the tester lets the app read the picked files
        shadowOf(AppHost.app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Clicking add in the attachments row should start a get-content picker for result.
        field(BUG_FIELD_ATTACHMENTS).findViewById<View>(R.id.addField).performClick()
        AppHost.idle()
        // Takes started-for-result intents until the get-content one, skipping others before it;
        // first throws if none was started.
        val picker = generateSequence { shadowOf(form).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_GET_CONTENT }
        // data holds the first file; for several files clipData lists them all, the first
        // included, as a multi-select picker returns them.
        val result = Intent().setData(Uri.fromFile(files.first()))
        if (files.size > 1) {
            // ClipData starts with files[0] and the rest are added after it, so four files give
            // four clip items.
            result.clipData = android.content.ClipData.newRawUri("", Uri.fromFile(files[0])).apply {
                files.drop(1).forEach { addItem(android.content.ClipData.Item(Uri.fromFile(it))) }
            }
        }
        // receiveResult delivers the answer to the form as if the picker had returned.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, result)
        AppHost.idle()
    }

    /**
     * The stub server's stored uploads; their count shows how many picked files reached it.
     */
    private fun uploads() = server.list("bug_attachments")

    @Test
    fun aSubmittedBugJoinsTheListWithItsAttachmentAndOpensItsReport() {
        openForm()
        type(BUG_FIELD_TITLE, "Coupon code is ignored at checkout")
        type(BUG_FIELD_URL, "https://shop.example/checkout")
        field(BUG_FIELD_SEVERITY).let { row ->
            BugsHost.find(row) { it is CheckBox && it.text == "High" }!!.performClick()
        }
        AppHost.idle()
        type(BUG_FIELD_EXPECTED_RESULT, "The total drops by 10%")
        type(BUG_FIELD_ACTUAL_RESULT, "The total stays the same")
        // The first step's text goes in directly; add then appends a second step row.
        field(BUG_FIELD_STEPS).findViewById<EditText>(R.id.stepDetails).setText("Enter code SAVE10")
        field(BUG_FIELD_STEPS).findViewById<View>(R.id.addField).performClick()
        AppHost.idle()
        // all collects every step input of the row in order, so index 1 is the newly added step.
        val steps = BugsHost.all(field(BUG_FIELD_STEPS)) { it.id == R.id.stepDetails }
        (steps[1] as EditText).setText("Tap Apply")
        val image = File(AppHost.app.cacheDir, "coupon.png")
        // A real 64 by 48 PNG is written so the viewer can decode it; its width is checked at the
        // end.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", image)
        attach(image)
        // The upload starts on attaching, before submitting; the test waits for its one record.
        assertTrue(AppHost.idleUntil { uploads().size == 1 })
        AppHost.settle()
        // The first browser button is chosen, which the sent bug must carry as device
        // configuration 701.
        field(BUG_FIELD_DEVICES).let { row ->
            BugsHost.all(row) { it.id == R.id.browserButton }.first().performClick()
        }
        AppHost.idle()

        field(BUG_FIELD_SUBMIT).findViewById<View>(R.id.submitBugBtn).performClick()
        // Submitting finishes the form, and the new bug is the last one in the server's list.
        assertTrue(AppHost.idleUntil { form.isFinishing })
        val bug = server.list("bugs").last()
        assertEquals("Coupon code is ignored at checkout", bug["title"])
        assertEquals("high", bug["severity"])
        assertEquals(listOf("Enter code SAVE10", "Tap Apply"), bug["steps"])
        // The bug's attachments refer to the uploaded record by its id.
        assertEquals(listOf(uploads().single()["id"]), (bug["attachments"] as List<*>).map { (it as Map<*, *>)["id"] })
        assertEquals("701", ((bug["devices"] as List<*>).single() as Map<*, *>)["device_configuration_id"])
        // After submitting, the form starts the report with the created bug in its parcelable
        // extra.
        val report = shadowOf(form).nextStartedActivity
        assertEquals(BugReportActivity::class.java.name, report.component!!.className)
        assertEquals(bug["id"], report.getParcelableExtra<io.test.android.data.model.BugReport>(BugReportActivity.KEY_BUG_DETAILS)!!.id)

        // the report's attachment opens in the media viewer, which shows the picture the server hands back
        val shown = AppHost.launch(report)
        assertTrue(AppHost.idleUntil { shown.findViewById<View>(R.id.mediaRoot) != null })
        shown.findViewById<View>(R.id.mediaRoot).performClick()
        val viewer = AppHost.launch(shadowOf(shown).nextStartedActivity)
        BugsHost.layOut(viewer.window.decorView)
        val picture = { BugsHost.find(viewer.window.decorView) { it.id == R.id.image }?.let { (it as android.widget.ImageView).drawable } }
        // Each poll also moves the main looper clock 250 ms, so delayed image loading can progress
        // before the drawable is checked.
        assertTrue(AppHost.idleUntil { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250)); picture() != null })
        assertEquals(64, (picture() as android.graphics.drawable.BitmapDrawable).bitmap.width)
    }

    @Test
    fun eachMissingRequiredFieldShowsItsErrorAndNothingIsSent() {
        openForm()
        // The bug count is taken before submitting; an equal count afterwards shows nothing was
        // sent.
        val before = server.list("bugs").size
        field(BUG_FIELD_SUBMIT).findViewById<View>(R.id.submitBugBtn).performClick()
        AppHost.idle()
        // Every listed row must show its error after an empty submit; the feature and bug type
        // rows are already filled by openForm.
        for (type in listOf(BUG_FIELD_TITLE, BUG_FIELD_URL, BUG_FIELD_SEVERITY, BUG_FIELD_EXPECTED_RESULT,
                BUG_FIELD_ACTUAL_RESULT, BUG_FIELD_STEPS, BUG_FIELD_ATTACHMENTS, BUG_FIELD_DEVICES)) {
            assertTrue("error on $type", error(type))
        }
        // a filled field loses its error on the next try, the others keep theirs
        type(BUG_FIELD_TITLE, "Only a title")
        field(BUG_FIELD_SUBMIT).findViewById<View>(R.id.submitBugBtn).performClick()
        AppHost.idle()
        assertFalse(error(BUG_FIELD_TITLE))
        assertTrue(error(BUG_FIELD_URL))
        assertEquals(before, server.list("bugs").size)
        // The form stays open while required fields are still empty.
        assertFalse(form.isFinishing)
    }

    @Test
    fun attachmentsStopAtFiveAndFilesOver25MbAreNotUploaded() {
        openForm()
        // 26214401 bytes is 25 × 1048576 + 1, one byte over 25 MiB, so this file must not be
        // uploaded.
        attach(file("huge.mp4", 26214401))
        // Real time passes before the check, so an upload running off the main thread would have
        // had time to reach the server.
        Thread.sleep(300)
        AppHost.idle()
        assertEquals(0, uploads().size)
        // The rejected file still counts as picked: 1 + 4 makes five picked, while only the four
        // small files are uploaded.
        attach(*(1..4).map { file("shot$it.png", 1024) }.toTypedArray())
        assertTrue(AppHost.idleUntil { uploads().size == 4 })
        // five picked: the picker no longer opens, the tester is told why
        field(BUG_FIELD_ATTACHMENTS).findViewById<View>(R.id.addField).performClick()
        AppHost.idle()
        // any drains the recorded intents and is false when no get-content picker was started.
        assertFalse(generateSequence { shadowOf(form).nextStartedActivityForResult }.any { it.intent.action == Intent.ACTION_GET_CONTENT })
        val snackbar = form.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        // The snackbar text is compared as a literal, not a resource.
        assertEquals("You can only select up to 5 attachments", snackbar.text.toString())
    }

    @Test
    fun leavingTheFormAsksFirst() {
        openForm()
        // Back on the form shows a confirmation instead of finishing; only its positive button
        // finishes the form.
        form.onBackPressed()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertFalse(form.isFinishing)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idle()
        assertTrue(form.isFinishing)
    }

    @Test
    fun editingFromTheReportUpdatesTheBugAndTheReport() {
        // Bug 301 belongs to the logged-in tester, so its edit button shows once the report has
        // loaded.
        val report = AppHost.launch(BugReportActivity.createIntent(AppHost.app, "101", "301"))
        assertTrue(AppHost.idleUntil {
            report.findViewById<View>(R.id.editBugBtn).visibility == View.VISIBLE &&
                report.findViewById<TextView>(R.id.report_title).text.isNotEmpty()
        })
        report.findViewById<View>(R.id.editBugBtn).performClick()
        // The edit form is started for result, so its result can be handed back to the report
        // below.
        val edit = generateSequence { shadowOf(report).nextStartedActivityForResult }
            .first { it.intent.component?.className == BugSubmissionActivity::class.java.name }
        form = AppHost.launch(edit.intent)
        // The edit form opens with all 11 rows at once, so no picks are needed.
        assertTrue("rows: ${recycler.adapter?.itemCount}", AppHost.idleUntil { recycler.adapter != null && adapter.itemCount == 11 })
        recycler.itemAnimator = null
        // In edit mode the toolbar shows the edit string instead of the new-bug title.
        assertEquals(form.getString(R.string.edit_bug), form.findViewById<TextView>(R.id.toolbarTitleTv).text.toString())
        assertEquals("Checkout button does nothing on the cart page", field(BUG_FIELD_TITLE).findViewById<EditText>(R.id.content).text.toString())
        type(BUG_FIELD_TITLE, "Checkout button does nothing for guests")
        field(BUG_FIELD_SUBMIT).findViewById<View>(R.id.submitBugBtn).performClick()
        assertTrue(AppHost.idleUntil { form.isFinishing })
        // The stored bug 301 itself changes its title rather than a new bug being added.
        assertEquals("Checkout button does nothing for guests", server.list("bugs").first { it["id"] == 301 }["title"])
        // the edited report comes back to the report screen, which shows it and hands it on when left
        shadowOf(report).receiveResult(edit.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        // The report shows the new title straight from the result it was handed.
        assertEquals("Checkout button does nothing for guests", report.findViewById<TextView>(R.id.report_title).text.toString())
        report.onBackPressed()
        // RESULT_OK on leaving tells the screen that opened the report that the bug changed.
        assertEquals(Activity.RESULT_OK, shadowOf(report).resultCode)
    }

    @Test
    fun similarBugsAndTheSessionExtensionOpenFromTheToolbar() {
        openForm()
        type(BUG_FIELD_TITLE, "Checkout total is wrong")
        form.findViewById<View>(R.id.similarBugs).performClick()
        val manager = (form as androidx.fragment.app.FragmentActivity).supportFragmentManager
        // The similar-bugs sheet is a fragment tagged similar_bugs_fragment; the poll waits until
        // its view exists.
        assertTrue(AppHost.idleUntil { manager.findFragmentByTag("similar_bugs_fragment")?.view != null })
        val sheet = manager.findFragmentByTag("similar_bugs_fragment")!!.requireView()
        // the cycle's two checkout bugs; the known bug is not offered
        assertEquals(2, sheet.findViewById<RecyclerView>(R.id.similarBugsList).adapter!!.itemCount)

        form.findViewById<View>(R.id.extendTestSession).performClick()
        // Only the adding of the fragment tagged test_session_fragment is checked, not its
        // content.
        assertTrue(AppHost.idleUntil { manager.findFragmentByTag("test_session_fragment") != null })
    }
}
