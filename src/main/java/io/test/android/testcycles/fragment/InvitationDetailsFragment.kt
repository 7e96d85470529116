/*
 * Shows one tester invitation and runs its test sessions: it loads the invitation, fills the
 * details screen, and lets the user start, extend or end a session or submit a bug. The invitation
 * id comes from the fragment arguments. The invitationResponse observer stores the invitation and
 * its test cycle id, then picks the pending or the active layout, and with access it also requests
 * the session lengths. Active task data, from the view model or from a hosting
 * InvitationDetailsActivity, chooses one of three task cards. The card for this invitation runs a
 * countdown whose five-minute warning flag decides what a bug-submission tap does. The host
 * activity must implement InvitationDetailsListener, which receives title, accept, reject, quit,
 * copy, session-end and access events.
 */
package io.test.android.testcycles.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.test.android.R
import io.test.android.api.response.TestPermission
import io.test.android.base.BaseFragment
import io.test.android.confirmations.BugFixConfirmationDetailsActivity
import io.test.android.data.model.ActiveTaskData
import io.test.android.data.model.ActiveTaskType
import io.test.android.data.model.TestFeature
import io.test.android.data.model.TesterInvitation
import io.test.android.submission.BugSubmissionActivity
import io.test.android.testcycles.InvitationDetailsActivity
import io.test.android.testcycles.adapter.CollapsedTextAdapter
import io.test.android.testcycles.adapter.FeaturesAdapter
import io.test.android.testcycles.adapter.PayoutsAdapter
import io.test.android.testcycles.adapter.RequestedDevicesAdapter
import io.test.android.testcycles.feature.FeatureDetailsActivity
import io.test.android.testcycles.viewmodel.InvitationDetailsViewModel
import io.test.android.ui.InvitationAccessType
import io.test.android.ui.InvitationAccessView
import io.test.android.ui.UnlockAccessDialog
import io.test.android.ui.helper.CheckableButton
import io.test.android.util.DateTimeHelper
import io.test.android.util.TestInvitationUtils
import io.test.android.util.WebUtils
import kotlinx.android.synthetic.main.invitation_details_fragment.*

class InvitationDetailsFragment(@LayoutRes private val layoutId: Int = R.layout.invitation_details_fragment) :
    BaseFragment<InvitationDetailsViewModel>(InvitationDetailsViewModel::class),
    FeaturesAdapter.FeatureActionListener,
    InvitationAccessView.AccessActionListener,
    UnlockAccessDialog.UnlockAccessDialogListener {

    // Host set in onAttach and cleared in onDetach; every call goes through a safe call, so
    // nothing is delivered while detached.
    private var detailsListener: InvitationDetailsListener? = null
    // Assigned only in displayInitialData, once the first invitation response has arrived.
    private lateinit var featuresAdapter: FeaturesAdapter
    // Latest invitation from invitationResponse; while it is null the accept, reject, quit, device
    // and payout actions do nothing.
    private var invitation: TesterInvitation? = null
    // Total task length from the active task, in the same seconds unit as the remaining time; used
    // as the progress bar maximum.
    private var sessionLength: Int? = null
    // At most one timer is kept: startTimer cancels the old one before replacing it, and
    // onDestroyView cancels it.
    private var countdownTimer: CountDownTimer? = null
    // Session length keys picked in the start and extend dialogs, parsed from the checked
    // CheckableButton tag; opening a dialog preselects the first tag.
    private var startSessionDuration = 0
    private var extendSessionDuration = 0
    // Starts as the argument id and is replaced by the id of each loaded invitation; while empty,
    // fetchInvitationData with no argument does nothing.
    private var invitationId = ""
    // Empty until an invitation with a test cycle loads; onFeatureClicked ignores clicks while it
    // is blank.
    private var testCycleId = ""
    // Becomes true once less than five minutes remain. When a bug may be created, it chooses the
    // time-out alert over going straight to bug submission, and inside the alert it chooses the
    // extend dialog over the start dialog.
    private var showSessionTimeOutWarning = false
    // Blocks repeated submit taps; it is set on tap and cleared whenever canCreateBug emits,
    // whatever the value.
    private var disableSubmitBugClick = false

    override fun getLayoutId() = layoutId

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener fails here with IllegalStateException, so
        // later code can rely on the listener while the fragment is attached.
        detailsListener =
            context as? InvitationDetailsListener ?: throw IllegalStateException("Activity $activity must " +
                    "implement InvitationDetailsListener")
    }

    override fun initUI(savedInstanceState: Bundle?) {
        invitationAccessView.setAccessActionListener(this)
        // Subscribes to the host activity's active task data as well as the view model's; both
        // feed handleActiveTaskDataResponse.
        observeOnEventChange()

        btn_start_session.setOnClickListener { displayStartDialog() }
        btn_extend_session.setOnClickListener { displayExtendDialog() }
        btn_end_session.setOnClickListener { displayEndDialog() }
        // Asks for the cycle's permissions; the answer reaches the canCreateBug observer, which
        // decides between the alert and bug submission.
        submitBugBtn.setOnClickListener {
            if (!disableSubmitBugClick) {
                disableSubmitBugClick = true
                invitation?.testCycle?.id?.let {
                    viewModel.getTestPermissions(it, true)
                }
            }
        }
        // Invitation actions are handed to the host; before the first invitation loads they are
        // ignored.
        quitTestButton.setOnClickListener { invitation?.let { detailsListener?.onInvitationQuit(it) } }
        acceptInvitation.setOnClickListener { invitation?.let { detailsListener?.onInvitationAccept(it) } }
        rejectInvitation.setOnClickListener { invitation?.let { detailsListener?.onInvitationReject(it) } }
    }

    override fun subscribeToViewModel(viewModel: InvitationDetailsViewModel) {
        // An expired invitation hides the details section, but its data is still bound.
        viewModel.invitationResponse.observe(this) { testerInvitation ->
            invitationDetails.visibility = if (!testerInvitation.isExpired) View.VISIBLE else View.GONE
            displayInitialData(testerInvitation)
        }

        // After access is unlocked, the invitation is reloaded so hasAccess and the layout
        // refresh.
        viewModel.invitationAccessResponse.observe(this) {
            fetchInvitationData()
        }

        viewModel.activeTaskData.observe(this) {
            handleActiveTaskDataResponse(it)
        }

        viewModel.testCyclePermissions.observe(this) {
            displayPermissions(it)
            // The quit button and its divider follow the canQuitTest permission together.
            quitTestButton.isVisible = it.canQuitTest
            quitTestButtonDivider.isVisible = it.canQuitTest
        }

        // On true, less than five minutes left shows the extend-session alert first; otherwise the
        // bug screen opens directly.
        viewModel.canCreateBug.observe(this) {
            if (it) {
                if (showSessionTimeOutWarning) {
                    showSessionTimeOutAlert()
                } else navigateToBugSubmission()
            }
            disableSubmitBugClick = false
        }

        // The id is read here, after the observers are registered, so the first response is
        // caught; a missing argument gives "", and nothing is fetched.
        invitationId = arguments?.getString(KEY_TESTER_INVITATION_ID) ?: ""
        fetchInvitationData()
    }

    // resultCode is ignored for both codes. Returning from bug submission refreshes the active
    // task only with access; returning from feature details reloads the whole invitation.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_BUG_SUBMISSION -> {
                if (viewModel.invitationResponse.value?.hasAccess == true) {
                    viewModel.getActiveTask()
                }
            }
            REQUEST_CODE_FEATURE_DETAILS -> {
                fetchInvitationData()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // Cancelling the timer stops ticks from writing to views that no longer exist, and the warning
    // is reset for the next view.
    override fun onDestroyView() {
        super.onDestroyView()
        countdownTimer?.cancel()
        showSessionTimeOutWarning = false
    }

    override fun onDetach() {
        detailsListener = null
        super.onDetach()
    }

    // Each flag passed on is false while the invitation or permissions are still unknown.
    override fun onFeatureClicked(featureId: String, featureTitle: String) {
        if (testCycleId.isNotBlank()) {
            startActivityForResult(
                FeatureDetailsActivity.createIntent(
                    requireContext(),
                    testCycleId, featureId, featureTitle,
                    invitation?.isActive == true,
                    invitation?.isReadyToStartUserStoryTesting == true,
                    viewModel.testCyclePermissions.value?.canCreateBug == true
                ),
                REQUEST_CODE_FEATURE_DETAILS
            )
        }
    }

    // Observes with this fragment's lifecycle; under any other host activity it subscribes to
    // nothing.
    private fun observeOnEventChange() {
        (activity as? InvitationDetailsActivity)?.activeTaskData?.observe(this, ::handleActiveTaskDataResponse)
    }

    // Only with access: all three cards are hidden first so that at most one shows. A blank taskId
    // shows the start card. A taskId equal to this invitation's id shows the timed card; for
    // example invitation 42 with taskId "42" is active, while "57" shows the inactive card. A null
    // task leaves every card hidden.
    private fun handleActiveTaskDataResponse(activeTask: ActiveTaskData?) {
        if (viewModel.invitationResponse.value?.hasAccess == true) {
            startTaskCard.visibility = View.GONE
            taskWithProgressCard.visibility = View.GONE
            taskWithoutProgressCard.visibility = View.GONE

            when {
                activeTask?.taskId?.isBlank() == true -> {
                    displayStartCard()
                }
                activeTask != null -> {
                    if (activeTask.taskId == invitation?.id.toString()) {
                        displayActiveCard(activeTask)
                    } else displayInactiveCard(activeTask)
                }
            }
        }
    }

    // Shows nothing when the invitation has no requested devices; the list is copied into a new
    // ArrayList for the adapter.
    fun onDevicesClick() {
        invitation?.requested_devices?.let {
            createInfoDialog(
                R.layout.dialog_devices, R.id.rv_devices,
                RequestedDevicesAdapter(ArrayList(it), requireContext())
            )
        }
    }

    // Same pattern as onDevicesClick, for the cycle's tester payouts.
    fun onPayoutClick() {
        invitation?.testCycle?.testerPayouts?.let {
            createInfoDialog(
                R.layout.dialog_payout, R.id.rv_payouts,
                PayoutsAdapter(ArrayList(it), requireContext())
            )
        }
    }

    // A non-blank argument overrides the stored id: fetchInvitationData("7") loads 7, while
    // fetchInvitationData() reloads invitationId.
    fun fetchInvitationData(id: String = "") {
        val detailsId = id.ifBlank { invitationId }
        if (detailsId.isNotBlank()) {
            viewModel.invitationDetails(detailsId)
        }
    }

    // The invitation and both ids are stored first because the click handlers and later helpers
    // read them instead of the parameter.
    private fun displayInitialData(testerInvitation: TesterInvitation) {
        invitation = testerInvitation
        invitationId = testerInvitation.id?.toString().orEmpty()
        testCycleId = invitation?.testCycle?.id?.toString().orEmpty()

        // A cycle with id 12 gives a title starting "#12: " followed by the cycle title; the same
        // string goes to the host.
        val title = "#${testerInvitation.testCycle?.id ?: ""}: ${testerInvitation.testCycle?.title}"
        invitation_title.text = title
        detailsListener?.onTitleChanged(title = title)

        details.text = TestInvitationUtils.getTestState(
            testerInvitation.testCycle?.testingType,
            invitation?.testCycle?.endAt
        )

        // The pending flag is handed to the features adapter along with this fragment as its click
        // listener.
        featuresAdapter = FeaturesAdapter(
            testerInvitation.testCycle?.testFeatures as ArrayList<TestFeature>,
            testerInvitation.isPending,
            this
        )

        featuresRv.adapter = featuresAdapter
        featuresRv.layoutManager = LinearLayoutManager(requireContext())
        // The feature list and its disclaimer always expand and collapse together, and the arrow
        // icon flips to match.
        featuresContainerTitle.setOnClickListener {
            if (featuresRv.isVisible) {
                featuresToggleIcon.setImageResource(R.drawable.ic_arrow_down)
                featuresRv.isVisible = false
                featureConfirmationDisclaimer.isVisible = false
            } else {
                featuresToggleIcon.setImageResource(R.drawable.ic_arrow_up)
                featuresRv.isVisible = true
                featureConfirmationDisclaimer.isVisible = true
            }
        }

        // Only non-empty sections are added, in the order goal, out of scope, additional
        // requirements; if all are empty the list has no rows.
        val collapsedTextList = ArrayList<Pair<String, String>>()
        testerInvitation.testCycle.let { testCycle ->
            testCycle!!.goal?.takeIf { it.isNotEmpty() }?.let {
                collapsedTextList.add(Pair(getString(R.string.goal), it))
            }
            testCycle.outOfScope?.takeIf { it.isNotEmpty() }?.let {
                collapsedTextList.add(Pair(getString(R.string.out_of_scope), it))
            }
            testCycle.additionalRequirements?.takeIf { it.isNotEmpty() }?.let {
                collapsedTextList.add(Pair(getString(R.string.label_additional_requirements), it))
            }

            rc_additional.adapter = CollapsedTextAdapter(collapsedTextList, requireContext())
            rc_additional.layoutManager = LinearLayoutManager(requireContext())
        }

        // Pending invitations get the accept/reject layout; all others get the session layout,
        // with access taken from the response.
        if (testerInvitation.isPending) {
            displayPendingState()
        } else displayActiveState(testerInvitation.hasAccess)
    }

    // Session controls, the submit button and the access view are hidden, and the accept/reject
    // container is shown.
    private fun displayPendingState() {
        submitBugBtn.visibility = View.GONE
        sessionsContainer.visibility = View.GONE
        invitationAccessView.visibility = View.GONE
        pendingInvitationContainer.visibility = View.VISIBLE
    }

    private fun displayActiveState(hasAccess: Boolean) {
        pendingInvitationContainer.visibility = View.GONE
        // The submit button stays hidden until displayActiveCard shows it for this invitation's
        // own task.
        submitBugBtn.visibility = View.GONE
        sessionsContainer.visibility = View.VISIBLE
        invitationAccessView.visibility = View.VISIBLE

        invitationAccessView.displayDetails(
            InvitationAccessType.TEST_CYCLE,
            invitation?.testCycle?.customerTestEnvironment,
            hasAccess
        )

        // Session lengths are needed only to build the duration tags, so they are requested only
        // with access.
        if (hasAccess) viewModel.getTestSessionLengths()
        detailsListener?.onAccessChanged(hasAccess)
    }

    // Duration tags are added before the first one is checked, so its key becomes the default; for
    // example a first tag with key "30" sets startSessionDuration to 30.
    private fun displayStartDialog() {
        val dialog = createSessionDialog(R.layout.dialog_start_session)

        createDurationTags(dialog, true)

        val startBtn = dialog.findViewById(R.id.btn_start) as TextView
        startBtn.setOnClickListener {
            val annotation = dialog.findViewById(R.id.annotation) as TextView
            // The annotation is read when the button is clicked, so text typed after the dialog
            // opened is sent.
            viewModel.createTestSession(testCycleId, startSessionDuration, annotation.text.toString())
            dialog.dismiss()
        }

        val gridLayout = dialog.findViewById(R.id.grid_layout) as GridLayout
        val gridViews = gridLayout.children.elementAt(0) as CheckableButton
        gridViews.isChecked = true
        startSessionDuration = gridViews.tag.toString().toInt()
    }

    // Mirrors displayStartDialog, but writes extendSessionDuration and calls extendTestSession.
    private fun displayExtendDialog() {
        val dialog = createSessionDialog(R.layout.dialog_extend_session)

        createDurationTags(dialog, false)

        val extendBtn = dialog.findViewById(R.id.btn_extend) as TextView
        extendBtn.setOnClickListener {
            val annotation = dialog.findViewById(R.id.annotation) as TextView
            viewModel.extendTestSession(testCycleId, extendSessionDuration, annotation.text.toString())
            dialog.dismiss()
        }

        val gridLayout = dialog.findViewById(R.id.grid_layout) as GridLayout
        val gridViews = gridLayout.children.elementAt(0) as CheckableButton
        gridViews.isChecked = true
        extendSessionDuration = gridViews.tag.toString().toInt()
    }

    // Ending a session takes only the annotation, with no duration.
    private fun displayEndDialog() {
        val dialog = createSessionDialog(R.layout.dialog_stop_session)
        val stopBtn = dialog.findViewById(R.id.btn_end) as TextView
        stopBtn.setOnClickListener {
            val annotation = dialog.findViewById(R.id.annotation) as TextView
            viewModel.endTestSession(testCycleId, annotation.text.toString())
            dialog.dismiss()
        }
    }

    // Shared setup for the three session dialogs: each needs cancel and annotation views. The
    // full-screen size is set only after show().
    private fun createSessionDialog(@LayoutRes layout: Int): Dialog {
        val dialog: Dialog = Dialog(requireContext(), R.style.SessionDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(layout)
        // On every dismiss, whether by button, cancel or back, the activity window is asked to
        // keep the soft keyboard hidden.
        dialog.setOnDismissListener { this.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN) }

        val cancel = dialog.findViewById(R.id.cancel) as TextView
        cancel.setOnClickListener {
            dialog.dismiss()
        }

        (dialog.findViewById(R.id.annotation) as TextView).imeOptions = EditorInfo.IME_ACTION_DONE
        (dialog.findViewById(R.id.annotation) as TextView).setRawInputType(InputType.TYPE_CLASS_TEXT)

        dialog.show()
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        return dialog
    }

    // Adds one CheckableButton per loaded session length, with the name as label and the key as
    // tag; with no lengths loaded nothing is added. Each key must parse as an Int when clicked.
    // isStart selects which duration field a click writes.
    private fun createDurationTags(dialog: Dialog, isStart: Boolean) {
        viewModel.testSessionLengths.value?.forEach { item ->
            CheckableButton(requireContext()).apply {
                text = item.name
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                tag = item.key
                this.gravity = Gravity.CENTER
                this.isChecked = false
                requireActivity().resources.getDimensionPixelSize(R.dimen.space_small).let {
                    setPadding(it, it, it, it)
                }
                background = ResourcesCompat.getDrawable(requireActivity().resources, R.drawable.checkable_button_bg, null)

                setOnClickListener {
                    val gridLayout = dialog.findViewById(R.id.grid_layout) as GridLayout
                    // Clearing every child and then checking the clicked one keeps exactly one tag
                    // checked; every grid child is cast to CheckableButton.
                    for (gridChild in gridLayout.children) {
                        val gridViews = gridChild as CheckableButton
                        gridViews.isChecked = false
                    }
                    this.isChecked = true
                    val selected = this.tag.toString().toInt()
                    if (isStart) startSessionDuration = selected
                    else extendSessionDuration = selected
                }

                val width = requireActivity().resources.getDimensionPixelSize(R.dimen.tag_width)
                val height = requireActivity().resources.getDimensionPixelSize(R.dimen.tag_height)
                layoutParams = LinearLayout.LayoutParams(width, height).apply {
                    marginStart = requireActivity().resources.getDimensionPixelSize(R.dimen.space_small)
                    topMargin = requireActivity().resources.getDimensionPixelSize(R.dimen.space_small)
                }

                dialog.findViewById<GridLayout>(R.id.grid_layout).addView(this)
            }
        }
    }

    // Generic list dialog: the id names the RecyclerView in the given layout. It fills the width
    // and wraps the height, unlike the full-screen session dialogs.
    private fun <T : RecyclerView.ViewHolder> createInfoDialog(
        @LayoutRes layoutToUse: Int, @IdRes deviceViewId: Int,
        adapter: RecyclerView.Adapter<T>
    ) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(layoutToUse)

        val recyclerView = dialog.findViewById<View>(deviceViewId) as RecyclerView
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        dialog.show()
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun displayStartCard() {
        // Only the start card is shown; the submit button stays hidden until a session is running.
        startTaskCard?.isVisible = true
        submitBugBtn?.isVisible = false
    }

    // Remaining time arrives in seconds and is converted to milliseconds; for example 90 becomes
    // 90000.
    private fun displayActiveCard(activeTask: ActiveTaskData) {
        taskWithProgressCard.visibility = View.VISIBLE
        submitBugBtn.visibility = View.VISIBLE
        sessionLength = activeTask.totalLength
        startTimer(activeTask.timeLeft * 1000L)
    }

    private fun displayInactiveCard(activeTask: ActiveTaskData) {
        // The message and button text depend on whether this app supports the other task's type;
        // otherwise the user is sent to the web app.
        if (activeTask.isTaskTypeSupported) {
            taskStatusTv.setText(R.string.test_cycle_message_other_active_task_running)
            taskActionBtn.setText(R.string.action_return_to_active_task)
        } else {
            taskStatusTv.setText(R.string.test_cycle_message_active_task_running_in_web_app)
            taskActionBtn.setText(R.string.action_go_to_web)
        }

        // Each tap records a tracking event and then routes by task type. Another accepted
        // invitation opens its own details and finishes this activity; a bug fix confirmation
        // opens its details; any other type opens the web link.
        taskActionBtn.setOnClickListener {
            viewModel.trackSessionChanges("returned_to_active_test_session", testCycleId, activeTask.id)
            when (activeTask.taskType) {
                ActiveTaskType.ACCEPTED_TEST_INVITATION -> {
                    startActivity(
                        InvitationDetailsActivity.createIntent(requireContext(), activeTask.taskId, activeTask.testCycleId)
                    )
                    activity?.finish()
                }
                ActiveTaskType.INTERNAL_BUG_FIX_CONFIRMATION -> {
                    startActivity(
                        BugFixConfirmationDetailsActivity.createIntent(requireContext(), activeTask.taskId, activeTask.title)
                    )
                }
                else -> {
                    WebUtils.openExternalBrowser(requireContext(), getString(R.string.go_to_web_link))
                }
            }
        }

        taskWithoutProgressCard.visibility = View.VISIBLE
        submitBugBtn.visibility = View.GONE
    }

    // Ticks every 1000 ms. When it finishes, it reloads the invitation, tells the host the session
    // ended and clears the warning.
    private fun startTimer(timeMills: Long) {
        countdownTimer?.cancel()
        countdownTimer = object : CountDownTimer(timeMills, 1000) {
            override fun onFinish() {
                fetchInvitationData()
                detailsListener?.onSessionEnded()
                showSessionTimeOutWarning = false
            }
            override fun onTick(p0: Long) {
                // Once set, the flag stays true until the timer finishes or the view is destroyed.
                if (p0 < FIVE_MINUTES_IN_MILLIS) {
                    showSessionTimeOutWarning = true
                }
                updateCardTime(p0)
            }
        }
        countdownTimer?.start()
        // Set right after start so the flag is correct before the first tick; for example 240000
        // ms gives true.
        showSessionTimeOutWarning = timeMills < FIVE_MINUTES_IN_MILLIS
    }

    // Splits milliseconds into h:mm:ss, for example 3725000 gives hours 1, minutes 2, seconds 5.
    // Below one hour the hour part is left out. The progress bar shows remaining seconds against
    // sessionLength, so it shrinks as time passes.
    private fun updateCardTime(mills: Long) {
        val hours = mills / (60 * 60 * 1000)
        val minutes = (mills % (60 * 60 * 1000)) / (60 * 1000)
        val seconds = ((mills % (60 * 60 * 1000)) % (60 * 1000)) / 1000
        val temp = if (hours > 0) "$hours:" else ""
        active_card_time_left.text =
            "$temp${DateTimeHelper.integerToString(minutes.toInt())}:${DateTimeHelper.integerToString(seconds.toInt())}"
        sessionLength?.let { progress ->
            active_card_progress_view.max = progress
            active_card_progress_view.progress = (mills / 1000).toInt()
        }
        // In the last minute (60000 ms or less) the title, time and bar switch to red.
        if (mills <= 60 * 1000) {
            if (active_card_time_left.currentTextColor != R.color.Red) {
                updateProgressColor(R.color.Red)
            }
        }
    }

    // Resolves the color resource once and applies it to the title, the time text and the progress
    // tint.
    private fun updateProgressColor(@ColorRes color: Int) {
        val colour = ContextCompat.getColor(requireContext(), color)
        active_card_time_title.setTextColor(colour)
        active_card_time_left.setTextColor(colour)
        active_card_progress_view.progressTintList = ColorStateList.valueOf(colour)
    }

    // Started for result so that returning refreshes the active task in onActivityResult.
    private fun navigateToBugSubmission() {
        val testCycleId = invitation?.testCycle?.id?.toString().orEmpty()
        startActivityForResult(
            BugSubmissionActivity.createIntent(requireContext(), testCycleId),
            REQUEST_CODE_BUG_SUBMISSION
        )
    }

    // The positive button checks the flag again when pressed: if the timer finished meanwhile, the
    // flag is false and the start dialog opens instead of extend. The negative button goes on to
    // bug submission.
    private fun showSessionTimeOutAlert() {
        MaterialAlertDialogBuilder(requireContext(), R.style.AppAlertTheme)
            .setTitle(R.string.extend_session_dialog_title)
            .setMessage(R.string.extend_session_dialog_message)
            .setPositiveButton(R.string.extend_session) { _, _ ->
                if (showSessionTimeOutWarning) displayExtendDialog()
                else displayStartDialog()
            }
            .setNegativeButton(R.string.submit_bug) { _, _ ->
                navigateToBugSubmission()
            }
            .setNeutralButton(R.string.button_cancel) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .show()
    }

    // Runs only while the view model says details should show for this cycle. Message id 0 means
    // nothing to report, which hides the container; closing it records the dismissal for this
    // cycle.
    private fun displayPermissions(permission: TestPermission) {
        val testCycleId = invitation?.testCycle?.id?.toString().orEmpty()
        if (viewModel.shouldShowPermissionDetails(testCycleId)) {
            val permissionMessage =
                if (!permission.canCreateSessionReport) {
                    R.string.no_session_report
                } else 0
            permissionDetailsTv.text = if (permissionMessage != 0) getString(permissionMessage) else ""
            permissionsContainer.isVisible = permissionMessage != 0
            closePermissions.setOnClickListener {
                viewModel.closePermissionDetails(testCycleId)
                permissionsContainer.isVisible = false
            }
        }
    }

    // Any dialog already under the same tag is removed in the same transaction, so only one unlock
    // dialog exists.
    override fun onUnlockAccessAction() {
        val dialog = UnlockAccessDialog(this)
        val ft = parentFragmentManager.beginTransaction()
        val prev = parentFragmentManager.findFragmentByTag("UnlockAccessDialog")
        prev?.let { ft.remove(it) }
        dialog.show(ft, "UnlockAccessDialog")
    }

    override fun onDataCopyAction(dataToCopy: String, @StringRes messageToDisplay: Int) {
        detailsListener?.onDataCopyAction(dataToCopy, messageToDisplay)
    }

    // Called when terms are accepted in UnlockAccessDialog; when the unlock response arrives, the
    // invitationAccessResponse observer reloads the invitation.
    override fun acceptAccessTerms() {
        val invitationId = invitation?.id?.toString().orEmpty()
        val testCycleId = invitation?.testCycle?.id?.toString().orEmpty()
        viewModel.unlockInvitation(invitationId, testCycleId)
    }

    // Contract the host activity must implement, enforced in onAttach.
    interface InvitationDetailsListener {
        fun onTitleChanged(title: String)
        fun onInvitationAccept(invitation: TesterInvitation)
        fun onInvitationReject(invitation: TesterInvitation)
        fun onInvitationQuit(invitation: TesterInvitation)
        fun onDataCopyAction(dataToCopy: String, @StringRes messageToDisplay: Int)
        fun onSessionEnded()
        fun onAccessChanged(hasAccess: Boolean)
    }

    companion object {

        /**
         * 300000 ms is five minutes, the threshold for the session time-out warning.
         */
        private const val FIVE_MINUTES_IN_MILLIS = 300000
        private const val KEY_TESTER_INVITATION_ID = "KEY_TESTER_INVITATION_ID"
        /**
         * These request codes let onActivityResult tell bug-submission results from
         * feature-details results.
         */
        private const val REQUEST_CODE_BUG_SUBMISSION = 111
        private const val REQUEST_CODE_FEATURE_DETAILS = 112

        /**
         * Uses the default layout; the id stored here is read in subscribeToViewModel.
         */
        fun newInstance(testerInvitationId: String) =
            InvitationDetailsFragment().apply {
                arguments = bundleOf(
                    KEY_TESTER_INVITATION_ID to testerInvitationId
                )
            }
    }
}
