/*
 * Runs a form screen that either submits a new bug for a test cycle or edits an existing one, with
 * the mode set by the intent extras read in initUI. The view model's feature list builds the
 * adapter, and the adapter reports edits, attachment taps and submit taps back through the
 * listener methods here. Those methods forward the data to the view model, and its LiveData
 * results drive validation errors, the final navigation and the test-session prompts. bugsAdapter
 * is lateinit and is only assigned when testFeaturesData emits, so every path that touches it
 * depends on that emission having happened. Similar-bug and session handling react only when a new
 * bug is being created.
 */
package io.test.android.submission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.widget.EditText
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.ImageEngine
import io.test.android.R
import io.test.android.displayNotification
import io.test.android.api.upload.UploadFileData
import io.test.android.base.BaseActivity
import io.test.android.common.BugsListBottomSheet
import io.test.android.data.model.BugField
import io.test.android.data.model.BugFieldType
import io.test.android.data.model.BugFieldType.BUG_FIELD_ATTACHMENTS
import io.test.android.data.model.BugFieldType.BUG_FIELD_FEATURE_ID
import io.test.android.data.model.BugFieldType.BUG_FIELD_STEPS
import io.test.android.data.model.BugReport
import io.test.android.data.model.Option
import io.test.android.testcycles.BugReportActivity
import io.test.android.util.DateTimeHelper
import io.test.android.util.DialogUtils
import io.test.android.util.extension.hideKeyboard
import kotlinx.android.synthetic.main.activity_bug_submission.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.UUID

class BugSubmissionActivity : BaseActivity<BugSubmissionViewModel>(BugSubmissionViewModel::class),
  BugSubmissionAdapter.BugFieldStateChangeListener {

  companion object {
    private const val KEY_TEST_CYCLE_ID = "KEY_TEST_CYCLE_ID"
    private const val KEY_BUG_DETAILS = "KEY_BUG_DETAILS"
    private const val KEY_UPDATE_ATTRIBUTES = "KEY_UPDATE_ATTRIBUTES"
    private const val KEY_FLAG_OPENED_FROM_USER_STORY = "KEY_FLAG_OPENED_FROM_USER_STORY"
    private const val TAG_SIMILAR_BUGS = "similar_bugs_fragment"
    private const val TAG_TEST_SESSION = "test_session_fragment"
    private const val REQUEST_CODE_MEDIA_CHOOSER = 101
    private const val MAX_ATTACHMENT_COUNT = 5

    /**
     * The bug and the permitted attribute list are written only when bugDetails is non-null, so
     * updateAttributes is dropped when no bug is passed.
     */
    fun createIntent(
      context: Context,
      testCycleId: String,
      bugDetails: BugReport? = null,
      updateAttributes: List<String> = listOf(),
      openedFromUserStoryDetails: Boolean = false
    ): Intent {
      return Intent(context, BugSubmissionActivity::class.java).apply {
        putExtra(KEY_TEST_CYCLE_ID, testCycleId)
        putExtra(KEY_FLAG_OPENED_FROM_USER_STORY, openedFromUserStoryDetails)
        bugDetails?.let {
          putExtra(KEY_BUG_DETAILS, it)
          putStringArrayListExtra(KEY_UPDATE_ATTRIBUTES, ArrayList(updateAttributes))
        }
      }
    }
  }

  override val layoutId: Int = R.layout.activity_bug_submission
  /**
   * The parameters are read when the lazy delegate is first accessed; testCycleId is lateinit, so
   * any access before initUI assigns it throws.
   */
  override val viewModel by viewModel<BugSubmissionViewModel> { parametersOf(testCycleId, editingBug) }

  /**
   * Cached from testSessionIntervals so that showSessionExtension can pass it to the fragment
   * later.
   */
  private var sessionIntervals = listOf<Option>()
  private var bugDetails: BugReport? = null
  private lateinit var testCycleId: String
  private lateinit var bugsAdapter: BugSubmissionAdapter
  private var editingBug = false
  /**
   * Latching setter: once true, later assignments are ignored, so the similar-bugs notification
   * shows at most once per activity instance.
   */
  private var similarBubNotificationShown = false
    set(value) {
      if (!field) {
        field = value
      }
    }
  /**
   * Set by the extend tap and consumed in showSessionExtension, so an activeTestSession emission
   * opens the extension sheet only after a tap.
   */
  private var extendSessionClicked = false
  /**
   * True while the indefinite time-out warning is on screen, so it is not stacked and so it can be
   * removed when the warning condition clears.
   */
  private var sessionTimeOutNotificationShowing = false
  /**
   * Stays empty unless a bug was passed in createIntent.
   */
  private var permittedFields = listOf<String>()
  /**
   * Latches like similarBubNotificationShown, so the expired dialog can appear only once.
   */
  private var sessionExpired = false
    set(value) {
      if (!field) {
        field = value
      }
    }
  /**
   * Latches to true after the first steps edit and is pushed to the adapter on every field update.
   */
  private var stepFieldChanged = false
    set(value) {
      if (!field) {
        field = value
      }
    }

  override fun initUI(savedInstanceState: Bundle?) {
    // Becomes an empty string if the extra is missing.
    testCycleId = intent.getStringExtra(KEY_TEST_CYCLE_ID).orEmpty()
    permittedFields = intent.getStringArrayListExtra(KEY_UPDATE_ATTRIBUTES) ?: listOf()
    bugDetails = intent.getParcelableExtra(KEY_BUG_DETAILS)
    // Edit mode needs a bug with an id; a bug passed without an id is treated as a new submission.
    editingBug = bugDetails?.id != null

    toolbarBack.setOnClickListener {
      onBackPressed()
    }

    toolbarTitleTv.run {
      text = if (editingBug) getString(R.string.edit_bug) else getString(R.string.submit_bug)
    }

    similarBugs.run {
      isVisible = !editingBug
    }

    extendTestSession.run {
      isVisible = !editingBug
    }

    // With no details entered, the sheet opens with an empty list instead of querying.
    similarBugs.setOnClickListener {
      val bugDetails = bugsAdapter.getBugDetails()
      if (bugDetails != null && bugDetails.isNotEmpty()) {
        viewModel.getSimilarBugs(testCycleId, bugDetails, true)
      } else {
        showSimilarBugs(listOf())
      }
    }

    // The flag must be set before the request so the activeTestSession observer knows the tap
    // asked for the sheet.
    extendTestSession.setOnClickListener {
      extendSessionClicked = true
      viewModel.getActiveTestSession()
      viewModel.trackExtendTestSessionTap()
    }
  }

  override fun subscribeToViewModel(viewModel: BugSubmissionViewModel) {
    // Each emission creates a fresh adapter and replaces the previous one. In edit mode it is
    // filled from the passed bug; otherwise the form starts with only the required feature picker.
    viewModel.testFeaturesData.observe(this, Observer { featureList ->
      bugsAdapter = BugSubmissionAdapter(
        context = this,
        features = featureList,
        permittedFields = permittedFields,
        bugFieldStateChangeListener = this
      )
      bugSubmissionForm.layoutManager = LinearLayoutManager(this)
      bugSubmissionForm.adapter = bugsAdapter
      if (editingBug) {
        bugDetails?.let { bugsAdapter.initItems(it) }
      } else {
        bugsAdapter.setItems(
          listOf(
            BugField(
              null,
              label = getString(R.string.select_feature),
              hint = getString(BUG_FIELD_FEATURE_ID.hintId),
              required = true,
              bugFieldType = BUG_FIELD_FEATURE_ID,
              updateAllowed = true
            )
          )
        )
      }
    })

    viewModel.uploadProgressData.observe(this, Observer { uploadProgressData ->
      bugsAdapter.updateAttachmentProgress(uploadProgressData)
    })

    // displayErrors returns the index of the first field in error, and a negative value when there
    // is none.
    viewModel.bugDetailsValidator.observe(this, Observer { fieldList ->
      val firstFieldWithErrorIndex = bugsAdapter.displayErrors(fieldList)
      if (firstFieldWithErrorIndex >= 0) {
        bugSubmissionForm.smoothScrollToPosition(firstFieldWithErrorIndex)
      }
    })

    // A new bug not opened from a user story goes on to the report screen. Otherwise the saved bug
    // is returned to the caller under the same key. Both paths close this screen.
    viewModel.submittedBugData.observe(this, Observer { bugReport ->
      if (editingBug.not() && intent.getBooleanExtra(KEY_FLAG_OPENED_FROM_USER_STORY, false).not()) {
        startActivity(
          BugReportActivity
            .createIntent(this, testCycleId, bugReport)
        )
      } else {
        setResult(RESULT_OK, Intent().apply {
          putExtra(KEY_BUG_DETAILS, bugReport)
        })
      }
      bugSubmissionToolbar.hideKeyboard()
      finish()
    })

    viewModel.showSimilarBugsBadge.observe(this, Observer { show ->
      if (editingBug.not()) {
        similarBugsBadge.isVisible = show
        if (show) showSimilarBugsNotification()
      }
    })

    viewModel.similarBugs.observe(this, Observer { bugs ->
      if (editingBug.not()) {
        showSimilarBugs(bugs)
      }
    })

    viewModel.testSessionIntervals.observe(this, Observer {
      sessionIntervals = it
    })

    viewModel.activeTestSession.observe(this, Observer {
      if (editingBug.not()) {
        // timeLeft is in seconds and falls back to 0 when there is no session or no end time. For
        // example, an end 90 s away with length 3600 gives 0 < 90 < 3600, which offers an
        // extension. A timeLeft of 0 shows the expired dialog even without a tap.
        val timeLeft = it?.endsAt?.let { endsAt -> DateTimeHelper.timeLeftMillis(endsAt) / 1000 } ?: 0L
        val testSessionLength = it?.length ?: 0
        val sessionInProgress = it != null &&
          it.testCycleId == testCycleId &&
          timeLeft > 0 &&
          timeLeft < testSessionLength
        if (sessionInProgress) showSessionExtension(sessionIntervals) else showSessionExpiredDialog()
      }
    })

    // A finished session ends the form through the dialog; otherwise the badge and the warning
    // follow shouldWarn.
    viewModel.sessionRemainingTime.observe(this, Observer {
      if (editingBug.not()) {
        if (it.isFinished) {
          showSessionExpiredDialog()
        } else {
          testSessionBadge.isVisible = it.shouldWarn
          showSessionTimeOutNotification(it.shouldWarn)
        }
      }
    })

    viewModel.sessionExtended.observe(this, Observer {
      if (editingBug.not()) {
        // The flag is cleared so that a later warning can be shown again.
        sessionTimeOutNotificationShowing = false
        showSessionExtensionNotification()
      }
    })

    viewModel.loading.observe(this, Observer {
      loadingIndicator.isVisible = it
    })
  }

  /**
   * The rect from getGlobalVisibleRect and rawX/rawY are both in screen coordinates, so the hit
   * test works whatever the view hierarchy is. The event is always passed on, so the tap still
   * reaches its target.
   */
  override fun dispatchTouchEvent(event: MotionEvent): Boolean {
    // Clear focus on click outside of EditText
    if (event.action == MotionEvent.ACTION_DOWN) {
      val v = currentFocus
      if (v is EditText) {
        val outRect = Rect()
        v.getGlobalVisibleRect(outRect)
        if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
          v.clearFocus()
          v.hideKeyboard()
        }
      }
    }
    return super.dispatchTouchEvent(event)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    if (requestCode == REQUEST_CODE_MEDIA_CHOOSER && resultCode == RESULT_OK) {
      // Each chosen path gets a random id, and the same list goes to both the adapter and the view
      // model so both refer to a file by that id. The rows are added before the upload starts.
      val localFilePaths = Matisse.obtainPathResult(data)
      val uploadFileDataList = localFilePaths.map {
        UploadFileData(
          id = UUID.randomUUID().toString(),
          filePath = it
        )
      }
      bugsAdapter.addAttachments(uploadFileDataList)
      viewModel.uploadSelectedFiles(uploadFileDataList)
    }
  }

  override fun onItemValueUpdated(bugFieldType: BugFieldType, value: Any?, shouldNotify: Boolean) {
    // Only attachment changes reach the view model, and a steps edit only latches the flag; every
    // field type is then stored in the adapter.
    when (bugFieldType) {
      BUG_FIELD_ATTACHMENTS -> viewModel.updateAttachments(value)
      BUG_FIELD_STEPS -> stepFieldChanged = true
      else -> {
      }
    }
    bugsAdapter.setStepFieldChanged(stepFieldChanged)
    bugsAdapter.updateItemValue(bugFieldType, value, shouldNotify)
  }

  override fun onAddAttachmentClick(currentItemCount: Int) {
    // With 3 attachments present, up to 2 more can be picked; with 5, maxSelectable is 0 and only
    // the snackbar shows.
    val maxSelectable = MAX_ATTACHMENT_COUNT - currentItemCount

    if (maxSelectable <= 0) {
      createSnackBarWithMessage(message = "You can only select up to 5 attachments").show()
    } else {
      // The picker opens only from onGranted; a denial leaves the form unchanged.
      Permissions.check(
        this,
        arrayOf(
          Manifest.permission.READ_EXTERNAL_STORAGE,
          Manifest.permission.WRITE_EXTERNAL_STORAGE
        ),
        null,
        null,
        object : PermissionHandler() {
          override fun onGranted() {
            Matisse.from(this@BugSubmissionActivity)
              .choose(MimeType.ofAll(), false)
              .countable(true)
              .maxSelectable(maxSelectable)
              .gridExpectedSize(300)
              .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
              .thumbnailScale(0.85f)
              .imageEngine(object : ImageEngine {
                // Thumbnails load as static bitmaps cropped to a resize-by-resize square; GIF
                // thumbnails below do the same, so they do not animate.
                override fun loadThumbnail(
                  context: Context,
                  resize: Int,
                  placeholder: Drawable?,
                  imageView: ImageView,
                  uri: Uri
                ) {
                  Glide.with(context)
                    .asBitmap()
                    .load(uri)
                    .apply(RequestOptions().override(resize, resize).placeholder(placeholder).centerCrop())
                    .into(imageView)
                }

                override fun loadGifThumbnail(
                  context: Context,
                  resize: Int,
                  placeholder: Drawable?,
                  imageView: ImageView,
                  uri: Uri
                ) {
                  Glide.with(context)
                    .asBitmap()
                    .load(uri)
                    .apply(RequestOptions().override(resize, resize).placeholder(placeholder).centerCrop())
                    .into(imageView)
                }

                override fun loadImage(
                  context: Context,
                  resizeX: Int,
                  resizeY: Int,
                  imageView: ImageView,
                  uri: Uri
                ) {
                  Glide.with(context)
                    .load(uri)
                    .apply(RequestOptions().override(resizeX, resizeY).fitCenter())
                    .into(imageView)
                }

                override fun loadGifImage(
                  context: Context,
                  resizeX: Int,
                  resizeY: Int,
                  imageView: ImageView,
                  uri: Uri
                ) {
                  // Only the full-size GIF view loads with asGif, which matches supportAnimatedGif
                  // returning true.
                  Glide.with(context)
                    .asGif()
                    .load(uri)
                    .apply(RequestOptions().override(resizeX, resizeY).fitCenter())
                    .into(imageView)
                }

                override fun supportAnimatedGif(): Boolean = true
              })
              .forResult(REQUEST_CODE_MEDIA_CHOOSER)
          }
        }
      )
    }
  }

  /**
   * Unlike the button handler, this one does nothing when there are no details and passes false as
   * the third argument.
   */
  override fun refreshSimilarBugs() {
    val bugDetails = bugsAdapter.getBugDetails()
    if (bugDetails != null && bugDetails.isNotEmpty()) {
      viewModel.getSimilarBugs(testCycleId, bugDetails, false)
    }
  }

  override fun onSubmitBugClick() {
    // Old errors are cleared first so that only the new validation result is shown. A null result
    // from getBugDetails sends nothing.
    bugsAdapter.clearAllErrors()

    val bugDetails = bugsAdapter.getBugDetails()

    if (bugDetails != null) {
      // The fields come from the selected bug type and are empty when none is selected.
      val availableFields = bugsAdapter.getSelectedBugType()?.fields.orEmpty()
      if (editingBug) {
        // The original bug's id is sent as a string; only new submissions are tracked.
        viewModel.updateBug(
          bugId = this.bugDetails?.id?.toString().orEmpty(),
          bugDetails = bugDetails,
          fields = availableFields
        )
      } else {
        viewModel.submitNewBug(bugDetails, availableFields)
        viewModel.trackSubmitBugButtonTap()
      }
    }
  }

  override fun onBackPressed() {
    // Back never leaves directly; the screen closes only through the dialog's leave action.
    DialogUtils.showDialog(
      context = this,
      titleId = if (editingBug) {
        R.string.title_leave_bug_editing_dialog
      } else {
        R.string.title_leave_bug_submission_dialog
      },
      messageId = if (editingBug) {
        R.string.message_leave_bug_editing_dialog
      } else {
        R.string.message_leave_bug_submission_dialog
      },
      positiveActionId = R.string.button_leave,
      showNegativeAction = true,
      positiveAction = {
        bugSubmissionToolbar.hideKeyboard()
        finish()
      }
    )
  }

  private fun showSimilarBugs(similarBugs: List<BugReport>) {
    BugsListBottomSheet.createInstance(
      bugs = similarBugs,
      testCycleId = testCycleId,
      sourceLocation = BugsListBottomSheet.SourceLocation.SIMILAR_BUGS
    ).show(supportFragmentManager, TAG_SIMILAR_BUGS)
  }

  private fun showSessionExtension(timeIntervals: List<Option>) {
    // Resetting the flag means one tap opens at most one sheet.
    if (extendSessionClicked) {
      extendSessionClicked = false
      TestSessionFragment.createInstance(timeIntervals)
        .show(supportFragmentManager, TAG_TEST_SESSION)
    }
  }

  private fun showSimilarBugsNotification() {
    if (similarBubNotificationShown.not()) {
      // Shown for 10000 ms, and then never again because of the latched flag.
      notificationContainer.displayNotification(
        R.string.there_are_similar_bugs,
        R.drawable.ic_hand_drawn_arrow_up,
        duration = 10000
      )

      similarBubNotificationShown = true
    }
  }

  private fun showSessionExtensionNotification() {
    notificationContainer.displayNotification(
      R.string.test_session_successful_extension_message,
      bgColor = R.color.Green
    )
  }

  private fun showSessionTimeOutNotification(show: Boolean) {
    if (show) {
      if (sessionTimeOutNotificationShowing.not()) {
        // The dismiss action resets the flag so that a later warning can appear again.
        notificationContainer.displayNotification(
          R.string.test_session_running_out_warning,
          duration = Snackbar.LENGTH_INDEFINITE,
          dismissAction = { sessionTimeOutNotificationShowing = false }
        )

        sessionTimeOutNotificationShowing = true
      }
    } else {
      if (sessionTimeOutNotificationShowing) {
        // removeAllViews clears everything in the container, not just the warning.
        notificationContainer.removeAllViews()
        sessionTimeOutNotificationShowing = false
      }
    }
  }

  private fun showSessionExpiredDialog() {
    // The latch allows only one dialog, even when both the session observers report expiry.
    if (sessionExpired.not()) {
      sessionExpired = true

      DialogUtils.showDialog(
        context = this,
        titleId = R.string.session_expired,
        messageId = R.string.session_expiration_message,
        positiveAction = {
          bugSubmissionToolbar.hideKeyboard()
          finish()
        }
      )
    }
  }
}
