/*
 * Shows one bug fix confirmation task and lets the tester start it, cancel it and file its report.
 * The invitation id and bug title come in through the launch intent. The view model loads the
 * confirmation and later sends execution changes, active-task info, remaining-time ticks, upload
 * progress and the report result. Each of these either replaces or patches the shared
 * confirmationData snapshot before the matching display routine redraws from it. The report form
 * (verdict buttons, devices, comment, attachments) is shown only while the running execution is in
 * the RUNNING state. A non-empty report result closes the screen with RESULT_OK.
 */
package io.test.android.confirmations

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.ImageEngine
import io.test.android.R
import io.test.android.api.request.BugFixExecutionReport
import io.test.android.api.upload.UploadFileData
import io.test.android.base.ActiveTaskActivity
import io.test.android.data.Constants
import io.test.android.data.model.ActiveTaskType
import io.test.android.data.model.BugFixConfirmationData
import io.test.android.data.model.BugFixConfirmationStatus
import io.test.android.data.model.BugTaskInfoData
import io.test.android.data.model.MediaPreviewData
import io.test.android.data.model.RemainingTime
import io.test.android.databinding.ActivityBugFixConfirmationDetailsBinding
import io.test.android.displayNotification
import io.test.android.reproductions.BugReproductionDetailsActivity
import io.test.android.submission.AttachmentsListContainer
import io.test.android.testcycles.InvitationDetailsActivity
import io.test.android.testcycles.adapter.StepsAdapter
import io.test.android.ui.InvitationAccessType
import io.test.android.ui.InvitationAccessView
import io.test.android.ui.MediaDetailsActivity
import io.test.android.ui.adapter.DeviceBrowserAdapter
import io.test.android.ui.dialogs.BugConfirmationDetailBottomSheetDialog
import io.test.android.ui.dialogs.SelectedDevicesBottomSheetDialog
import io.test.android.util.WebUtils
import io.test.android.util.extension.copyTextToClipBoard
import io.test.android.util.extension.getDrawableWithName
import io.test.android.util.extension.showIf
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.UUID

/**
 * Also receives attachment-list, device-selection and access-view callbacks, so the child views
 * report back to this activity rather than to their own listeners.
 */
class BugFixConfirmationDetailsActivity : ActiveTaskActivity<BugFixConfirmationViewModel>(
    BugFixConfirmationViewModel::class
), AttachmentsListContainer.AttachmentItemActionListener, DeviceBrowserAdapter.BrowserSelectionListener,
    InvitationAccessView.AccessActionListener {
    /**
     * Latest snapshot that every display routine reads. It stays null until the first
     * bugFixConfirmation emission, and copy-based updates made before then leave it null.
     */
    private var confirmationData: BugFixConfirmationData? = null
    /**
     * Filled in only when the viewModel delegate below resolves its parameters, so it reads as
     * empty until the view model has been accessed once.
     */
    private var invitationId: String = ""
    /**
     * Owns the device list and the current selection that submit reads through
     * getSelectedDevice().
     */
    private val deviceAdapter = DeviceBrowserAdapter(this)

    override val binding: ActivityBugFixConfirmationDetailsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBugFixConfirmationDetailsBinding.inflate(layoutInflater)
    }

    /**
     * Reads the invitation id from the intent as a side effect and passes it to the view model as
     * its constructor parameter; a missing extra becomes an empty string.
     */
    override val viewModel: BugFixConfirmationViewModel by viewModel {
        invitationId = intent.getStringExtra(KEY_INVITATION_ID) ?: ""
        parametersOf(invitationId)
    }

    /**
     * Wires the toolbar, access view and action buttons, then asks for the confirmation details;
     * the rendering itself happens later in the observers.
     */
    override fun initUI(savedInstanceState: Bundle?) {
        binding.toolbar.toolbarTitleTv.text = intent.getStringExtra(KEY_BUG_TITLE) ?: ""
        binding.toolbar.toolbarBack.setOnClickListener { onBackPressed() }
        binding.toolbar.devicesButton.setOnClickListener {
            // Taps are tracked only once non-empty data has loaded, but the sheet is still
            // attempted either way.
            if (confirmationData?.isNotEmpty() == true) viewModel.trackDeviceButtonTap()
            displayDevices()
        }
        binding.toolbar.infoButton.setOnClickListener {
            if (confirmationData?.isNotEmpty() == true) viewModel.trackInfoButtonTap()
            displayDetails()
        }
        // Patches the active task into the current snapshot only when both exist; a null emission
        // sets the snapshot itself to null.
        activeTaskData.observe(this) { data ->
            confirmationData = data?.let { confirmationData?.copy(activeTaskData = it) }
            displayActiveTaskCard()
        }
        // The receiver viewModel is evaluated before its argument, so the lazy delegate has
        // already stored invitationId by the time the argument is read.
        viewModel.getBugFixConfirmationDetails(invitationId, false)

        binding.accessView.setAccessActionListener(this)

        // Does nothing until the confirmation has loaded, because the id comes from the snapshot.
        binding.actionStartConfirmationBtn.setOnClickListener {
            confirmationData?.id?.let { viewModel.acceptBugFixConfirmation(it) }
        }
        binding.actionCancelBtn.setOnClickListener {
            // Cancelling needs a running execution; without one the tap is ignored.
            confirmationData?.runningExecution?.id?.let { viewModel.cancelBugFixConfirmation(it) }
        }
        binding.actionSubmitReportBtn.setOnClickListener {
            // Errors from the previous attempt are cleared first, so only the checks that fail now
            // are marked.
            clearAllErrors()

            // The three verdict buttons act as one radio group through isSelected (see
            // displayConfirmationDetails). No selection gives an empty status, which fails
            // validation.
            val status = when {
                binding.canConfirmBugFixView.actionYesBtn.isSelected -> "pass"
                binding.canConfirmBugFixView.actionNoBtn.isSelected -> "fail"
                binding.canConfirmBugFixView.actionCanNotTestBtn.isSelected -> "block"
                else -> ""
            }
            // Null here means no device is selected, and that blocks submission.
            val devices = deviceAdapter.getSelectedDevice()
            val attachments = binding.attachmentsView.fieldsContainer.getAttachments()
            val comment = binding.commentView.inputField.text
            // A comment is optional only when bugTypeInternal is true; otherwise it must hold
            // non-whitespace text.
            val isBugComment = confirmationData?.bugTypeInternal ?: false
            val isValid = isBugComment || comment.isNotBlank()

            // All four inputs must pass: a verdict, a device, at least one attachment and a valid
            // comment. A missing running execution sends an empty execution id.
            if (status.isNotEmpty() && devices != null && attachments.isNotEmpty() && isValid) {
                val executionReport = BugFixExecutionReport(status, comment, devices, attachments)
                viewModel.submitBugFixExecutionReport(
                    confirmationData?.runningExecution?.id ?: "", executionReport
                )
            } else {
                // Each failing check overwrites this target, so the scroll lands on the last
                // failure in check order. A missing verdict therefore wins over every other error.
                var viewToScrollTo: View? = null

                if (attachments.isEmpty()) {
                    binding.attachmentsView.fieldsContainer.toggleError(true)
                    viewToScrollTo = binding.attachmentsView.root
                }
                if (devices == null) {
                    binding.deviceSelectorView.errorTv.visibility = View.VISIBLE
                    viewToScrollTo = binding.deviceSelectorView.root
                }
                if (!isValid) {
                    binding.commentView.inputField.toggleError(true)
                    viewToScrollTo = binding.commentView.root
                }
                if (status.isEmpty()) {
                    binding.canConfirmBugFixView.errorTv.visibility = View.VISIBLE
                    viewToScrollTo = binding.canConfirmBugFixView.root
                }
                // The offset is the target's screen Y minus the content layout's screen Y. For
                // example, a target at 1400 px and the layout at 200 px gives a scroll to 1200.
                // The scroll is posted so it runs after the error views just made visible have
                // been laid out.
                if (viewToScrollTo != null) {
                    val array1 = IntArray(2)
                    val array2 = IntArray(2)
                    viewToScrollTo.getLocationOnScreen(array1)
                    binding.contentLayout.getLocationOnScreen(array2)
                    binding.contentScrollView.post {
                        binding.contentScrollView.smoothScrollTo(0, array1[1] - array2[1])
                    }
                }
            }
        }
    }

    /**
     * Connects every view-model stream to its display routine; each handler changes
     * confirmationData first and then redraws the part it affects.
     */
    override fun subscribeToViewModel(viewModel: BugFixConfirmationViewModel) {
        viewModel.loading.observe(this) { binding.loadingIndicator.isVisible = it }
        // Each remaining-time tick started by startActiveTaskProgress redraws the progress card.
        viewModel.confirmationRemainingTime.observe(this, this::displayCardWithProgress)
        // A full load replaces the snapshot, reveals the content and rebuilds the active-task card
        // and all detail sections.
        viewModel.bugFixConfirmation.observe(this) { data ->
            binding.contentLayout.visibility = View.VISIBLE
            confirmationData = data
            displayActiveTaskCard()
            displayConfirmationDetails()
        }
        // Start or cancel results replace only runningExecution, so the form visibility follows
        // the new state and the matching notification is shown.
        viewModel.bugFixConfirmationExecution.observe(this) { data ->
            confirmationData = confirmationData?.copy(runningExecution = data)
            displayConfirmationState()
            showConfirmationChangedNotification(BugFixConfirmationStatus.findStatus(data.status))
        }
        // Requests the active task; its result arrives through the activeTaskData observer
        // registered next and is merged into the snapshot.
        viewModel.getActiveTask()
        viewModel.activeTaskData.observe(this) { data ->
            confirmationData = confirmationData?.copy(activeTaskData = data)
            displayActiveTaskCard()
        }
        viewModel.uploadProgressData.observe(this) {
            binding.attachmentsView.fieldsContainer.updateItems(it)
        }
        // An empty result is ignored; any non-empty result means the report was accepted and
        // closes the screen with RESULT_OK.
        viewModel.bugFixConfirmationReport.observe(this) {
            if (it.isNotEmpty()) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Leaving by back or the toolbar always reports RESULT_CANCELED, so only a submitted report
     * returns RESULT_OK.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Handles two kinds of results: files chosen in the Matisse picker, and the carousel position
     * returned from the media details screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            // Files picked through Matisse
            requestCode == Constants.REQUEST_CODE_MEDIA_CHOOSER && resultCode == Activity.RESULT_OK -> {
                // Each picked path gets a fresh random UUID, which lets the container track that
                // item while its upload progress comes in.
                val selectedUris = Matisse.obtainPathResult(data).map { filePath ->
                    UploadFileData(UUID.randomUUID().toString(), filePath)
                }

                if (selectedUris.isNotEmpty()) {
                    // Items are shown at once and uploaded in parallel; adding any file also
                    // clears the missing-attachment error.
                    binding.attachmentsView.fieldsContainer.addItems(selectedUris.toMutableList())
                    viewModel.uploadSelectedFiles(selectedUris)
                    binding.attachmentsView.fieldsContainer.toggleError(false)
                }
            }
            requestCode == REQUEST_CODE_OPEN_MEDIA_DETAILS && resultCode == Activity.RESULT_OK -> {
                // When the extra is absent the carousel goes to the first item, position 0.
                data?.getIntExtra("key_media_item_position", 0)?.let {
                    binding.mediaCarouselView.selectViewPagerItem(it)
                }
            }
        }
    }

    /**
     * The picker quota is what remains of the attachment limit. For example, if
     * MAX_ATTACHMENT_COUNT is 5 and 3 files are attached, 2 more may be picked; at the limit or
     * above it only a snackbar is shown.
     */
    override fun onAddAttachmentClick(items: List<UploadFileData>) {
        val selectableItemCount = Constants.MAX_ATTACHMENT_COUNT - items.size

        when {
            selectableItemCount <= 0 -> createSnackBarWithMessage(
                message = "You can only select up to 5 attachments"
            ).show()
            else -> Permissions.check(
                this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                null,
                null,
                object : PermissionHandler() {
                    // The picker opens only after both storage permissions are granted, and it is
                    // capped at the remaining quota so the total cannot exceed the limit.
                    override fun onGranted() {
                        Matisse.from(this@BugFixConfirmationDetailsActivity)
                            .choose(MimeType.ofAll(), false)
                            .countable(true)
                            .maxSelectable(selectableItemCount)
                            .gridExpectedSize(300)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .thumbnailScale(0.85f)
                            // Glide-backed loading of the picker's previews
                            .imageEngine(object : ImageEngine {
                                // Grid thumbnails are decoded as static bitmaps into a
                                // resize-by-resize square with center crop.
                                override fun loadThumbnail(
                                    context: Context, resize: Int, placeholder: Drawable?, imageView: ImageView, uri: Uri
                                ) {
                                    Glide.with(context).asBitmap().load(uri)
                                        .apply(RequestOptions().override(resize, resize).placeholder(placeholder).centerCrop())
                                        .into(imageView)
                                }

                                override fun loadGifThumbnail(
                                    context: Context, resize: Int, placeholder: Drawable?, imageView: ImageView, uri: Uri
                                ) {
                                    // GIF thumbnails reuse the static thumbnail path, so the grid
                                    // never animates.
                                    loadThumbnail(context, resize, placeholder, imageView, uri)
                                }

                                override fun loadImage(
                                    context: Context, resizeX: Int, resizeY: Int, imageView: ImageView, uri: Uri
                                ) {
                                    // Full previews fit inside the requested box without cropping.
                                    Glide.with(context).load(uri)
                                        .apply(RequestOptions().override(resizeX, resizeY).fitCenter())
                                        .into(imageView)
                                }

                                override fun loadGifImage(
                                    context: Context, resizeX: Int, resizeY: Int, imageView: ImageView, uri: Uri
                                ) {
                                    // Full GIF previews load as animated GIFs, in line with
                                    // supportAnimatedGif returning true.
                                    Glide.with(context).asGif().load(uri)
                                        .apply(RequestOptions().override(resizeX, resizeY))
                                        .into(imageView)
                                }

                                override fun supportAnimatedGif(): Boolean = true
                            })
                            .forResult(Constants.REQUEST_CODE_MEDIA_CHOOSER)
                    }
                })
        }
    }

    /**
     * Selecting any device clears the missing-device error right away, without waiting for the
     * next submit.
     */
    override fun onDeviceItemSelected() {
        binding.deviceSelectorView.errorTv.visibility = View.GONE
    }

    /**
     * Keeps the view model's attachment list and the container's displayed list in step whenever
     * the container reports a change.
     */
    override fun onItemsUpdated(items: List<UploadFileData>, shouldNotify: Boolean) {
        viewModel.updateAttachments(items)
        binding.attachmentsView.fieldsContainer.setItems(items.toMutableList())
    }

    /**
     * Copies the text to the clipboard and confirms it with the given message.
     */
    override fun onDataCopyAction(dataToCopy: String, @StringRes messageToDisplay: Int) {
        copyTextToClipBoard(dataToCopy)
        showTextCopyMessage(messageToDisplay)
    }

    /**
     * Chooses between no card, a progress card and a plain card. With no active task, meaning a
     * null type or blank id, the card is hidden and the bottom actions are shown.
     */
    private fun displayActiveTaskCard() {
        confirmationData?.let {
            if (it.activeTaskData.taskType == null || it.activeTaskData.taskId.isBlank()) {
                binding.activeTaskCard.visibility = View.GONE
                binding.bottomActionContainer.visibility = View.VISIBLE
                return
            }
            // Both variants are hidden first so that only the one chosen below can show.
            binding.taskWithProgress.root.visibility = View.GONE
            binding.taskWithoutProgress.root.visibility = View.GONE

            // The active task is this same confirmation only when it is one of the two bug fix
            // confirmation types and its id equals this confirmation's id.
            if ((
                    (it.activeTaskData.taskType == ActiveTaskType.INTERNAL_BUG_FIX_CONFIRMATION ||
                        it.activeTaskData.taskType == ActiveTaskType.EXTERNAL_BUG_FIX_CONFIRMATION)
                        &&
                        it.activeTaskData.taskId == it.id
                    )
            ) {
                // Starts the countdown in the view model. The card itself appears through
                // confirmationRemainingTime ticks, in displayCardWithProgress.
                viewModel.startActiveTaskProgress(it.activeTaskData.timeLeft, it.activeTaskData.totalLength)
            } else displayCardWithoutProgress()

            binding.activeTaskCard.visibility = View.VISIBLE
        }
    }

    /**
     * The card is only ever revealed here, once progress is above zero, and is never hidden here;
     * hiding happens in displayActiveTaskCard.
     */
    private fun displayCardWithProgress(it: RemainingTime) {
        binding.taskWithProgress.remainingTimeTv.text = it.formattedTime
        binding.taskWithProgress.taskProgressBar.progress = it.progress
        if (!binding.taskWithProgress.root.isVisible) {
            binding.taskWithProgress.root.isVisible = it.progress > 0
        }
    }

    /**
     * Shown when a different task is active. The text and button depend on whether the app
     * supports that task type or it runs in the web app.
     */
    private fun displayCardWithoutProgress() {
        confirmationData?.let {
            if (it.activeTaskData.isTaskTypeSupported()) {
                binding.taskWithoutProgress.taskStatusTv.setText(R.string.bfc_message_other_active_task_running)
                binding.taskWithoutProgress.taskActionBtn.setText(R.string.action_return_to_active_task)
            } else {
                binding.taskWithoutProgress.taskStatusTv.setText(R.string.bfc_message_active_task_running_in_web_app)
                binding.taskWithoutProgress.taskActionBtn.setText(R.string.action_go_to_web)
            }

            // The listener captures the snapshot as it is now, so it acts on the task known when
            // the card was drawn.
            binding.taskWithoutProgress.taskActionBtn.setOnClickListener { _ ->
                when (it.activeTaskData.taskType) {
                    ActiveTaskType.INTERNAL_BUG_FIX_CONFIRMATION,
                    ActiveTaskType.EXTERNAL_BUG_FIX_CONFIRMATION -> {
                        // Another bug fix confirmation opens in a new instance of this screen, and
                        // this one finishes so the two are not stacked.
                        startActivity(
                            createIntent(this@BugFixConfirmationDetailsActivity, it.activeTaskData.taskId, it.activeTaskData.title)
                        )
                        finish()
                    }
                    ActiveTaskType.ACCEPTED_TEST_INVITATION -> {
                        startActivity(
                            InvitationDetailsActivity.createIntent(this, it.activeTaskData.taskId, it.activeTaskData.testCycleId)
                        )
                    }
                    else -> {
                        // Unsupported task types send the user to the web app in an external
                        // browser.
                        WebUtils.openExternalBrowser(this, getString(R.string.go_to_web_link))
                    }
                }
            }
            binding.taskWithoutProgress.root.visibility = View.VISIBLE
        }
    }

    /**
     * Redraws every detail section from the snapshot, then applies the execution-dependent
     * visibility through displayConfirmationState.
     */
    private fun displayConfirmationDetails() {
        confirmationData?.let {
            displayAttachments(it.attachments)
            binding.bugTitleView.itemIconView.setImageDrawable(getDrawableWithName(it.iconName))
            // Internal bug sections are shown only when the internal bug is non-empty; their text
            // is still assigned either way.
            it.bug.let { bug ->
                val isValidInternalBug = bug.isNotEmpty()
                if (isValidInternalBug) binding.bugTitleView.itemTitleTv.text = bug.title

                binding.bugDescriptionView.bugFieldTitleTv.setText(R.string.label_bug_description)
                binding.bugDescriptionView.bugFieldDetailsTv.text = bug.actualResult
                binding.bugDescriptionView.root.apply {
                    visibility = if (isValidInternalBug) View.VISIBLE else View.GONE
                }

                binding.bugOldUrlView.urlTitleTv.setText(R.string.label_old_bug_url)
                binding.bugOldUrlView.bugUrlTv.text = bug.url
                binding.bugOldUrlView.root.apply {
                    visibility = if (isValidInternalBug) View.VISIBLE else View.GONE
                }

                binding.bugStepsView.stepsTitleTv.setText(R.string.label_steps_to_reproduce_the_bug)
                binding.bugStepsView.bugStepsRv.adapter = StepsAdapter(bug.steps)
                binding.bugStepsView.bugStepsRv.layoutManager = LinearLayoutManager(this)
                binding.bugStepsView.root.apply {
                    visibility = if (isValidInternalBug) View.VISIBLE else View.GONE
                }

                binding.expectedResultsView.bugFieldTitleTv.setText(R.string.label_expected_result)
                binding.expectedResultsView.bugFieldDetailsTv.text = bug.expectedResult
                binding.expectedResultsView.root.apply {
                    visibility = if (isValidInternalBug) View.VISIBLE else View.GONE
                }

                binding.bugNewUrlView.urlTitleTv.setText(R.string.label_new_url)
                // The new URL comes from the customer environment, not from the bug, but it shares
                // the internal-bug visibility rule.
                binding.bugNewUrlView.bugUrlTv.text = it.customerEnv.url
                binding.bugNewUrlView.root.apply {
                    visibility = if (isValidInternalBug) View.VISIBLE else View.GONE
                }
            }

            // Runs after the internal block, so when both bugs are non-empty the external title is
            // the one shown.
            it.externalBug.let { externalBug ->
                val isValidExternalBug = externalBug.isNotEmpty()
                if (isValidExternalBug) binding.bugTitleView.itemTitleTv.text = externalBug.title

                binding.externalBugDescriptionView.bugFieldTitleTv.setText(R.string.label_bug_description)
                // The external description is HTML and is rendered in a WebView; the transparent
                // background lets it blend with the card.
                binding.externalBugDescriptionView.bugFieldDetailsWebView.loadData(
                    externalBug.description, "text/html", "UTF-8"
                )
                binding.externalBugDescriptionView.bugFieldDetailsWebView.setBackgroundColor(Color.TRANSPARENT)
                binding.externalBugDescriptionView.root.apply {
                    visibility = if (isValidExternalBug) View.VISIBLE else View.GONE
                }
            }

            binding.furtherInstructionsView.bugFieldTitleTv.setText(it.furtherInstructionsTitle)
            binding.furtherInstructionsView.bugFieldDetailsTv.text = it.furtherInstructions
            binding.furtherInstructionsView.root.apply {
                // Further instructions show only when they contain non-whitespace text.
                visibility = if (it.furtherInstructions.isNotBlank()) View.VISIBLE else View.GONE
            }

            // Picking a verdict clears its error and deselects the other two, so at most one is
            // selected when submit reads them.
            binding.canConfirmBugFixView.actionYesBtn.setOnClickListener {
                binding.canConfirmBugFixView.errorTv.isVisible = false
                binding.canConfirmBugFixView.actionYesBtn.isSelected = true
                binding.canConfirmBugFixView.actionNoBtn.isSelected = false
                binding.canConfirmBugFixView.actionCanNotTestBtn.isSelected = false
            }
            binding.canConfirmBugFixView.actionNoBtn.setOnClickListener {
                binding.canConfirmBugFixView.errorTv.isVisible = false
                binding.canConfirmBugFixView.actionNoBtn.isSelected = true
                binding.canConfirmBugFixView.actionYesBtn.isSelected = false
                binding.canConfirmBugFixView.actionCanNotTestBtn.isSelected = false
            }
            binding.canConfirmBugFixView.actionCanNotTestBtn.setOnClickListener {
                binding.canConfirmBugFixView.errorTv.isVisible = false
                binding.canConfirmBugFixView.actionCanNotTestBtn.isSelected = true
                binding.canConfirmBugFixView.actionYesBtn.isSelected = false
                binding.canConfirmBugFixView.actionNoBtn.isSelected = false
            }

            binding.commentView.bugInputFieldTitleTv.setText(it.commentTitle)
            binding.commentView.inputField.setHint(R.string.hint_bug_fix_confirmation_comment)
            binding.commentView.inputField.minHeight = resources.getDimensionPixelSize(R.dimen.bug_field_input_min_height)

            // Routes add, update and copy callbacks from the attachment list back to this
            // activity.
            binding.attachmentsView.fieldsContainer.setItemActionListener(this)

            //Setup Devices List
            binding.deviceSelectorView.bugDevicesRv.let { container ->
                container.layoutManager = LinearLayoutManager(this@BugFixConfirmationDetailsActivity)
                // The shared adapter is attached again on each load; setDevices replaces its list
                // with the loaded devices.
                container.adapter = deviceAdapter
                deviceAdapter.setDevices(it.devices)
            }
            displayConfirmationState()
        }
    }

    /**
     * Resets all four validation markers used by submit.
     */
    private fun clearAllErrors() {
        binding.canConfirmBugFixView.errorTv.visibility = View.GONE
        binding.deviceSelectorView.errorTv.visibility = View.GONE
        binding.commentView.inputField.toggleError(false)
        binding.attachmentsView.fieldsContainer.toggleError(false)
    }

    /**
     * RUNNING is the only state that shows the form. Any other state, or no execution at all,
     * hides it and shows the bottom actions, but only when no task is active.
     */
    private fun displayConfirmationState() {
        confirmationData?.let { data ->
            val executionStatus = data.runningExecution?.getState()
            val isRunning = executionStatus == BugFixConfirmationStatus.RUNNING

            // Running or an active task keeps the start button area hidden.
            binding.bottomActionContainer.showIf(!isRunning && data.activeTaskData.taskType == null)
            binding.accessView.displayDetails(
                InvitationAccessType.BUG_FIX_CONFIRMATION,
                confirmationData?.customerEnv,
                isRunning
            )
            // The verdict, comment, attachments, devices, submit and cancel controls share the
            // single running flag.
            binding.canConfirmBugFixView.root.showIf(isRunning)
            binding.commentView.root.showIf(isRunning)
            binding.attachmentsView.root.showIf(isRunning)
            binding.deviceSelectorView.root.showIf(isRunning)
            binding.actionSubmitReportBtn.showIf(isRunning)
            binding.actionCancelBtn.showIf(isRunning)
        }
    }

    /**
     * Used for clipboard confirmations, with the shared green notification style.
     */
    private fun showTextCopyMessage(@StringRes messageId: Int) {
        // The copy confirmation stays for MESSAGE_DURATION ms.
        binding.notificationContainer.displayNotification(messageId, bgColor = R.color.Green, duration = Constants.MESSAGE_DURATION)
    }

    /**
     * Click handlers are set only when there is something to show; an empty list just hides the
     * carousel.
     */
    private fun displayAttachments(attachments: List<MediaPreviewData>) {
        if (attachments.isNotEmpty()) {
            binding.mediaCarouselView.setData(supportFragmentManager, attachments)
            // Opens the tapped item in full screen; the position it returns is handled in
            // onActivityResult.
            binding.mediaCarouselView.setOnMediaClick { position ->
                startActivityForResult(
                    MediaDetailsActivity.createIntent(
                        this, position, attachments
                    ), REQUEST_CODE_OPEN_MEDIA_DETAILS
                )
            }
        }
        binding.mediaCarouselView.isVisible = attachments.isNotEmpty()
    }

    /**
     * The sheet opens only when requested devices are present, so a tap with none does nothing.
     */
    private fun displayDevices() {
        if (confirmationData?.requestedDevices.isNullOrEmpty().not()) {
            SelectedDevicesBottomSheetDialog.createInstance(confirmationData?.requestedDevices.orEmpty())
                .show(supportFragmentManager, BugReproductionDetailsActivity::class.simpleName)
        }
    }

    /**
     * A non-empty internal bug gets the internal details sheet; otherwise the external sheet
     * opens, using an empty BugTaskInfoData when no info is loaded.
     */
    private fun displayDetails() {
        if (confirmationData?.bug?.isNotEmpty() == true) {
            confirmationData?.bug?.let {
                BugConfirmationDetailBottomSheetDialog.createInstance(it)
                    .show(supportFragmentManager, TAG_INTERNAL_BUG_FIX_CONFIRMATION_INFO_DIALOG)
            }
        } else {
            ExternalBugFixConfirmationInfoBottomSheetDialog.createInstance(confirmationData?.bugTaskInfoData
                ?: BugTaskInfoData()).show(supportFragmentManager, TAG_EXTERNAL_BUG_FIX_CONFIRMATION_INFO_DIALOG)
        }
    }

    /**
     * Only the RUNNING and CANCELLED states map to a message. Any other state, or null from
     * findStatus, gives 0, and no notification is shown.
     */
    private fun showConfirmationChangedNotification(status: BugFixConfirmationStatus?) {
        val message = when (status) {
            BugFixConfirmationStatus.RUNNING -> R.string.message_bug_fix_confirmation_started
            BugFixConfirmationStatus.CANCELLED -> R.string.message_bug_fix_confirmation_canceled
            else -> 0
        }
        if (message != 0) binding.notificationContainer.displayNotification(message, bgColor = R.color.Green)
    }

    /**
     * Holds the intent keys, dialog tags and request code shared by the launch helper and the
     * result handling.
     */
    companion object {
        private const val KEY_INVITATION_ID = "KEY_INVITATION_ID"
        private const val KEY_BUG_TITLE = "KEY_BUG_TITLE"
        private const val TAG_INTERNAL_BUG_FIX_CONFIRMATION_INFO_DIALOG = "tag_internal_bug_fix_confirmation_info_dialog"
        private const val TAG_EXTERNAL_BUG_FIX_CONFIRMATION_INFO_DIALOG = "tag_external_bug_fix_confirmation_info_dialog"
        /**
         * This must differ from the picker's REQUEST_CODE_MEDIA_CHOOSER so onActivityResult can tell them apart.
         */
        private const val REQUEST_CODE_OPEN_MEDIA_DETAILS = 1002

        /**
         * Build the intent here so both extras use the same keys that the viewModel delegate and
         * initUI read back.
         */
        fun createIntent(context: Context, invitationId: String, bugTitle: String): Intent {
            return Intent(context, BugFixConfirmationDetailsActivity::class.java).apply {
                putExtra(KEY_INVITATION_ID, invitationId)
                putExtra(KEY_BUG_TITLE, bugTitle)
            }
        }
    }
}
