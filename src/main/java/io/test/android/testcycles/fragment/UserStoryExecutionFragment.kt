/*
 * Runs a screen where a tester records the result of a user story. The tester picks passed, failed
 * or blocked, writes a comment, chooses device and browser configurations, attaches files, may
 * link a bug, and then submits or cancels. initUI reads the story details and feature id from the
 * arguments set by createInstance, wires every listener and starts the countdown in the view
 * model. Picked files go to both the attachment list and the view model upload, and upload
 * progress flows back into the list. Submission validates three required fields, then builds the
 * request from the current view state; a cancel or submit result that is not blank closes the
 * screen.
 */
package io.test.android.testcycles.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine

import io.test.android.R
import io.test.android.getSeverityIcon
import io.test.android.api.request.SubmitUserStoryRequest
import io.test.android.api.request.UserStoryVersionExecution
import io.test.android.api.response.DeviceRequirements
import io.test.android.api.upload.UploadFileData
import io.test.android.base.ViewBindingFragment
import io.test.android.base.viewBinding
import io.test.android.data.model.BrowserData
import io.test.android.data.model.BrowserItem
import io.test.android.data.model.BugData
import io.test.android.data.model.DeviceData
import io.test.android.data.model.DeviceItem
import io.test.android.data.model.RemainingTime
import io.test.android.data.model.UserStoryDetailsData
import io.test.android.databinding.FragmentUserStoryExecutionBinding
import io.test.android.submission.AttachmentsListContainer
import io.test.android.testcycles.UserStoryTestingDetailsActivity
import io.test.android.testcycles.viewmodel.UserStoryExecutionViewModel
import io.test.android.ui.adapter.DeviceBrowserAdapterNew
import io.test.android.util.extension.getDrawableIdWithName
import io.test.android.util.extension.hideKeyboard
import io.test.android.util.extension.initRecyclerView
import io.test.android.views.TextInputContainer

import java.util.UUID

class UserStoryExecutionFragment :
    ViewBindingFragment<UserStoryExecutionViewModel>(
        R.layout.fragment_user_story_execution,
        UserStoryExecutionViewModel::class
    ), AttachmentsListContainer.AttachmentItemActionListener {

    private val binding: FragmentUserStoryExecutionBinding by viewBinding(FragmentUserStoryExecutionBinding::bind)

    /**
     * Holds the device configurations built in initBrowsers; both validation and the submit
     * request read its selected browsers, so it is the single source of the device choice.
     */
    private val devicesAdapter = DeviceBrowserAdapterNew()

    /**
     * One-shot flags: remaining-time updates keep arriving, and these make sure the warning popup
     * and the expiry dialog each appear at most once per fragment instance.
     */
    private var isActiveSessionWarningShown = false
    private var isActiveSessionExpiredDialogShown = false

    /**
     * Replaced in initUI from the arguments; an empty default is used when the argument is
     * missing.
     */
    private var userStoryDetails = UserStoryDetailsData()
    /**
     * Set by handleLinkBugState and cleared by the clear button; getLinkedBugId drops it when the
     * status is passed.
     */
    private var linkedBugId: String? = null
    private var featureId: String? = null

    /**
     * Arguments are read before displayUserStoryExecutionDetails runs, because that call reads
     * userStoryDetails right away; the click listeners read the fields only when clicked.
     */
    override fun initUI(savedInstanceState: Bundle?) {
        userStoryDetails = arguments?.getParcelable(KEY_USER_STORY_DETAILS) ?: UserStoryDetailsData()
        featureId = arguments?.getString(KEY_TEST_FEATURE_ID)
        setOnYesClickListener()
        setOnNoClickListener()
        setOnCantTestClickListener()
        setOnLinkBugClickListener()
        setOnClearBugClickListener()
        setOnCancelClickListener()
        setOnSubmitReportClickListener()
        displayUserStoryExecutionDetails()
        initDescriptionTextView()
        updateAttachments()
        hideKeyboardWhenTouchingOutSide()
        // Registers this fragment so the attachment list calls back into onAddAttachmentClick and
        // onItemsUpdated.
        binding.answerViewContainer.attachments
            .fieldsContainer.setItemActionListener(this)
        binding.taskWithProgress.taskTitleTv.text = getString(R.string.user_story_session_title)
    }

    override fun subscribeToViewModel(viewModel: UserStoryExecutionViewModel) {
        viewModel.activeTaskRemainingTime.observe(this) {
            setActiveTaskSession(it)
        }
        viewModel.cancelledStoryData.observe(this) {
            // A blank string counts as no result; any non-blank value means the cancel went
            // through, and the screen is popped.
            if (it.isNotBlank()) {
                activity?.onBackPressed()
            }
        }
        viewModel.submittedStoryData.observe(this) {
            if (it.isNotBlank()) {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * The picker limit is the room left under five, for example two existing items allow three
     * more picks; with five already attached the count is zero and only the snackbar is shown.
     */
    override fun onAddAttachmentClick(items: List<UploadFileData>) {
        val totalNumberOfAttachments = 5
        val selectionCount = totalNumberOfAttachments - items.size

        if (selectionCount > 0) {
            val permissions = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            // The picker opens only from onGranted; a denied permission leaves the screen
            // unchanged, with no message from this code.
            Permissions.check(context, permissions, null, null, object : PermissionHandler() {
                override fun onGranted() {
                    // The chosen files come back through onActivityResult under
                    // REQUEST_CODE_CHOOSE, which is where they are added and uploaded.
                    Matisse.from(this@UserStoryExecutionFragment)
                        .choose(MimeType.ofAll(), false)
                        .countable(true)
                        .maxSelectable(selectionCount)
                        .gridExpectedSize(300)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(object : GlideEngine() {})
                        .forResult(REQUEST_CODE_CHOOSE)
                }
            })
        } else {
            createSnackBarWithMessage(requireView(), "You can only select up to 5 attachments").show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, or a cancelled pick, fall through here with nothing changed.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            val paths = Matisse.obtainPathResult(data)
            val uploadedItems = mutableListOf<UploadFileData>()
            paths.forEach {
                // Each picked path gets a fresh random UUID as its id, so two picks of the same
                // file still become separate items.
                uploadedItems.add(UploadFileData(UUID.randomUUID().toString(), it))
            }
            // The list is extended and the upload started only for a non-empty pick, and the
            // attachment error raised by validation is cleared once files exist.
            if (uploadedItems.isNotEmpty()) {
                binding.answerViewContainer.attachments
                    .fieldsContainer.addItems(uploadedItems.toMutableList())

                viewModel.uploadSelectedFiles(uploadedItems)
                binding.answerViewContainer.attachments.fieldsContainer.toggleError(false)
            }
        }
    }

    /**
     * Fired when the list container changes its items, for example on removal; the view model copy
     * and the displayed list are both replaced so they stay in step.
     */
    override fun onItemsUpdated(items: List<UploadFileData>, shouldNotify: Boolean) {
        viewModel.updateAttachments(items)
        binding.answerViewContainer.attachments
            .fieldsContainer.setItems(items.toMutableList())
    }

    private fun displayUserStoryExecutionDetails() {
        binding.userStoryTitleView.itemIconView.setImageResource(R.drawable.ic_user_story_default)
        binding.userStoryTitleView.itemTitleTv
            .text = userStoryDetails.title
        initBrowsers(userStoryDetails.deviceRequirement)
        // Starts the view model countdown, whose updates return through activeTaskRemainingTime to
        // setActiveTaskSession.
        startActiveTaskProgress(userStoryDetails.timeLeft, userStoryDetails.totalLength)
    }

    private fun cancelUserStory() {
        // With a blank execution id nothing is sent, so the dialog closes and the screen stays
        // open.
        userStoryDetails.executionId.takeIf { it.isNotBlank() }?.let {
            viewModel.cancelUserStory(it)
        }
    }

    /**
     * The three status buttons act as a radio group through their selected flags, which
     * getSelectedStatus reads later; Yes hides the link-bug row, while No and Can't test show it.
     */
    private fun setOnYesClickListener() {
        binding.actionYesBtn.setOnClickListener {
            binding.actionYesBtn.isSelected = true
            binding.actionNoBtn.isSelected = false
            binding.actionCanNotTestBtn.isSelected = false
            showAnswerViews()
            hideLinkBugSection()
        }
    }

    private fun setOnNoClickListener() {
        binding.actionNoBtn.setOnClickListener {
            binding.actionNoBtn.isSelected = true
            binding.actionYesBtn.isSelected = false
            binding.actionCanNotTestBtn.isSelected = false
            showAnswerViews()
            showLinkBugSection()
        }
    }

    private fun setOnCantTestClickListener() {
        binding.actionCanNotTestBtn.setOnClickListener {
            binding.actionCanNotTestBtn.isSelected = true
            binding.actionYesBtn.isSelected = false
            binding.actionNoBtn.isSelected = false
            showAnswerViews()
            showLinkBugSection()
        }
    }

    private fun updateAttachments() {
        // Observes upload progress for the whole fragment lifecycle and pushes each update into
        // the attachment list.
        viewModel.uploadProgressData.observe(this) {
            binding.answerViewContainer.attachments
                .fieldsContainer.updateItems(it)
        }
    }

    private fun showLinkBugSection() {
        binding.linkBugContainer.root.visibility = View.VISIBLE
    }

    private fun hideLinkBugSection() {
        binding.linkBugContainer.root.visibility = View.GONE
    }

    /**
     * The only place in this class that makes the submit button visible, and it runs only from the
     * three status listeners.
     */
    private fun showAnswerViews() {
        binding.answerViewContainer.root.visibility = View.VISIBLE
        binding.actionSubmitReportBtn.visibility = View.VISIBLE
    }

    /**
     * The dialog's positive button (resume) just dismisses it; the negative button is the one that
     * cancels the story.
     */
    private fun setOnCancelClickListener() {
        binding.actionCancelBtn.setOnClickListener {
            context?.let { context ->
                val materialThemedBuilder = MaterialAlertDialogBuilder(context, R.style.AppAlertTheme)
                materialThemedBuilder.apply {
                    setTitle("${getString(R.string.cancel_user_story)}?")
                    setMessage(getString(R.string.cancel_user_story_message))
                    setPositiveButton(getString(R.string.action_resume)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    setNegativeButton(getString(R.string.cancel_user_story)) { _, _ ->
                        cancelUserStory()
                    }
                    show()
                }
            }
        }
    }

    /**
     * All failing fields are marked first, then the check runs again; the request is sent only
     * when description, attachments and browser selection all pass.
     */
    private fun setOnSubmitReportClickListener() {
        binding.actionSubmitReportBtn.setOnClickListener {
            handleRequireFieldsErrors()
            if (!hasErrorOnRequireFields()) {
                viewModel.submitUserStory(getSubmitData(), userStoryDetails.executionId)
            }
        }
    }

    /**
     * Only browsers flagged selected are kept under each selected device. For example, a device A
     * with browsers x (selected) and y (not selected) becomes DeviceItem(A, [BrowserItem(x)]).
     */
    private fun getSubmitData(): SubmitUserStoryRequest {
        val comment = binding.answerViewContainer.textContainer.getText()
        val devices = devicesAdapter.getSelectedBrowsers().map { data ->
            val browsers = data.browsers.filter { browsers -> browsers.selected }
            DeviceItem(data.id, browsers.map {
                BrowserItem(it.id)
            })
        }
        val attachments = binding.answerViewContainer.attachments.fieldsContainer.getAttachments()
        val timeSpent = binding.answerViewContainer.executionTime.getCount()
        val bugId = getLinkedBugId()
        val status = getSelectedStatus()
        val data = UserStoryVersionExecution(
            attachments = attachments,
            bugId = bugId,
            comment = comment,
            deviceConfigs = devices,
            executionTime = timeSpent,
            status = status
        )
        return SubmitUserStoryRequest(data)
    }

    /**
     * A passed result never carries a bug id, even if a bug was linked before the tester switched
     * to Yes.
     */
    private fun getLinkedBugId() =
        if (binding.actionYesBtn.isSelected) null else linkedBugId

    /**
     * Throws IllegalStateException when no status is selected; submit is only reachable after a
     * status click reveals the button.
     */
    private fun getSelectedStatus(): String {
        return when {
            binding.actionYesBtn.isSelected -> USER_STORY_YES_STATUS
            binding.actionNoBtn.isSelected -> USER_STORY_NO_STATUS
            binding.actionCanNotTestBtn.isSelected -> USER_STORY_CAN_NOT_STATUS
            else -> error("${UserStoryExecutionFragment::class.java.simpleName} -> User story Status Must be Selected")
        }
    }

    /**
     * Short-circuits at the first failing field; handleRequireFieldsErrors checks each field on
     * its own so that every error is displayed.
     */
    private fun hasErrorOnRequireFields(): Boolean {
        return hasDescriptionFieldError()
                || hasAttachmentFieldError()
                || hasBrowsersFieldError()
    }

    /**
     * Only switches errors on; they are cleared elsewhere, for attachments after a pick and for
     * browsers in the browser click callback.
     */
    private fun handleRequireFieldsErrors() {
        if (hasDescriptionFieldError()) {
            binding.answerViewContainer.textContainer.toggleError(true)
        }
        if (hasAttachmentFieldError()) {
            binding.answerViewContainer.attachments.fieldsContainer.toggleError(true)
        }
        if (hasBrowsersFieldError()) {
            binding.answerViewContainer.deviceSelectorView
                .errorTv.visibility = View.VISIBLE
        }
    }

    private fun hasDescriptionFieldError(): Boolean {
        // Whitespace-only text counts as missing.
        return binding.answerViewContainer.textContainer.getText().isBlank()
    }

    private fun hasAttachmentFieldError(): Boolean {
        return binding.answerViewContainer.attachments.fieldsContainer.getAttachments().isEmpty()
    }

    private fun hasBrowsersFieldError(): Boolean {
        return devicesAdapter.getSelectedBrowsers().isEmpty()
    }

    private fun initDescriptionTextView() {
        binding.answerViewContainer.textContainer.setHint(R.string.test_user_story_description_hint)
        binding.answerViewContainer.textContainer.setMinHeight(resources.getDimensionPixelSize(R.dimen.bug_field_input_height))
    }

    /**
     * A null featureId makes the row do nothing. The bug list fragment is added only while no bug
     * is shown as linked, so clicking the row with a linked bug just hides the keyboard.
     */
    private fun setOnLinkBugClickListener() {
        binding.linkBugContainer.root.setOnClickListener {
            featureId?.let {
                val bugsFragment = BugsFragment.createInstance(it, userStoryDetails.testCycleId)
                if (binding.linkBugContainer.linkedBugContainer.visibility != View.VISIBLE) {
                    (activity as? UserStoryTestingDetailsActivity)
                        ?.addFragment(R.id.fragmentContainer, bugsFragment)
                }
                binding.root.hideKeyboard()
            }
        }
    }

    private fun setOnClearBugClickListener() {
        // Brings back the input row and forgets the id, so the next submit sends no bug unless
        // another one is linked.
        binding.linkBugContainer.clearBug.setOnClickListener {
            view?.findViewById<View>(R.id.linkedBugContainer)!!.visibility = View.GONE
            view?.findViewById<View>(R.id.linkBugInput)!!.visibility = View.VISIBLE
            linkedBugId = null
        }
    }

    /**
     * Null updates are ignored; the warning and expiry checks run on every update, but their flags
     * limit each one to the first time.
     */
    private fun setActiveTaskSession(activeTaskData: RemainingTime?) {
        activeTaskData?.let {
            handleActiveSessionTimeRemaining(it.shouldWarn)
            showDialogWhenUserStoryActiveTaskSessionHasEnded(it.isFinished)
            binding.taskWithProgress.taskProgressBar.progress = it.progress
            binding.taskWithProgress.remainingTimeTv.text = it.formattedTime
        }
    }

    private fun startActiveTaskProgress(timeLeft: Int?, totalLength: Int?) {
        // Missing times become 0 before they reach the view model.
        viewModel.startActiveTaskProgress(timeLeft ?: 0, totalLength ?: 0)
    }

    /**
     * A null requirement leaves the adapter empty, so hasBrowsersFieldError stays true and
     * submission stays blocked.
     */
    private fun initBrowsers(deviceRequirement: DeviceRequirements?) {
        deviceRequirement?.let {
            val items = it.deviceConfigs.map { config ->
                DeviceData(config.id, config.device.name, config.browsers.map { browser ->
                    BrowserData(browser)
                })
            }
            devicesAdapter.submitList(items)
            binding.answerViewContainer.deviceSelectorView
                .bugDevicesRv
                .initRecyclerView(
                    context,
                    devicesAdapter
                )
            // Hides the browser error as soon as any browser is selected; deselecting later does
            // not show it again until the next submit attempt.
            devicesAdapter.setBrowserClickCallback {
                if (!hasBrowsersFieldError()) {
                    binding.answerViewContainer.deviceSelectorView
                        .errorTv.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Switches the link-bug row to its linked state. A null bug still switches the row, with an
     * empty title and a null id.
     */
    fun handleLinkBugState(bugData: BugData?) {
        linkedBugId = bugData?.id
        binding.apply {
            linkBugContainer.linkBugInput.visibility = View.GONE
            linkBugContainer.linkedBugContainer.visibility = View.VISIBLE
            linkBugContainer.linkedBugName.text = bugData?.title ?: ""
            // A null icon id becomes 0, which places no drawable at the start of the text.
            linkBugContainer.linkedBugName.setCompoundDrawablesWithIntrinsicBounds(
                getIcon(bugData, this@UserStoryExecutionFragment) ?: 0, 0, 0, 0
            )
        }
    }

    /**
     * The severity is mapped through getSeverityIcon to a pair whose first part builds a drawable
     * name, "ic_" plus that part, which is looked up in the fragment's context; the result is null
     * when the fragment has no context.
     */
    private fun getIcon(bugData: BugData?, fragment: UserStoryExecutionFragment): Int? {
        val severityIcon = bugData?.severity?.let { getSeverityIcon(it) }
        severityIcon?.let { ColorStateList.valueOf(Color.parseColor(it.second)) }
        return fragment.context?.getDrawableIdWithName("ic_${severityIcon?.first}")
    }

    private fun handleActiveSessionTimeRemaining(shouldWarn: Boolean) {
        // The first update that asks for a warning shows the popup and turns the countdown red;
        // later updates only keep the flag set.
        if (shouldWarn && !isActiveSessionWarningShown) {
            (activity as? UserStoryTestingDetailsActivity)
                ?.showActiveSessionRemainingTimePopup(R.string.user_story_active_session_warning)
            changeActiveSessionViewColorToRed()
            isActiveSessionWarningShown = true
        }
    }

    private fun showDialogWhenUserStoryActiveTaskSessionHasEnded(isFinished: Boolean) {
        // The dialog cannot be dismissed, and its only button finishes the activity; the flag is
        // set even when there is no context, so the dialog is not retried.
        if (isFinished && !isActiveSessionExpiredDialogShown) {
            context?.let { context ->
                MaterialAlertDialogBuilder(context, R.style.AppAlertTheme)
                    .setTitle(getString(R.string.user_story_active_expire_message_title))
                    .setMessage(getString(R.string.user_story_active_expire_message_body))
                    .setPositiveButton(getString(R.string.leave_page)) { _, _ ->
                        activity?.finish()
                    }
                    .setCancelable(false)
                    .show()
            }
            isActiveSessionExpiredDialogShown = true
        }
    }

    private fun changeActiveSessionViewColorToRed() {
        binding.taskWithProgress.taskProgressBar
            .progressTintList = ColorStateList.valueOf(Color.RED)
        binding.taskWithProgress.remainingTimeTv
            .setTextColor(Color.RED)
        binding.taskWithProgress.taskTitleTv
            .setTextColor(Color.RED)
    }

    private fun hideKeyboardWhenTouchingOutSide() {
        // Returns false so the touch is not consumed and the normal handling of the child views
        // still runs.
        binding.container.setOnTouchListener { v, _ ->
            if (v !is TextInputContainer) {
                binding.root.hideKeyboard()
            }
            false
        }
    }

    /**
     * The status strings sent to the server are blocked for Can't test, failed for No and passed
     * for Yes.
     */
    companion object {

        private const val KEY_USER_STORY_DETAILS = "key_user_story_details"
        private const val KEY_TEST_FEATURE_ID = "key_test_feature_id"
        private const val USER_STORY_CAN_NOT_STATUS = "blocked"
        private const val USER_STORY_NO_STATUS = "failed"
        private const val USER_STORY_YES_STATUS = "passed"
        private const val REQUEST_CODE_CHOOSE = 101

        /**
         * Packs the story details and feature id into the arguments, which initUI reads back when
         * the view is set up.
         */
        fun createInstance(
            userStoryDetails: UserStoryDetailsData,
            featureId: String
        ): UserStoryExecutionFragment {
            return UserStoryExecutionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_USER_STORY_DETAILS, userStoryDetails)
                    putString(KEY_TEST_FEATURE_ID, featureId)
                }
            }
        }
    }
}
