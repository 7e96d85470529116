/*
 * Shows a single bug report from a test cycle and lets the user edit it, delete it and comment on
 * it. The report comes either as a parcelled BugReport in the launch intent or is loaded by id
 * through the view model. Either way, permissions and comments are always requested by id. The
 * view model's LiveData drives the screen: permissions decide which buttons appear and whether
 * comments can be written, and a non-negative deleted id closes the screen with RESULT_OK. Edits
 * come back through onActivityResult and set bugUpdated, so onBackPressed can hand the new report
 * to the caller. Device and detail information open in dialogs, and each displayed report logs an
 * analytics event.
 */
package io.test.android.testcycles

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import io.test.android.R
import io.test.android.UserPreferences
import io.test.android.api.response.BugPermission
import io.test.android.base.BaseActivity
import io.test.android.data.model.BugReport
import io.test.android.data.model.BugReportAttachment
import io.test.android.data.model.MediaPreviewData
import io.test.android.getBugTypeIcon
import io.test.android.getSeverityIcon
import io.test.android.submission.BugSubmissionActivity
import io.test.android.testcycles.adapter.ReportedDevicesAdapter
import io.test.android.testcycles.adapter.StepsAdapter
import io.test.android.testcycles.viewmodel.BugReportViewModel
import io.test.android.ui.CommentView
import io.test.android.ui.MediaCarouselView
import io.test.android.ui.MediaDetailsActivity
import io.test.android.ui.MessageView
import io.test.android.util.DateTimeHelper
import io.test.android.util.DialogUtils
import io.test.android.util.extension.getDrawableWithName
import io.test.android.util.extension.hideKeyboard
import org.koin.android.ext.android.inject

class BugReportActivity : BaseActivity<BugReportViewModel>(BugReportViewModel::class) {

    companion object {
        /**
         * The two request codes let onActivityResult tell a finished edit apart from a return from
         * the attachment viewer.
         */
        private const val REQUEST_CODE_UPDATE_BUG = 100
        private const val REQUEST_CODE_OPEN_ATTACHMENT_DETAILS = 1000
        private const val KEY_TEST_CYCLE_ID = "KEY_TEST_CYCLE_ID"
        /**
         * Used both for reading the incoming bug id as a String and for returning the deleted
         * bug's id, which is the numeric value from deletedBug.
         */
        const val KEY_BUG_ID = "KEY_BUG_ID"
        /**
         * Carries a parcelled BugReport in three places: the launch intent, the edit screen's
         * result and this activity's own back result.
         */
        const val KEY_BUG_DETAILS = "KEY_BUG_DETAILS"

        /**
         * Launches with only an id, so initUI has to fetch the report through the view model.
         */
        fun createIntent(context: Context, testCycleId: String, bugId: String) =
            Intent(context, BugReportActivity::class.java).apply {
                putExtra(KEY_TEST_CYCLE_ID, testCycleId)
                putExtra(KEY_BUG_ID, bugId)
            }

        /**
         * Launches with a complete report, so initUI skips fetching it but still loads permissions
         * and comments.
         */
        fun createIntent(context: Context, testCycleId: String, bugDetails: BugReport) =
            Intent(context, BugReportActivity::class.java).apply {
                putExtra(KEY_TEST_CYCLE_ID, testCycleId)
                putExtra(KEY_BUG_DETAILS, bugDetails)
            }
    }

    private val firebaseAnalytics: FirebaseAnalytics by inject()
    private val userPreferences: UserPreferences by inject()

    /**
     * Stays null until the permissions LiveData first delivers, and while null, displayEditBug
     * hides both edit and delete.
     */
    private var bugPermissions: BugPermission? = null
    private var bugDetails: BugReport? = null
    /**
     * Set only after an edit returns a report, and read by onBackPressed to decide whether to
     * return a result.
     */
    private var bugUpdated = false
    /**
     * Both ids fall back to an empty string when the intent extras are missing.
     */
    var testCycleId: String = ""
    var bugId: String = ""

    override val layoutId: Int
        get() = R.layout.activity_bug_report

    override fun initUI(savedInstanceState: Bundle?) {
        findViewById<AppCompatImageButton>(R.id.button_back).setOnClickListener {
            onBackPressed()
        }
        testCycleId = intent.extras?.getString(KEY_TEST_CYCLE_ID) ?: ""
        bugDetails = intent.extras?.getParcelable(KEY_BUG_DETAILS)
        // A parcelled report wins over an id, and its bugId becomes its numeric id as a string, or
        // an empty string when that id is null.
        if (bugDetails != null) {
            bugId = bugDetails?.id?.toString() ?: ""
            displayBugReport(bugDetails)
        } else {
            bugId = intent.extras?.getString(KEY_BUG_ID) ?: ""
            viewModel.getBugReport(bugId)
        }
        // These requests run on both branches, so they depend on bugId already being set above.
        viewModel.getBugPermissions(bugId)
        viewModel.getCommentsList(bugId)

        // The deletion is handed to the confirmation dialog as its action, and its outcome arrives
        // later through the deletedBug observer.
        findViewById<AppCompatButton>(R.id.deleteBugBtn).setOnClickListener {
            DialogUtils.showDialog(
                this,
                R.string.delete_bug_dialog_title,
                R.string.delete_bug_dialog_message,
                R.string.action_delete,
                true,
            ) {
                viewModel.deleteBug(testCycleId, bugId)
            }
        }
        // bugDetails can still be null here if the fetched report has not arrived yet, and update
        // attributes default to an empty list when permissions are unknown.
        findViewById<AppCompatButton>(R.id.editBugBtn).setOnClickListener {
            startActivityForResult(
                BugSubmissionActivity.createIntent(
                    this,
                    testCycleId,
                    bugDetails,
                    bugPermissions?.updateAttributes ?: listOf()
                ),
                REQUEST_CODE_UPDATE_BUG
            )
        }
        // After a message is sent, the comment section closes and the edit/delete row is restored,
        // since it was hidden while writing.
        findViewById<CommentView>(R.id.commentView).findViewById<MessageView>(R.id.newCommentContainer).commentMessage { message ->
            viewModel.addNewComment(testCycleId, bugId, message)
            findViewById<CommentView>(R.id.commentView).hideCommentSection()
            displayEditBug()
        }
        // When leaveComment is true, the edit/delete row is hidden and the scroll view moves to
        // the bottom of the content so the comment input is in view. When it is false, the
        // keyboard closes and the buttons return according to permissions.
        findViewById<CommentView>(R.id.commentView).setCommentActionListener(object : CommentView.CommentActionListener {
            override fun onCommentAction(leaveComment: Boolean) {
                if (leaveComment) {
                    findViewById<LinearLayout>(R.id.editDeleteContainer).visibility = View.GONE
                    findViewById<NestedScrollView>(R.id.contentScrollView).smoothScrollTo(0, findViewById<LinearLayout>(R.id.contentLayout).bottom)
                    return
                }
                findViewById<CommentView>(R.id.commentView).hideKeyboard()
                displayEditBug()
            }

        })
    }

    override fun subscribeToViewModel(viewModel: BugReportViewModel) = with(viewModel) {
        // The field is updated before display so that later edit and back actions use the fetched
        // report.
        bugReport.observe(this@BugReportActivity, {
            bugDetails = it
            displayBugReport(bugDetails)
        })

        deletedBug.observe(this@BugReportActivity, {
            // Negative values are ignored, so only a real deleted id finishes the screen.
            if (it >= 0) {
                val intent = Intent()
                intent.putExtra(KEY_BUG_ID, it)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
        // Comment writing is enabled only when canComment is exactly true. This observer can make
        // the comment view visible but never hides it.
        bugPermissions.observe(this@BugReportActivity, {
            this@BugReportActivity.bugPermissions = it
            displayEditBug()
            val canComment = this@BugReportActivity.bugPermissions?.canComment == true
            findViewById<CommentView>(R.id.commentView).canWriteComment(canComment)
            if (canComment) {
                findViewById<CommentView>(R.id.commentView).visibility = View.VISIBLE
            }
        })
        // Content and progress bar are mutually exclusive: while loading is true, the content is
        // gone and the spinner shows.
        loading.observe(this@BugReportActivity, {
            findViewById<LinearLayout>(R.id.contentLayout).visibility = if (it) View.GONE else View.VISIBLE
            findViewById<ProgressBar>(R.id.progress).visibility = if (it) View.VISIBLE else View.GONE
        })
        // An empty list leaves the comment view as it was, so a view made visible by permissions
        // stays visible.
        commentList.observe(this@BugReportActivity, {
            if (it.isNotEmpty()) {
                findViewById<CommentView>(R.id.commentView).visibility = View.VISIBLE
                findViewById<CommentView>(R.id.commentView).showComments(it)
            }
        })
        // Any newly added comment triggers a full reload of the list rather than an append.
        newComment.observe(this@BugReportActivity, {
            viewModel.getCommentsList(bugId)
        })
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // A result only counts if it is RESULT_OK and carries one of the two request codes.
        // Anything else goes to the superclass.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_UPDATE_BUG) {
            // bugUpdated becomes true only when the edit screen actually returned a report.
            bugDetails = data?.getParcelableExtra(KEY_BUG_DETAILS)
            bugDetails?.let {
                bugUpdated = true
                displayBugReport(bugDetails)
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_ATTACHMENT_DETAILS) {
            // A missing extra gives position 0, and mediaPosition is null only when no result
            // intent came back at all.
            val mediaPosition = data?.getIntExtra("key_media_item_position", 0)
            if (mediaPosition != null) {
                findViewById<MediaCarouselView>(R.id.mediaCarouselView)?.selectViewPagerItem(mediaPosition)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // A result is set only after a successful edit. Otherwise the caller gets whatever result,
        // if any, was set earlier.
        if (bugUpdated) {
            val intent = Intent()
            intent.putExtra(KEY_BUG_DETAILS, bugDetails)
            setResult(RESULT_OK, intent)
        }
        findViewById<AppCompatImageButton>(R.id.button_back).hideKeyboard()
        super.onBackPressed()
    }

    /**
     * Applies the current permissions to the edit/delete row. For example, canDelete true and
     * canUpdate false shows Delete, hides Edit and keeps the container visible. With null
     * permissions, all three are gone.
     */
    private fun displayEditBug() {
        val canDelete = bugPermissions?.canDelete == true
        val canEdit = bugPermissions?.canUpdate == true
        findViewById<AppCompatButton>(R.id.deleteBugBtn).visibility =
            if (canDelete) View.VISIBLE else View.GONE
        findViewById<AppCompatButton>(R.id.editBugBtn).visibility =
            if (canEdit) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.editDeleteContainer).visibility = if (canDelete || canEdit) View.VISIBLE else View.GONE
    }

    /**
     * A null report leaves the screen untouched, and any non-null report refills every field.
     */
    private fun displayBugReport(bugReport: BugReport?) {
        if (bugReport != null) {
            findViewById<AppCompatTextView>(R.id.toolbarTitleTv).text = bugReport.title
            findViewById<ImageView>(R.id.info_button).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.devices_button).visibility = View.VISIBLE
            findViewById<TextView>(R.id.report_title).text = bugReport.title
            val severityIcon = getSeverityIcon(bugReport.severity)
            // The severity pair supplies a colour string as its second value, which
            // Color.parseColor turns into a tint, and a name as its first value, which is loaded
            // as the drawable "ic_<first>".
            findViewById<ImageView>(R.id.icon)?.imageTintList = ColorStateList.valueOf(Color.parseColor(severityIcon.second))
            findViewById<ImageView>(R.id.icon)?.setImageDrawable(getDrawableWithName("ic_${severityIcon.first}"))
            displayAttachments(bugReport.attachments)
            findViewById<TextView>(R.id.url).text = bugReport.location
            // Reports whose type key is "suggestion" show the usability block instead of
            // actual/expected/steps, and their text falls back to expectedResult when suggestion
            // is null or blank.
            if (bugReport.bugType?.key == "suggestion") {
                findViewById<LinearLayout>(R.id.standard_fields).visibility = View.GONE
                findViewById<LinearLayout>(R.id.usability_fields).visibility = View.VISIBLE
                findViewById<TextView>(R.id.suggestion).text = if (bugReport.suggestion.isNullOrBlank()) bugReport.expectedResult else bugReport.suggestion
            } else {
                findViewById<LinearLayout>(R.id.standard_fields).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.usability_fields).visibility = View.GONE
                findViewById<TextView>(R.id.actual).text = bugReport.actualResult
                findViewById<TextView>(R.id.expected).text = bugReport.expectedResult
                // A new adapter and layout manager are attached on every display, replacing the
                // previous steps list.
                val stepsAdapter = StepsAdapter(bugReport.steps)
                findViewById<RecyclerView>(R.id.rc_steps).adapter = stepsAdapter
                findViewById<RecyclerView>(R.id.rc_steps).layoutManager = LinearLayoutManager(this)
            }
            // The listeners are rebound each time so the dialogs show the most recently displayed
            // report.
            findViewById<ImageView>(R.id.devices_button).setOnClickListener {
                displayDevices(bugReport)
            }
            findViewById<ImageView>(R.id.info_button).setOnClickListener {
                displayDetails(bugReport)
            }
            // Runs on every display, including after an edit. Missing test or bug ids are logged
            // as empty strings.
            logEvent(bugReport.test?.id ?: "", bugReport.id?.toString() ?: "")
        }
    }

    private fun displayAttachments(attachments: List<BugReportAttachment>?) {
        // Null attachments leave the carousel as it was, while an empty list is passed on.
        attachments ?: return
        // Null url or file type become empty strings, and thumbnail urls pass through unchanged.
        val attachmentsList = attachments.mapTo(arrayListOf()) {
            MediaPreviewData(
                url = it.url ?: "",
                fileType = it.fileType ?: "",
                thumbnailUrls = it.thumbnailUrls
            )
        }
        findViewById<MediaCarouselView>(R.id.mediaCarouselView)?.setData(
            supportFragmentManager,
            attachmentsList,
        )
        // The same list goes to the detail screen, whose returned position is then selected in the
        // carousel by onActivityResult.
        handleAttachmentClick(attachmentsList)
    }

    private fun handleAttachmentClick(data: ArrayList<MediaPreviewData>) {
        findViewById<MediaCarouselView>(R.id.mediaCarouselView)?.setOnMediaClick { mediaPosition ->
            startActivityForResult(
                MediaDetailsActivity.createIntent(
                    this,
                    mediaPosition,
                    data
                ),
                REQUEST_CODE_OPEN_ATTACHMENT_DETAILS
            )
        }
    }

    /**
     * The dialog always lists report.devices. The reproducible and not-reproducible lists, and
     * their titles, are filled and shown only when their lists are non-empty.
     */
    private fun displayDevices(report: BugReport) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_reported_devices)

        val recyclerView = dialog.findViewById(R.id.rv_devices) as RecyclerView
        val adapter = ReportedDevicesAdapter()
        report.devices?.let { adapter.setData(it) }
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)

        if (report.positiveReproductionDevices?.isNotEmpty() == true) {
            val positiveReproducibilityRecyclerView = dialog.findViewById(R.id.reproducible_devices) as RecyclerView
            val positiveReproducibilityAdapter = ReportedDevicesAdapter()
            positiveReproducibilityAdapter.setData(report.positiveReproductionDevices!!)
            positiveReproducibilityRecyclerView.adapter = positiveReproducibilityAdapter
            positiveReproducibilityRecyclerView.layoutManager = LinearLayoutManager(this)
            dialog.findViewById<AppCompatTextView>(R.id.title_positive).visibility = View.VISIBLE
        }

        if (report.negativeReproductionDevices?.isNotEmpty() == true) {
            val negativeReproducibilityRecyclerView = dialog.findViewById(R.id.not_reproducible_devices) as RecyclerView
            val negativeReproducibilityAdapter = ReportedDevicesAdapter()
            negativeReproducibilityAdapter.setData(report.negativeReproductionDevices!!)
            negativeReproducibilityRecyclerView.adapter = negativeReproducibilityAdapter
            negativeReproducibilityRecyclerView.layoutManager = LinearLayoutManager(this)
            dialog.findViewById<AppCompatTextView>(R.id.title_negative).visibility = View.VISIBLE
        }

        // The size is set after show, making the dialog full width and only as tall as its
        // content.
        dialog.show()
        val window = dialog.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    private fun displayDetails(report: BugReport) {

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_bug_details)

        dialog.findViewById<AppCompatTextView>(R.id.status).text = report.status?.name
        val bugTypeTv = dialog.findViewById<AppCompatTextView>(R.id.type)
        val bugTypeImage = dialog.findViewById<ImageView>(R.id.bug_type_icon)
        bugTypeTv.text = report.bugType?.name
        // The icon here is looked up by the bug type's name, whereas displayBugReport checks the
        // type's key.
        val bugTypeIcon = getBugTypeIcon(report.bugType?.name)
        bugTypeImage.imageTintList = ColorStateList.valueOf(Color.parseColor(bugTypeIcon.second))
        bugTypeImage.setImageDrawable(getDrawableWithName("ic_${bugTypeIcon.first}"))

        val severityTv = dialog.findViewById<AppCompatTextView>(R.id.severity)
        val severityImage = dialog.findViewById<ImageView>(R.id.severity_icon)
        severityTv.text = report.severity?.capitalize()
        val severityIcon = getSeverityIcon(report.severity)
        severityImage.imageTintList = ColorStateList.valueOf(Color.parseColor(severityIcon.second))
        severityImage.setImageDrawable(getDrawableWithName("ic_${severityIcon.first}"))

        dialog.findViewById<AppCompatTextView>(R.id.bug_id).text = "#${report.id}"
        dialog.findViewById<AppCompatTextView>(R.id.test_id).text = report.test?.id
        // createdAt is converted to milliseconds and then shown as the time passed since creation.
        dialog.findViewById<AppCompatTextView>(R.id.created).text = DateTimeHelper.calculateTimePassedWithMonths(
            DateTimeHelper.toTimeMillis(report.createdAt),
            this@BugReportActivity
        )
        dialog.findViewById<AppCompatTextView>(R.id.feature).text = report.feature?.title
        dialog.findViewById<AppCompatTextView>(R.id.tester).text = report.author?.name

        dialog.show()
        val window = dialog.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Sends a "bug_accessed" event with the test id, the stored user id as tester_id, and the bug
     * id.
     */
    private fun logEvent(
        testId: String,
        bugId: String,
    ) {
        val params = Bundle().apply {
            putString("test_id", testId)
            putString("tester_id", userPreferences.getUserID())
            putString("bug_id", bugId)
        }
        firebaseAnalytics.logEvent("bug_accessed", params)
    }
}
