/*
 * Shows one tester invitation as a swipeable pager of up to five tabs: overview, test sessions,
 * bugs, known bugs and chat. A pending invitation, or one without confirmed access, shows only the
 * overview page. The hosted fragments report titles, counts and user actions back through the
 * listener interfaces implemented here. Accept, reject and quit requests go to the view model. Its
 * observed results either open a ChooserDialog, whose selection returns to the view model, or set
 * an activity result carrying the invitation id and action type. Callers build the launch intent
 * with createIntent.
 */
package io.test.android.testcycles

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import io.test.android.R
import io.test.android.base.ActiveTaskActivity
import io.test.android.base.ChooserDialog
import io.test.android.data.Constants
import io.test.android.data.model.ChooserOptionType
import io.test.android.data.model.TesterInvitation
import io.test.android.databinding.ActivityInvitationDetailsBinding
import io.test.android.displayNotification
import io.test.android.testcycles.fragment.BugListFragment
import io.test.android.testcycles.fragment.ChatRoomFragment
import io.test.android.testcycles.fragment.InvitationDetailsFragment
import io.test.android.testcycles.fragment.KnownBugListFragment
import io.test.android.testcycles.fragment.TestSessionsFragment
import io.test.android.testcycles.viewmodel.TestInvitationViewModel
import io.test.android.ui.helper.ScrollableViewPager
import io.test.android.util.Util
import io.test.android.util.extension.copyTextToClipBoard

/**
 * Acts as the single callback target for every page fragment and for the chooser dialog, so all
 * cross-tab UI updates pass through this class.
 */
class InvitationDetailsActivity :
    ActiveTaskActivity<TestInvitationViewModel>(TestInvitationViewModel::class),
    ChatRoomFragment.ChatEventsListener,
    InvitationDetailsFragment.InvitationDetailsListener,
    BugListFragment.BugCountListener,
    KnownBugListFragment.KnownBugCountListener,
    TestSessionsFragment.TestCycleCountListener,
    ChooserDialog.OptionSelectionListener {

    /**
     * Inflated lazily without synchronization, which assumes only the main thread ever touches it.
     */
    override val binding: ActivityInvitationDetailsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityInvitationDetailsBinding.inflate(layoutInflater)
    }

    private lateinit var pager: ScrollableViewPager
    private var isPendingInvitation: Boolean = false
    /**
     * Read by the adapter's getCount. It only changes inside initInvitationUI, which then notifies
     * the adapter so the pager picks up the new size.
     */
    private var pageCount = PAGES_COUNT_ACTIVE

    /**
     * The click lambdas reference pager before it is assigned further down; that works only
     * because they run on a later click. initInvitationUI must run after the adapter is set,
     * because it notifies that adapter and binds the tab layout to the pager.
     */
    override fun initUI(savedInstanceState: Bundle?) {
        isPendingInvitation = intent.getBooleanExtra(KEY_INVITATION_PENDING, false)

        findViewById<AppCompatImageButton>(R.id.button_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<AppCompatImageView>(R.id.payout).setOnClickListener {
            when (pager.currentItem) {
                TAB_OVERVIEW, TAB_SESSIONS -> {
                    // Takes the first fragment in the manager's list as the overview page, so a
                    // payout tap on the sessions tab is still handled by the overview fragment.
                    val fragment = supportFragmentManager.fragments[0]
                    if (fragment is InvitationDetailsFragment) {
                        fragment.onPayoutClick()
                    }
                }
            }
        }
        findViewById<AppCompatImageView>(R.id.devices).setOnClickListener {
            when (pager.currentItem) {
                TAB_OVERVIEW, TAB_SESSIONS -> {
                    // As with payout, the overview and sessions tabs both send the devices tap to
                    // the overview fragment at list index 0.
                    val fragment = supportFragmentManager.fragments[0] as InvitationDetailsFragment
                    fragment.onDevicesClick()
                }
            }
        }
        findViewById<AppCompatImageButton>(R.id.filter).setOnClickListener {
            if (pager.currentItem == TAB_BUGS) {
                // Uses the pager position as an index into the manager's fragment list.
                val bugList = supportFragmentManager.fragments[pager.currentItem] as BugListFragment
                bugList.onFilterClick()
            }
        }
        pager = findViewById(R.id.pager)
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

            // Each tab picks which toolbar controls show. Overview and sessions show payout and
            // devices, bugs shows only the filter, chat shows only the online-users count, and
            // known bugs hides all four. The keyboard is hidden on every page change.
            override fun onPageSelected(position: Int) {
                when (position) {
                    TAB_OVERVIEW -> {
                        findViewById<AppCompatImageView>(R.id.payout).visibility = View.VISIBLE
                        findViewById<AppCompatImageView>(R.id.devices).visibility = View.VISIBLE
                        findViewById<AppCompatImageButton>(R.id.filter).visibility = View.GONE
                        findViewById<AppCompatTextView>(R.id.users_online).visibility = View.GONE
                    }
                    TAB_SESSIONS -> {
                        findViewById<AppCompatImageView>(R.id.payout).visibility = View.VISIBLE
                        findViewById<AppCompatImageView>(R.id.devices).visibility = View.VISIBLE
                        findViewById<AppCompatImageButton>(R.id.filter).visibility = View.GONE
                        findViewById<AppCompatTextView>(R.id.users_online).visibility = View.GONE
                    }
                    TAB_BUGS -> {
                        findViewById<AppCompatImageView>(R.id.payout).visibility = View.GONE
                        findViewById<AppCompatImageView>(R.id.devices).visibility = View.GONE
                        findViewById<AppCompatImageButton>(R.id.filter).visibility = View.VISIBLE
                        findViewById<AppCompatTextView>(R.id.users_online).visibility = View.GONE
                    }
                    TAB_KNOWN_BUGS -> {
                        findViewById<AppCompatImageView>(R.id.payout).visibility = View.GONE
                        findViewById<AppCompatImageView>(R.id.devices).visibility = View.GONE
                        findViewById<AppCompatImageButton>(R.id.filter).visibility = View.GONE
                        findViewById<AppCompatTextView>(R.id.users_online).visibility = View.GONE
                    }
                    TAB_CHAT -> {
                        findViewById<AppCompatImageView>(R.id.payout).visibility = View.GONE
                        findViewById<AppCompatImageView>(R.id.devices).visibility = View.GONE
                        findViewById<AppCompatImageButton>(R.id.filter).visibility = View.GONE
                        findViewById<AppCompatTextView>(R.id.users_online).visibility = View.VISIBLE
                    }
                }
                Util.hideKeyboard(this@InvitationDetailsActivity)
            }

            override fun onPageScrollStateChanged(state: Int) = Unit
        })
        pager.adapter = InvitationDetailsPagerAdapter(supportFragmentManager)
        // A limit of 5 keeps pages up to five positions away attached, so with at most five pages
        // none is torn down while swiping.
        pager.offscreenPageLimit = 5
        pager.currentItem = 0
        // hasAccess is left null here, and null != true, so the first layout is always the
        // single-page one. Example: isPendingInvitation = false still gives pageCount = 1 until
        // onAccessChanged(true) arrives.
        initInvitationUI(isPendingInvitation)
    }

    override fun subscribeToViewModel(viewModel: TestInvitationViewModel) {
        // If no options are left, the activity returns NO_SEATS and closes. If the invitation can
        // be accepted at once, the invited device is selected directly. Otherwise a device chooser
        // opens, and its pick comes back through onOptionSelected.
        viewModel.acceptChooser.observe(this) { invitation ->
            if (invitation.optionsEmpty) {
                // Already all spots occupied
                val returnIntent = Intent()
                returnIntent.putExtra(KEY_TESTER_INVITATION_ID, invitation.id)
                returnIntent.putExtra(KEY_INVITATION_ACTION_TYPE, InvitationActionType.NO_SEATS)
                setResult(RESULT_OK, returnIntent)
                finish()
            } else {
                // Accept directly or let the user pick a device
                if (invitation.canAcceptImmediately) {
                    viewModel.selectOption(invitation.id, invitation.invitedDeviceId, invitation.optionType)
                } else {
                    invitation.optionsTitle = R.string.header_invitation_select_device
                    invitation.actionText = R.string.label_will_test
                    ChooserDialog
                        .createInstance(invitation)
                        .show(supportFragmentManager, "ChooserDialog")
                }
            }
        }

        viewModel.acceptedInvitation.observe(this) { invitation ->
            if (invitation != null && invitation.isActive) {
                val returnIntent = Intent()
                // A null id is passed back as an empty string.
                val invitationId = invitation.id?.toString() ?: ""
                returnIntent.putExtra(KEY_TESTER_INVITATION_ID, invitationId)
                returnIntent.putExtra(KEY_INVITATION_ACTION_TYPE, InvitationActionType.ACCEPT)
                setResult(RESULT_OK, returnIntent)
                // The result is set but the activity stays open, so the caller receives ACCEPT
                // when the user leaves. Meanwhile the pending banner is hidden and the overview
                // fragment reloads with the same id.
                isPendingInvitation = false
                findViewById<LinearLayoutCompat>(R.id.pendingInvitationContainer).visibility = View.GONE
                val fragments = supportFragmentManager.fragments.filterIsInstance<InvitationDetailsFragment>()
                fragments.firstOrNull()?.fetchInvitationData(invitationId)
                showInvitationAcceptNotification()
            }
        }

        // Reuses the same chooser dialog with rejection titles; the chosen reason returns through
        // onOptionSelected to selectOption.
        viewModel.rejectionChooser.observe(this) {
            it.optionsTitle = R.string.header_invitation_rejection_reason
            it.actionText = R.string.label_will_not_test
            ChooserDialog
                .createInstance(it)
                .show(supportFragmentManager, "ChooserDialog")
        }

        // Null or blank ids are ignored, so the screen stays open without a result.
        viewModel.invitationRejection.observe(this) { id ->
            if (!id.isNullOrBlank()) {
                val returnIntent = Intent()
                returnIntent.putExtra(KEY_TESTER_INVITATION_ID, id)
                returnIntent.putExtra(KEY_INVITATION_ACTION_TYPE, InvitationActionType.REJECT)
                setResult(RESULT_OK, returnIntent)
                finish()
            }
        }

        // Same result flow as rejection, but with the QUIT action type.
        viewModel.invitationQuit.observe(this) { id ->
            if (!id.isNullOrBlank()) {
                val returnIntent = Intent()
                returnIntent.putExtra(KEY_TESTER_INVITATION_ID, id)
                returnIntent.putExtra(KEY_INVITATION_ACTION_TYPE, InvitationActionType.QUIT)
                setResult(RESULT_OK, returnIntent)
                finish()
            }
        }

        viewModel.quitReasonResponse.observe(this) {
            it.optionsTitle = R.string.header_test_quit_reason
            it.actionText = R.string.label_quit_test
            ChooserDialog
                .createInstance(it)
                .show(supportFragmentManager, "ChooserDialog")
        }
    }

    override fun onTitleChanged(title: String) {
        findViewById<AppCompatTextView>(R.id.tv_title).text = title
    }

    /**
     * Clears the pending flag even when access is denied. hasAccess = false still collapses the
     * pager to the overview page.
     */
    override fun onAccessChanged(hasAccess: Boolean) {
        isPendingInvitation = false
        initInvitationUI(false, hasAccess)
    }

    override fun onDataCopyAction(dataToCopy: String, messageToDisplay: Int) {
        copyTextToClipBoard(dataToCopy)
        findViewById<CoordinatorLayout>(R.id.notificationContainer).displayNotification(
            messageToDisplay,
            bgColor = R.color.Green,
            duration = Constants.MESSAGE_DURATION
        )
    }

    /**
     * Indexes the manager's fragment list by the sessions tab position to refresh the session
     * list.
     */
    override fun onSessionEnded() {
        (supportFragmentManager.fragments[TAB_SESSIONS] as TestSessionsFragment).refresh()
    }

    override fun onInvitationAccept(invitation: TesterInvitation) {
        viewModel.checkAvailableDevices(invitation)
    }

    override fun onInvitationReject(invitation: TesterInvitation) {
        viewModel.getRejectionReasons(invitation)
    }

    override fun onInvitationQuit(invitation: TesterInvitation) {
        viewModel.getQuiteReasons(invitation)
    }

    /**
     * The tab title becomes the label followed by the count in parentheses. When the tab layout
     * has no tab at that index, the safe call skips the update.
     */
    override fun onTestCycleCountChanged(count: Int) {
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(TAB_SESSIONS)?.text = "${getString(R.string.test_sessions)} ($count)"
    }

    override fun onBugCountChanged(count: Int) {
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(TAB_BUGS)?.text = "${getString(R.string.bugs)} ($count)"
    }

    override fun onKnownBugCountChanged(count: Int) {
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(TAB_KNOWN_BUGS)?.text = "${getString(R.string.known_bugs)} ($count)"
    }

    override fun onUsersCountChanged(countText: String) {
        findViewById<AppCompatTextView>(R.id.users_online).text = countText
    }

    override fun onMessagesCountChanged(count: Int) {
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(TAB_CHAT)?.text = "${getString(R.string.chat)} ($count)"
    }

    /**
     * Shared by the accept, rejection and quit choosers. The option type carried by the dialog
     * tells the view model which of these flows the selection belongs to.
     */
    override fun onOptionSelected(optionId: String, optionKey: String, optionType: ChooserOptionType) {
        viewModel.selectOption(optionId, optionKey, optionType)
    }

    override fun onChooserDialogDismiss(optionId: String) {
        // Nothing to do
    }

    /**
     * Example cases: (true, anything) gives 1 page and hidden tabs, (false, true) gives 5 pages
     * with tabs bound to the pager, and (false, null or false) gives 1 page. notifyDataSetChanged
     * makes the pager re-read getCount and getItemPosition.
     */
    private fun initInvitationUI(isPendingInvitation: Boolean, hasAccess: Boolean? = null) {
        if (isPendingInvitation || hasAccess != true) {
            pageCount = PAGES_COUNT_PENDING
            findViewById<CollapsingToolbarLayout>(R.id.tabsContainer).visibility = View.GONE
            findViewById<View>(R.id.topSpacing).visibility = View.GONE
        } else {
            pageCount = PAGES_COUNT_ACTIVE
            findViewById<CollapsingToolbarLayout>(R.id.tabsContainer).visibility = View.VISIBLE
            findViewById<View>(R.id.topSpacing).visibility = View.VISIBLE
            findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(pager)
        }
        pager.adapter?.notifyDataSetChanged()
    }

    private fun showInvitationAcceptNotification() {
        findViewById<CoordinatorLayout>(R.id.notificationContainer).displayNotification(
            R.string.invitation_successfully_accepted_message,
            bgColor = R.color.Green,
            duration = Constants.MESSAGE_DURATION
        )
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment is resumed; the
     * other attached pages stay at most started.
     */
    private inner class InvitationDetailsPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                TAB_OVERVIEW -> getString(R.string.overview)
                TAB_SESSIONS -> getString(R.string.test_sessions)
                TAB_BUGS -> getString(R.string.bugs)
                TAB_KNOWN_BUGS -> getString(R.string.known_bugs)
                else -> getString(R.string.chat)
            }
        }

        /**
         * Both ids are read from the launch intent on every call; a missing extra becomes an empty
         * string.
         */
        override fun getItem(position: Int): Fragment {
            val testCycleId = intent.getStringExtra(KEY_TEST_CYCLE_ID).orEmpty()
            val invitationId = intent.getStringExtra(KEY_TESTER_INVITATION_ID).orEmpty()

            return when (position) {
                TAB_OVERVIEW -> InvitationDetailsFragment.newInstance(invitationId)
                TAB_SESSIONS -> TestSessionsFragment.newInstance(testCycleId)
                TAB_BUGS -> BugListFragment.newInstance(testCycleId)
                TAB_KNOWN_BUGS -> KnownBugListFragment.newInstance(testCycleId)
                else -> ChatRoomFragment.newInstance(testCycleId)
            }
        }

        override fun getCount(): Int = pageCount

        /**
         * When the pager collapses to one page, every fragment except the overview reports
         * POSITION_NONE, so the pager removes it. The overview keeps its default position and is
         * not recreated.
         */
        override fun getItemPosition(fragment: Any): Int {
            return if (pageCount == 1 && fragment !is InvitationDetailsFragment) {
                PagerAdapter.POSITION_NONE
            } else {
                super.getItemPosition(fragment)
            }
        }
    }

    /**
     * Tab constants double as pager positions and as indexes into the adapter's when branches. Any
     * position 4 or above falls to the chat branch.
     */
    companion object {
        private const val TAB_OVERVIEW = 0
        private const val TAB_SESSIONS = 1
        private const val TAB_BUGS = 2
        private const val TAB_KNOWN_BUGS = 3
        private const val TAB_CHAT = 4

        private const val PAGES_COUNT_PENDING = 1
        private const val PAGES_COUNT_ACTIVE = 5

        private const val KEY_TEST_CYCLE_ID = "KEY_TEST_CYCLE_ID"
        private const val KEY_INVITATION_PENDING = "KEY_INVITATION_PENDING"

        /**
         * Public because the calling screen reads these keys from the returned result intent.
         */
        const val KEY_TESTER_INVITATION_ID = "KEY_TESTER_INVITATION_ID"
        const val KEY_INVITATION_ACTION_TYPE = "KEY_INVITATION_ACTION_TYPE"

        /**
         * The pending extra is written only when true; when it is absent, initUI reads the flag as
         * false.
         */
        fun createIntent(context: Context, testerInvitationId: String, testCycleId: String, invitationPending: Boolean = false): Intent {
            return Intent(context, InvitationDetailsActivity::class.java).apply {
                putExtra(KEY_TESTER_INVITATION_ID, testerInvitationId)
                putExtra(KEY_TEST_CYCLE_ID, testCycleId)
                if (invitationPending) {
                    putExtra(KEY_INVITATION_PENDING, true)
                }
            }
        }
    }
}
