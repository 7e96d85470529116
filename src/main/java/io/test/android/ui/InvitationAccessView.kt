/*
 * A vertical layout that shows an invitation's access details in one of two sections: a locked
 * section with an unlocking note, or an unlocked section with the test environment's URL,
 * credentials, order rule, instructions and proxy data. displayDetails picks a section, which sets
 * the private state, and then wires the title's arrow and toggle from that state. The copy icons
 * and the unlock button do nothing themselves; they only forward events to the optional
 * AccessActionListener supplied by the host.
 */
package io.test.android.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import io.test.android.R
import io.test.android.data.model.CustomerTestEnvironment
import kotlinx.android.synthetic.main.view_invitation_access.view.*

class InvitationAccessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    // The listener is nullable, and every click handler uses a safe call, so clicks before a
    // listener is set do nothing.
    var accessActionListener: AccessActionListener? = null

    // JvmName gives this method a different JVM name so it does not clash with the setter the
    // property already generates with the same signature.
    @JvmName("assignAccessActionListener")
    fun setAccessActionListener(accessActionListener: AccessActionListener?) {
        this.accessActionListener = accessActionListener
    }

    // expand/collapse state of the access section, shown by the arrow next to the title
    private var state: ViewState = ViewState.EMPTY

    init {
        orientation = VERTICAL
        inflate(context, R.layout.view_invitation_access, this)
        // The state stays EMPTY until displayDetails runs, and in EMPTY a title click leaves the
        // state unchanged.
        state = ViewState.EMPTY

        unlockAccessBtn.setOnClickListener {
            accessActionListener?.onUnlockAccessAction()
        }

        // Copies the text currently shown in the view rather than a model value, so it reflects
        // the last displayUnlockedState call.
        copyUsernameIcon.setOnClickListener {
            accessActionListener?.onDataCopyAction(
                dataToCopy = usernameTv.text.toString(), messageToDisplay = R.string.username_copy_title
            )
        }

        copyPasswordIcon.setOnClickListener {
            accessActionListener?.onDataCopyAction(
                dataToCopy = passwordTv.text.toString(), messageToDisplay = R.string.password_copy_title
            )
        }

        copyProxyUsernameIcon.setOnClickListener {
            accessActionListener?.onDataCopyAction(
                dataToCopy = proxyUserNameTv.text.toString(), messageToDisplay = R.string.username_copy_title
            )
        }

        copyProxyPasswordIcon.setOnClickListener {
            accessActionListener?.onDataCopyAction(
                dataToCopy = proxyPasswordTv.text.toString(), messageToDisplay = R.string.password_copy_title
            )
        }
    }

    // Unlocked content needs both hasAccess and a non-null environment, and either one missing
    // falls back to locked; for example, hasAccess true with a null environment shows the locked
    // note. displayTitleToggle runs last because it reads the state that these calls just set.
    fun displayDetails(
        type: InvitationAccessType,
        customerTestEnvironment: CustomerTestEnvironment?,
        hasAccess: Boolean = false
    ) {
        if (hasAccess && customerTestEnvironment != null) {
            displayUnlockedState(customerTestEnvironment)
        } else {
            displayLockedState(type)
        }

        displayTitleToggle(type)
    }

    private fun displayTitleToggle(type: InvitationAccessType) {
        // A resource id of 0 means no drawable, so non-expandable types show no arrow.
        val arrowIcon = if (type.isExpandable()) state.stateIcon else 0

        accessTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, arrowIcon, 0)

        if (type.isExpandable()) {
            // Setting a listener replaces the previous one, so repeated displayDetails calls do
            // not stack handlers, and the handler reads state when the click happens.
            accessTitle.setOnClickListener {
                // Collapsing hides both layouts, and expanding shows only the layout that matches
                // locked or unlocked. For example, a click in LOCKED_EXPANDED hides both layouts
                // and moves to LOCKED_COLLAPSED, whose icon is ic_arrow_up.
                state = when (state) {
                    ViewState.LOCKED_COLLAPSED -> {
                        lockedLayout.visibility = View.VISIBLE
                        unlockedLayout.visibility = View.GONE
                        ViewState.LOCKED_EXPANDED
                    }
                    ViewState.LOCKED_EXPANDED -> {
                        lockedLayout.visibility = View.GONE
                        unlockedLayout.visibility = View.GONE
                        ViewState.LOCKED_COLLAPSED
                    }
                    ViewState.UNLOCKED_COLLAPSED -> {
                        lockedLayout.visibility = View.GONE
                        unlockedLayout.visibility = View.VISIBLE
                        ViewState.UNLOCKED_EXPANDED
                    }
                    ViewState.UNLOCKED_EXPANDED -> {
                        lockedLayout.visibility = View.GONE
                        unlockedLayout.visibility = View.GONE
                        ViewState.UNLOCKED_COLLAPSED
                    }
                    ViewState.EMPTY -> ViewState.EMPTY
                }
                accessTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    state.stateIcon,
                    0
                )
            }
        } else {
            // Clears a toggle left over from an earlier expandable type when the view is bound
            // again.
            accessTitle.setOnClickListener(null)
        }
    }

    private fun displayLockedState(type: InvitationAccessType) {
        unlockingNoteTv.setText(type.noteTextId)
        unlockingNoteTv.visibility = View.VISIBLE
        // Only the TEST_CYCLE type offers the unlock button.
        unlockAccessBtn.visibility = if (type == InvitationAccessType.TEST_CYCLE) View.VISIBLE else View.GONE
        lockedLayout.visibility = View.VISIBLE
        unlockedLayout.visibility = View.GONE
        // The locked section always starts expanded, matching the visibilities set just above.
        state = ViewState.LOCKED_EXPANDED
    }

    private fun displayUnlockedState(customerTestEnvironment: CustomerTestEnvironment) {
        urlTv.setText(customerTestEnvironment.url)
        urlLayout.visibility = if (customerTestEnvironment.url.isNullOrBlank()) View.GONE else View.VISIBLE
        usernameTv.setText(customerTestEnvironment.username)
        usernameLayout.visibility =
            if (customerTestEnvironment.username.isNullOrBlank()) View.GONE else View.VISIBLE
        passwordTv.setText(customerTestEnvironment.password)
        passwordLayout.visibility =
            if (customerTestEnvironment.password.isNullOrBlank()) View.GONE else View.VISIBLE
        // allowOrders is a nullable Boolean; when it is null, the text is cleared and the row is
        // hidden below.
        when (customerTestEnvironment.allowOrders) {
            true -> completeOrdersTv.setText(R.string.label_yes)
            false -> completeOrdersTv.setText(R.string.message_orders_not_allowed)
            else -> completeOrdersTv.text = null
        }
        completeOrdersLayout.visibility = if (customerTestEnvironment.allowOrders == null) View.GONE else View.VISIBLE
        instructionsTv.setText(customerTestEnvironment.furtherInstructions)
        instructionsLayout.visibility =
            if (customerTestEnvironment.furtherInstructions.isNullOrBlank()) View.GONE else View.VISIBLE

        // When proxyInfo is null, the proxy text views keep their earlier values, but the whole
        // proxy layout is hidden below.
        customerTestEnvironment.proxyInfo?.let { proxyInfo ->
            proxyUserNameTv.setText(proxyInfo.username)
            proxyUserNameGroup.visibility =
                if (proxyInfo.username.isNullOrBlank()) View.GONE else View.VISIBLE
            proxyPasswordTv.setText(proxyInfo.password)
            proxyPasswordGroup.visibility =
                if (proxyInfo.password.isNullOrBlank()) View.GONE else View.VISIBLE
            proxyUrlTv.setText(proxyInfo.url)
            proxyUrlGroup.visibility =
                if (proxyInfo.url.isNullOrBlank()) View.GONE else View.VISIBLE
            proxyPortTv.setText(proxyInfo.port)
            proxyPortGroup.visibility =
                if (proxyInfo.port.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        // The proxy section is shown only when proxyInfo exists and proxy or vpn is exactly true,
        // so a null flag counts as false; for example, proxy null with vpn true is visible.
        proxyInfoLayout.visibility =
            when (customerTestEnvironment.proxyInfo == null || (customerTestEnvironment.proxy != true && customerTestEnvironment.vpn != true)) {
                true -> View.GONE
                false -> View.VISIBLE
            }

        lockedLayout.visibility = View.GONE
        unlockedLayout.visibility = View.VISIBLE
        state = ViewState.UNLOCKED_EXPANDED
    }

    // onUnlockAccessAction has an empty default body, so implementers only have to handle copy
    // actions.
    interface AccessActionListener {
        fun onUnlockAccessAction() {}
        fun onDataCopyAction(dataToCopy: String, messageToDisplay: Int)
    }

    // stateIcon is the drawable placed at the end of the title: a down arrow for the expanded
    // states and EMPTY, an up arrow for the collapsed states.
    private enum class ViewState(val stateIcon: Int) {
        EMPTY(R.drawable.ic_arrow_down),
        LOCKED_COLLAPSED(R.drawable.ic_arrow_up),
        LOCKED_EXPANDED(R.drawable.ic_arrow_down),
        UNLOCKED_COLLAPSED(R.drawable.ic_arrow_up),
        UNLOCKED_EXPANDED(R.drawable.ic_arrow_down),
    }
}
