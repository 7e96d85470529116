/*
 * Shows one bug-reproduction invitation and collects the tester's reproduction report. The view
 * model is built from the invitation id in the launching intent. Its LiveData streams drive the
 * screen: the reproduction data fills the bug details, the status switches between the
 * pre-acceptance actions and the report form, and upload progress updates the attachment list.
 * Attachment picking goes through a storage-permission check and the Matisse picker. Picked files
 * are added to the list and handed to the view model for upload. Submission checks three inputs
 * first, then sends a report, and a non-empty report emission finishes the activity with
 * RESULT_OK.
 */
package io.test.android.reproductions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import io.test.android.R
import io.test.android.displayNotification
import io.test.android.api.request.BugReproductionReport
import io.test.android.api.upload.UploadFileData
import io.test.android.base.ViewBindingActivity
import io.test.android.data.model.BugData
import io.test.android.data.model.BugReportAttachment
import io.test.android.data.model.BugReproductionData
import io.test.android.data.model.BugReproductionStatus
import io.test.android.data.model.DeviceItem
import io.test.android.data.model.MediaPreviewData
import io.test.android.databinding.ActivityBugReproductionDetailsBinding
import io.test.android.submission.AttachmentsListContainer
import io.test.android.testcycles.adapter.StepsAdapter
import io.test.android.ui.InvitationAccessType
import io.test.android.ui.InvitationAccessView
import io.test.android.ui.MediaCarouselView
import io.test.android.ui.MediaDetailsActivity
import io.test.android.ui.adapter.DeviceBrowserAdapter
import io.test.android.ui.dialogs.BugReproductionDetailBottomSheetDialog
import io.test.android.ui.dialogs.BugReproductionDevicesBottomSheetDialog
import io.test.android.util.extension.copyTextToClipBoard
import io.test.android.util.extension.getDrawableWithName
import io.test.android.util.extension.showIf
import java.util.UUID
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BugReproductionDetailsActivity :
    ViewBindingActivity<BugReproductionViewModel>(BugReproductionViewModel::class),
    AttachmentsListContainer.AttachmentItemActionListener,
    DeviceBrowserAdapter.BrowserSelectionListener,
    InvitationAccessView.AccessActionListener {

    /**
     * Request codes tell the picker and media-detail results apart in onActivityResult.
     * MAX_ATTACHMENT_COUNT caps the attachment list size, and the intent keys are private, so
     * callers must build the launch intent through createIntent.
     */
    companion object {
        private const val KEY_INVITATION_ID = "KEY_INVITATION_ID"
        private const val KEY_BUG_TITLE = "KEY_BUG_TITLE"
        private const val REQUEST_CODE_MEDIA_CHOOSER = 101
        private const val REQUEST_CODE_OPEN_MEDIA_DETAILS = 1001
        private const val MAX_ATTACHMENT_COUNT = 5

        fun createIntent(context: Context, invitationId: String, bugTitle: String): Intent {
            val intent = Intent(context, BugReproductionDetailsActivity::class.java)
            intent.putExtra(KEY_INVITATION_ID, invitationId)
            intent.putExtra(KEY_BUG_TITLE, bugTitle)
            return intent
        }
    }

    /**
     * Null until the first bugReproduction emission; the toolbar buttons and
     * displayReproductionState read it, so before then they do nothing or pass a null environment.
     */
    private var reproductionData: BugReproductionData? = null

    override val binding: ActivityBugReproductionDetailsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBugReproductionDetailsBinding.inflate(layoutInflater)
    }

    /**
     * Koin's viewModel delegate is lazy, so this block runs on first access, after the
     * invitationId field below has been set to its empty default. It therefore overwrites that
     * default with the intent extra, or with an empty string when the extra is missing. Until the
     * view model is first touched, invitationId stays empty.
     */
    override val viewModel: BugReproductionViewModel by viewModel() {
        // Stores the invitation id from the intent before handing it to the view model
        val invitationId: String? = intent.getStringExtra(KEY_INVITATION_ID)
        invitationId.orEmpty().also {
            this.invitationId = it
        }

        parametersOf(this.invitationId)
    }

    /**
     * Read by the start-reproduction button; holds the intent value only once the viewModel block
     * above has run.
     */
    private var invitationId: String = ""

    /**
     * Created at construction with this activity as its selection listener, so selecting a device
     * calls onDeviceItemSelected.
     */
    private val deviceAdapter: DeviceBrowserAdapter = DeviceBrowserAdapter(this)

    override fun initUI(savedInstanceState: Bundle?) {
        val bugTitle: String = intent.getStringExtra(KEY_BUG_TITLE).orEmpty()
        binding.toolbar.toolbarTitleTv.text = bugTitle
        binding.toolbar.toolbarBack.setOnClickListener { onBackPressed() }
        binding.toolbar.infoButton.setOnClickListener {
            // Tracking is skipped while no data has loaded (blank id), but the dialog helper is
            // still called and returns without showing anything.
            val bugId = reproductionData?.bug?.id.orEmpty()
            if (bugId.isNotBlank()) viewModel.trackInfoButtonTap(bugId)
            displayBugDetails()
        }
        binding.toolbar.devicesButton.setOnClickListener {
            val bugId = reproductionData?.bug?.id.orEmpty()
            if (bugId.isNotBlank()) viewModel.trackDeviceButtonTap(bugId)
            displayDevices()
        }
        binding.accessView.setAccessActionListener(this)
    }

    override fun subscribeToViewModel(viewModel: BugReproductionViewModel) {
        // Each observer is bound to this activity's lifecycle, so updates arrive only while it is
        // started.
        viewModel.loading.observe(this) { loading ->
            binding.loadingIndicator.visibility = if (loading) View.VISIBLE else View.GONE
        }
        // Re-running displayReproductionDetails on every emission rebinds all listeners and
        // replaces the steps adapter, so repeated emissions do not stack click handlers.
        viewModel.bugReproduction.observe(this) { bugReproductionData ->
            binding.contentLayout.visibility = View.VISIBLE
            reproductionData = bugReproductionData
            displayReproductionDetails(bugReproductionData)
        }
        // The started notification is shown for every ACCEPTED emission, not only on the first
        // change to that status.
        viewModel.reproductionStatus.observe(this) { status ->
            displayReproductionState(status)
            showReproductionStartedNotification(status)
        }
        viewModel.uploadProgressData.observe(this) { uploadProgressList ->
            binding.attachmentsView.fieldsContainer.updateItems(uploadProgressList)
        }
        // Any non-empty value ends the screen with RESULT_OK; an empty value keeps the form open.
        viewModel.bugReproductionReport.observe(this) { error ->
            if (error.isNotEmpty()) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Finishes directly instead of calling super, so the caller always receives RESULT_CANCELED on
     * back or toolbar back.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each picked path gets a fresh random UUID as its id, so picking the same file twice
        // yields two distinct upload entries. The list is shown before the upload starts, so
        // progress updates can find their items, and the missing-attachment error is cleared.
        if (requestCode == REQUEST_CODE_MEDIA_CHOOSER && resultCode == RESULT_OK) {
            val paths = Matisse.obtainPathResult(data)
            val selectedFiles = paths.map {
                UploadFileData(
                    id = UUID.randomUUID().toString(),
                    filePath = it
                )
            }
            if (selectedFiles.isNotEmpty()) {
                binding.attachmentsView.fieldsContainer.addItems(selectedFiles.toMutableList())
                viewModel.uploadSelectedFiles(selectedFiles)
                binding.attachmentsView.fieldsContainer.toggleError(false)
            }
        } else if (requestCode == REQUEST_CODE_OPEN_MEDIA_DETAILS && resultCode == RESULT_OK) {
            // MediaDetailsActivity returns the last viewed position, with 0 as the fallback, and
            // the carousel jumps to that page.
            val itemPos = data?.getIntExtra("key_media_item_position", 0)
            itemPos?.let {
                binding.mediaCarouselView.selectViewPagerItem(it)
            }
        }
    }

    override fun onAddAttachmentClick(items: List<UploadFileData>) {
        // Remaining slots: with 3 attachments, 5 - 3 = 2 more may be picked; with 5 or more the
        // result is 0 or negative, so a snackbar is shown and the picker never opens.
        val availableIndex = MAX_ATTACHMENT_COUNT - items.size
        if (availableIndex <= 0) {
            createSnackBarWithMessage(
                message = "You can only select up to $MAX_ATTACHMENT_COUNT attachments",
            ).show()
            return
        }

        // Both storage permissions must be granted before the picker opens. Only the granted
        // callback is overridden, so a denial does nothing here.
        Permissions.check(
            this,
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            null,
            null,
            object : PermissionHandler() {
                // The picker accepts all MIME types and limits the selection to the remaining slot
                // count. Its result returns through onActivityResult with
                // REQUEST_CODE_MEDIA_CHOOSER.
                override fun onGranted() {
                    Matisse.from(this@BugReproductionDetailsActivity)
                        .choose(MimeType.ofAll(), false)
                        .countable(true)
                        .maxSelectable(availableIndex)
                        .gridExpectedSize(300)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(BugReproductionImageEngine())
                        .forResult(REQUEST_CODE_MEDIA_CHOOSER)
                }
            }
        )
    }

    override fun onDeviceItemSelected() {
        binding.deviceSelectorView.errorTv.visibility = View.GONE
    }

    /**
     * The view model's attachment list is updated first, then the container is reset to a mutable
     * copy of the same items, keeping both in step after a removal or edit.
     */
    override fun onItemsUpdated(items: List<UploadFileData>, shouldNotify: Boolean) {
        viewModel.updateAttachments(items)
        binding.attachmentsView.fieldsContainer.setItems(items.toMutableList())
    }

    override fun onDataCopyAction(dataToCopy: String, messageToDisplay: Int) {
        copyTextToClipBoard(dataToCopy)
        showTextCopyMessage(messageToDisplay)
    }

    /**
     * Binds every section of the loaded data and installs the yes/no, device, start and submit
     * handlers, then applies the visibility rules for the current status.
     */
    private fun displayReproductionDetails(bugReproductionData: BugReproductionData) {
        displayAttachments(bugReproductionData.bug.bugAttachments)
        binding.bugTitleView.itemIconView.setImageDrawable(
            getDrawableWithName(bugReproductionData.iconName)
        )
        val bug: BugData = bugReproductionData.bug

        binding.bugTitleView.itemTitleTv.text = bug.title
        binding.bugUrlView.bugUrlTv.text = bug.url

        binding.bugStepsView.bugStepsRv.apply {
            adapter = StepsAdapter(bug.steps)
            layoutManager = LinearLayoutManager(this@BugReproductionDetailsActivity)
        }

        binding.actualResultsView.bugFieldTitleTv.setText(R.string.label_actual_result)
        binding.actualResultsView.bugFieldDetailsTv.text = bug.actualResult

        binding.expectedResultsView.bugFieldTitleTv.setText(R.string.label_expected_result)
        binding.expectedResultsView.bugFieldDetailsTv.text = bug.expectedResult

        // Yes and No act as a two-way toggle through isSelected. Neither is selected until tapped,
        // which is the unanswered state that submit rejects.
        binding.canReproduceBugView.apply {
            actionYesBtn.setOnClickListener {
                binding.canReproduceBugView.errorTv.visibility = View.GONE
                actionYesBtn.isSelected = true
                actionNoBtn.isSelected = false
            }
            actionNoBtn.setOnClickListener {
                binding.canReproduceBugView.errorTv.visibility = View.GONE
                actionNoBtn.isSelected = true
                actionYesBtn.isSelected = false
            }
        }

        binding.attachmentsView.fieldsContainer.setItemActionListener(this)

        binding.deviceSelectorView.bugDevicesRv.apply {
            layoutManager = LinearLayoutManager(this@BugReproductionDetailsActivity)
            // ALLOW lets the RecyclerView restore its scroll state right away instead of waiting
            // for the adapter to have data.
            deviceAdapter.stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.ALLOW
            adapter = deviceAdapter
        }
        deviceAdapter.setDevices(bugReproductionData.devices)

        binding.actionStartReproductionBtn.setOnClickListener {
            viewModel.acceptBugReproduction(invitationId)
        }

        // Errors are cleared first so that only fields still invalid on this tap are flagged.
        binding.actionSubmitReportBtn.setOnClickListener {
            clearAllErrors()
            var viewWithError: View? = null
            val canReproduce = when {
                binding.canReproduceBugView.actionYesBtn.isSelected -> true
                binding.canReproduceBugView.actionNoBtn.isSelected -> false
                else -> null
            }
            val selectedDevice: DeviceItem? = deviceAdapter.selectedDevice
            val attachments = binding.attachmentsView.fieldsContainer.attachments
            // Every missing input is flagged, but viewWithError keeps only the last one assigned.
            // The scroll target is the reproduce question when unanswered, otherwise the device
            // list, otherwise the attachments.
            if (canReproduce == null || selectedDevice == null || attachments.isEmpty()) {
                if (attachments.isEmpty()) {
                    binding.attachmentsView.fieldsContainer.toggleError(true)
                    viewWithError = binding.attachmentsView.root
                }
                if (selectedDevice == null) {
                    binding.deviceSelectorView.errorTv.visibility = View.VISIBLE
                    viewWithError = binding.deviceSelectorView.root
                }
                if (canReproduce == null) {
                    binding.canReproduceBugView.errorTv.visibility = View.VISIBLE
                    viewWithError = binding.canReproduceBugView.root
                }

                // The error view's screen y minus the content layout's screen y gives its offset
                // within the scrolled content. For example, 1400 - 200 = 1200, so the scroll view
                // moves to y 1200. Posting runs the scroll on the view's message queue after the
                // error views have become visible.
                viewWithError?.let {
                    val errorLocation = IntArray(2)
                    it.getLocationOnScreen(errorLocation)

                    val contentLayoutLocation = IntArray(2)
                    binding.contentLayout.getLocationOnScreen(contentLayoutLocation)

                    binding.contentScrollView.post {
                        binding.contentScrollView.smoothScrollTo(
                            0,
                            errorLocation[1] - contentLayoutLocation[1]
                        )
                    }
                }
            } else {
                // canReproduce and selectedDevice are non-null here, because the check above
                // routed every null case to the error branch.
                val bugReproductionReport = BugReproductionReport(
                    canReproduce = canReproduce,
                    deviceItem = selectedDevice,
                    attachment = attachments
                )
                viewModel.submitBugReproductionReport(
                    bugId = bugReproductionData.bugId,
                    report = bugReproductionReport
                )
            }
        }
        displayReproductionState(bugReproductionData.status)
    }

    /**
     * A null or non-ACCEPTED status shows the bottom action container and hides the report form.
     * ACCEPTED does the reverse and tells the access view that the invitation was accepted. The
     * cancel button is hidden in every state.
     */
    private fun displayReproductionState(status: BugReproductionStatus?) {
        val hasAccepted = status == BugReproductionStatus.ACCEPTED
        binding.bottomActionContainer.showIf(!hasAccepted)
        binding.accessView.displayDetails(
            InvitationAccessType.BUG_REPRODUCTION,
            reproductionData?.customerEnv,
            hasAccepted
        )
        binding.canReproduceBugView.root.showIf(hasAccepted)
        binding.attachmentsView.root.showIf(hasAccepted)
        binding.deviceSelectorView.root.showIf(hasAccepted)
        binding.actionSubmitReportBtn.showIf(hasAccepted)
        binding.actionCancelBtn.showIf(false)
    }

    /**
     * Null hides the carousel, while an empty list still shows it with no items. Null url or
     * fileType values become empty strings in the preview data.
     */
    private fun displayAttachments(attachments: List<BugReportAttachment>?) {
        with(binding.mediaCarouselView) {
            if (attachments == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                val mediaFiles: ArrayList<MediaPreviewData> = ArrayList(
                    attachments.map { attachment ->
                        MediaPreviewData(
                            url = attachment.url.orEmpty(),
                            fileType = attachment.fileType.orEmpty(),
                            thumbnailUrls = attachment.thumbnailUrls
                        )
                    }
                )
                setData(supportFragmentManager, mediaFiles)
                handleMediaClick(mediaFiles)
            }
        }
    }

    /**
     * The carousel is looked up by id with a safe call, so a missing view means no click handling.
     * The clicked position and the full item list go to MediaDetailsActivity, whose result is
     * handled in onActivityResult.
     */
    private fun handleMediaClick(data: ArrayList<MediaPreviewData>) {
        findViewById<MediaCarouselView?>(R.id.mediaCarouselView)?.setOnMediaClick {
            startActivityForResult(
                MediaDetailsActivity.createIntent(
                    context = this,
                    position = it,
                    mediaItems = data
                ),
                REQUEST_CODE_OPEN_MEDIA_DETAILS
            )
        }
    }

    /**
     * Shows nothing until bug data has loaded. This dialog and the details dialog use the same
     * fragment tag.
     */
    private fun displayDevices() {
        reproductionData?.bug?.let {
            BugReproductionDevicesBottomSheetDialog.createInstance(
                bugData = it
            ).show(
                supportFragmentManager,
                BugReproductionDetailsActivity::class.simpleName
            )
        }
    }

    private fun displayBugDetails() {
        reproductionData?.bug?.let {
            BugReproductionDetailBottomSheetDialog.createInstance(
                bugData = it
            ).show(
                supportFragmentManager,
                BugReproductionDetailsActivity::class.simpleName
            )
        }
    }

    private fun showTextCopyMessage(textId: Int) {
        with(binding.notificationContainer) {
            displayNotification(
                message = textId,
                bgColor = R.color.Green
            )
        }
    }

    /**
     * Only ACCEPTED triggers the green started message; every other status is ignored here.
     */
    private fun showReproductionStartedNotification(reproductionStatus: BugReproductionStatus) {
        if (reproductionStatus == BugReproductionStatus.ACCEPTED) {
            with(binding.notificationContainer) {
                displayNotification(
                    message = R.string.message_bug_reproduction_started,
                    bgColor = R.color.Green
                )
            }
        }
    }

    /**
     * Resets the three error indicators that the submit check can set.
     */
    private fun clearAllErrors() {
        binding.canReproduceBugView.errorTv.visibility = View.GONE
        binding.deviceSelectorView.errorTv.visibility = View.GONE
        binding.attachmentsView.fieldsContainer.toggleError(false)
    }
}
