/*
 * Robolectric tests, run by HostRunner against a StubServer, walk a logged-in tester through
 * user-story testing and check both the screens and the server's recorded lists. Every test starts
 * from openCheckoutFeature, which needs, in order, the test's overview, unlocked access, a running
 * session and then the "Checkout" feature. startFreeStory must come next before AppHost.follow can
 * open the story screen. setUp gives each test a fresh server, login and bound pusher service, so
 * the tests share no state. The server lists read here are tester_read_confirmations,
 * user_story_executions, test_sessions and bug_attachments.
 */
package io.test.android.testcycle

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R
import io.test.android.common.BugsListBottomSheet
import io.test.android.submission.AttachmentsListContainer
import io.test.android.testcycles.UserStoryTestingDetailsActivity
import io.test.android.testcycles.feature.FeatureDetailsActivity
import io.test.android.testcycles.fragment.UserStoryExecutionFragment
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
import java.io.File

/** Lays out a list so its rows exist, then the row views in order. */
internal fun RecyclerView.rows(): List<View> {
    // The width is fixed at 720 and the height may grow up to 4000, so only rows that fit within
    // 4000 pixels are created and returned.
    measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
    // The list is laid out at the height it measured, so every measured row gets bounds.
    layout(0, 0, 720, measuredHeight)
    return (0 until childCount).map { getChildAt(it) }
}

/**
 * Depth-first, each view before its children; a group holding one TextView gives [group, text].
 */
internal fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

@RunWith(HostRunner::class)
class UserStoryTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // A new server per test, so lists such as user_story_executions start from the seed every
        // time.
        server = AppHost.startServer()
        logInTester(server)
        AppHost.bindPusherService()
    }

    @After
    fun tearDown() = AppHost.stop(server)

    /** From the accepted test's overview, with access unlocked and a session running, into feature 501, not yet read. */
    private fun openCheckoutFeature(): Activity {
        // Emptying the confirmations leaves feature 501 unread, so its read button shows and a
        // later read adds exactly one entry.
        server.list("tester_read_confirmations").clear()
        val details = openAcceptedTest()
        // This wait's result is not checked; unlockAccess runs either way.
        AppHost.idleUntil { details.visible(R.id.unlockAccessBtn) }
        unlockAccess(details)
        // check throws IllegalStateException, failing the test, if the start-session button never
        // shows.
        check(AppHost.idleUntil { details.visible(R.id.btn_start_session) })
        details.sessionDialog(R.id.btn_start_session, R.id.btn_start)
        // The extend button showing is taken as the sign that the session runs.
        check(AppHost.idleUntil { details.visible(R.id.btn_extend_session) })
        val features = details.findViewById<RecyclerView>(R.id.featuresRv)
        // first throws NoSuchElementException when no laid-out row holds a TextView reading
        // "Checkout".
        features.rows().first { row -> row.all().any { (it as? TextView)?.text == "Checkout" } }.performClick()
        // follow yields the started screen; the !! fails the test when nothing was started.
        val feature = AppHost.follow(details)!!
        assertTrue(feature is FeatureDetailsActivity)
        return feature
    }

    /** Starts the free story, answers NO and opens the feature's bug list to link one. */
    private fun openFailedStoryBugList(): FragmentActivity {
        val feature = openCheckoutFeature()
        startFreeStory(feature)
        val story = AppHost.follow(feature)!! as FragmentActivity
        assertTrue(AppHost.idleUntil { story.visible(R.id.actionNoBtn) })
        story.click(R.id.actionNoBtn)
        story.findViewById<View>(R.id.linkBugContainer).performClick()
        AppHost.idle()
        return story
    }

    /** Reads the feature, then starts its free story; returns once the story's screen is started. */
    private fun startFreeStory(feature: Activity) {
        // the tester reads once the feature and its stories have loaded
        AppHost.settle()
        feature.click(R.id.featureReadActionBtn)
        // storyRow throws while the row is not laid out yet, so runCatching turns that into false
        // and the wait goes on.
        AppHost.idleUntil { runCatching { storyRow(feature, "As a buyer I can pay with a credit card").findViewById<View>(R.id.storyActionBtn).isEnabled }.getOrDefault(false) }
        storyRow(feature, "As a buyer I can pay with a credit card").findViewById<View>(R.id.storyActionBtn).performClick()
        // Only the start is checked here; the caller opens the story screen with AppHost.follow.
        assertTrue(AppHost.idleUntil { shadowOf(feature).peekNextStartedActivity() != null })
    }

    private fun storyRow(feature: Activity, title: String): View {
        // The stories list is the first RecyclerView found depth-first under userStoriesView.
        val stories = feature.findViewById<View>(R.id.userStoriesView).all().filterIsInstance<RecyclerView>().first()
        return stories.rows().first { row -> row.all().any { (it as? TextView)?.text == title } }
    }

    @Test
    fun featureReadConfirmationAndStoriesThatCannotStartShowTheirInfo() {
        val feature = openCheckoutFeature()
        assertTrue(AppHost.idleUntil { feature.visible(R.id.featureReadActionBtn) })
        feature.click(R.id.featureReadActionBtn)
        assertTrue(AppHost.idleUntil { !feature.visible(R.id.featureReadActionBtn) })
        // single() holds only because openCheckoutFeature emptied the list before this one read.
        assertEquals("501", server.list("tester_read_confirmations").single()["test_feature_id"])

        val locked = storyRow(feature, "As a buyer I can pay by invoice")
        // A locked story has no visible action; its info icon explains why in a dialog.
        assertTrue(!locked.findViewById<View>(R.id.storyActionBtn).isShown)
        locked.findViewById<View>(R.id.infoIcon).performClick()
        val info = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(feature.getString(R.string.user_story_locked_dialog_message), info.findViewById<TextView>(android.R.id.message)!!.text)
        info.dismiss()
        val limited = storyRow(feature, "As a buyer I can use a voucher")
        // A limited story keeps its button, disabled, and shows the limited header instead.
        assertTrue(!limited.findViewById<View>(R.id.storyActionBtn).isEnabled)
        assertEquals(feature.getString(R.string.user_story_limited_info_header), limited.findViewById<TextView>(R.id.infoTitleTv).text)

        storyRow(feature, "As a buyer I can pay with a credit card").findViewById<View>(R.id.storyActionBtn).performClick()
        assertTrue(AppHost.idleUntil { shadowOf(feature).peekNextStartedActivity() != null })
        assertEquals(UserStoryTestingDetailsActivity::class.java.name, shadowOf(feature).peekNextStartedActivity().component!!.className)
        // Starting the free story creates exactly one execution, still pending.
        assertEquals("pending", server.list("user_story_executions").single()["status"])
    }

    @Test
    fun featureBugsSheetKeepsItsTitleWhenTheScreenIsRecreated() {
        // A controller of its own is built from the feature's intent so the screen can be
        // recreated below.
        val controller = Robolectric.buildActivity(FeatureDetailsActivity::class.java, openCheckoutFeature().intent).setup()
        AppHost.settle()
        controller.get().findViewById<View>(R.id.toolbarAction).performClick()
        AppHost.idle()
        // a rotation while the sheet shows: it comes back with the view model it had
        val feature = controller.recreate().get() as FragmentActivity
        AppHost.idle()
        // single() checks that the recreation left exactly one sheet, not a second copy.
        val sheet = feature.supportFragmentManager.fragments.filterIsInstance<BugsListBottomSheet>().single()
        assertEquals(feature.getString(R.string.label_submitted_bugs), sheet.requireView().findViewById<TextView>(R.id.itemsTitle).text)
        assertEquals(feature.getString(R.string.no_submitted_bugs), sheet.requireView().findViewById<TextView>(R.id.emptyStateTv).text)
    }

    @Test
    fun executionShowsAllMissingFieldsAtOnceThenSubmitsWithPickedFileBrowserAndTime() {
        val feature = openCheckoutFeature()
        startFreeStory(feature)
        // The intent is kept before follow consumes the start, so the same story can be relaunched
        // at the end.
        val storyIntent = shadowOf(feature).peekNextStartedActivity()
        val story = AppHost.follow(feature)!!
        assertTrue(AppHost.idleUntil { story.visible(R.id.actionYesBtn) })
        val fragment = (story as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<UserStoryExecutionFragment>().single()
        val answer = story.findViewById<View>(R.id.answerViewContainer)

        story.click(R.id.actionYesBtn)
        story.click(R.id.actionSubmitReportBtn)
        AppHost.idle()
        val errors = answer.all().filter { it.id == R.id.errorTv && it.isShown }
        // With nothing filled in after YES, submitting shows three errors at once and sends
        // nothing, so the status stays pending.
        assertEquals(3, errors.size)
        assertEquals("pending", server.list("user_story_executions").single()["status"])

        // how it was tested, a file from the picker, a browser, ten minutes
        answer.findViewById<View>(R.id.textContainer).all().filterIsInstance<EditText>().first().setText("Paid with the test card")
        // Storage permissions are granted first so the add button starts the file picker.
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        answer.findViewById<View>(R.id.attachments).all().first { it.id == R.id.addField }.performClick()
        AppHost.idle()
        val pick = shadowOf(story).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // 2048 bytes, 0 to 255 repeated eight times, since toByte wraps past 127.
        val file = File(AppHost.app.cacheDir, "receipt.png").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        shadowOf(story).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The upload reaches the server before the container lists it, so both are awaited.
        assertTrue(AppHost.idleUntil { server.list("bug_attachments").isNotEmpty() })
        val attachments = answer.findViewById<View>(R.id.attachments).all().filterIsInstance<AttachmentsListContainer>().single()
        assertTrue(AppHost.idleUntil { attachments.attachments.isNotEmpty() })
        val browsers = answer.findViewById<RecyclerView>(R.id.bugDevicesRv)
        browsers.rows().flatMap { it.all() }.first { it.id == R.id.browserButton }.performClick()
        // time spent stays within 0..60 minutes
        val counter = answer.findViewById<EditText>(R.id.counterValueTextView)
        counter.setText("75")
        // 75 is clamped to the 60-minute maximum.
        assertEquals("60", counter.text.toString())
        answer.findViewById<View>(R.id.plus).performClick()
        // plus at 60 stays at 60.
        assertEquals("60", counter.text.toString())
        counter.setText("0")
        answer.findViewById<View>(R.id.minus).performClick()
        // minus at 0 stays at 0, so ten plus taps from here give the 10 sent as execution_time.
        assertEquals("0", counter.text.toString())
        repeat(10) { answer.findViewById<View>(R.id.plus).performClick() }
        AppHost.idle()

        story.click(R.id.actionSubmitReportBtn)
        // The complete answer is accepted and the execution becomes passed.
        assertTrue(AppHost.idleUntil { server.list("user_story_executions").single()["status"] == "passed" })
        val execution = server.list("user_story_executions").single()
        assertEquals("Paid with the test card", execution["comment"])
        assertEquals(10, execution["execution_time"])
        assertEquals(1, (execution["attachment_ids"] as List<*>).size)
        assertTrue(AppHost.idleUntil { story.isFinishing })

        // opened again, the story shows its completed view and its info sheet
        val done = AppHost.launch(storyIntent) as FragmentActivity
        // Relaunched with the kept intent, the finished story shows its completed view rather than
        // the execution.
        assertTrue(AppHost.idleUntil { done.supportFragmentManager.fragments.any { it is io.test.android.testcycles.feature.userstory.CompletedUserStoryFragment } })
        done.click(R.id.infoBtn)
        AppHost.idle()
        assertTrue(done.supportFragmentManager.fragments.any { it is io.test.android.testcycles.feature.userstory.UserStoryInfoBottomSheetDialog })
    }

    @Test
    fun userStoryExtendsTheRunningSessionFromItsToolbar() {
        val feature = openCheckoutFeature()
        startFreeStory(feature)
        val story = AppHost.follow(feature)!! as FragmentActivity
        // Both the toolbar action and the answer buttons must be up before extending.
        assertTrue(AppHost.idleUntil { story.visible(R.id.extendTestSession) && story.visible(R.id.actionYesBtn) })
        story.click(R.id.extendTestSession)
        assertTrue(AppHost.idleUntil { story.supportFragmentManager.fragments.any { it is io.test.android.submission.TestSessionExtendBottomFragment } })
        val sheet = story.supportFragmentManager.fragments.first { it is io.test.android.submission.TestSessionExtendBottomFragment }
        // The sheet offers three lengths once loaded.
        assertTrue(AppHost.idleUntil { sheet.requireView().findViewById<RecyclerView>(R.id.timeLengthsRv).adapter?.itemCount == 3 })
        sheet.requireView().findViewById<RecyclerView>(R.id.timeLengthsRv).rows().first().performClick()
        // The first length extends the session; the server records length 3600.
        assertTrue(AppHost.idleUntil { server.list("test_sessions").single()["length"] == 3600 })
        assertTrue(AppHost.idleUntil { findText(story.findViewById(R.id.notification_container)) == story.getString(R.string.test_session_successful_extension_message) })

        // cancelling the story (confirmed in its dialog) leaves it free again
        (sheet as androidx.fragment.app.DialogFragment).dismiss()
        AppHost.idle()
        story.click(R.id.actionCancelBtn)
        AppHost.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Cancelling marks the single execution cancelled and closes the story.
        assertTrue(AppHost.idleUntil { server.list("user_story_executions").single()["status"] == "cancelled" })
        assertTrue(AppHost.idleUntil { story.isFinishing })
    }

    @Test
    fun failedStoryLinksABugOfItsFeature() {
        val story = openFailedStoryBugList()
        val bugs = story.findViewById<RecyclerView>(R.id.bugsRc)
        // The feature has two bugs to choose from.
        assertTrue(AppHost.idleUntil { (bugs?.adapter?.itemCount ?: 0) == 2 })
        // The bug is picked by its title, then its radio button is tapped.
        bugs.rows().first { row -> row.all().any { (it as? TextView)?.text == "Checkout button does nothing on the cart page" } }
            .findViewById<View>(R.id.radioButton).performClick()
        story.click(R.id.linkBugButton)
        assertTrue(AppHost.idleUntil { story.visible(R.id.linkedBugName) })
        // The linked bug's title replaces the link prompt.
        assertEquals("Checkout button does nothing on the cart page", story.textOf(R.id.linkedBugName))
    }

    @Test
    fun theBugListGivesBackTheStoryToolbarAndClosesOnASubmittedBug() {
        val story = openFailedStoryBugList()
        // The submitBug action belongs to the bug list's toolbar.
        assertTrue(story.visible(R.id.submitBug))

        // back from the bug list: the story's own toolbar again
        story.onBackPressed()
        AppHost.idle()
        assertFalse(story.visible(R.id.submitBug))
        // Back restores the story's toolbar with its extend action.
        assertTrue(story.visible(R.id.extendTestSession))

        // a bug submitted from the list brings the tester back to the story
        story.findViewById<View>(R.id.linkBugContainer).performClick()
        AppHost.idle()
        story.click(R.id.submitBug)
        val form = shadowOf(story).nextStartedActivityForResult
        // An OK result from the bug form closes the list and shows the link container again.
        shadowOf(story).receiveResult(form.intent, Activity.RESULT_OK, Intent())
        AppHost.idle()
        assertTrue(story.visible(R.id.linkBugContainer))
        assertFalse(story.visible(R.id.bugsRc))
    }
}
