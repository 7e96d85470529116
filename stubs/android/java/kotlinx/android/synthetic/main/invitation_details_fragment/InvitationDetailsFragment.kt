// Stand-in for the Kotlin Android Extensions (kotlinx.android.synthetic) view accessors that the removed
// compiler plugin generated for layout invitation_details_fragment: only the properties this app uses.
@file:JvmName("InvitationDetailsFragmentKt")

package kotlinx.android.synthetic.main.invitation_details_fragment

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R
import io.test.android.ui.InvitationAccessView

/**
 * Goes through requireView(), so reading any property before onCreateView has returned a view, or
 * after onDestroyView, throws IllegalStateException, where Kotlin Android Extensions' generated
 * accessors read getView() and give null; an id absent from the view tree also throws here rather
 * than giving null.
 */
private fun <T : View> Fragment.findSynthetic(id: Int, name: String): T =
    requireView().findViewById<T>(id) ?: throw IllegalStateException("No view '$name' in the view of $this")

/**
 * Each property searches the fragment's view tree on every read; Kotlin Android Extensions'
 * generated accessors keep found views in a cache on the fragment and clear it when the view is
 * destroyed.
 */
val Fragment.invitationAccessView: InvitationAccessView
    get() = findSynthetic(R.id.invitationAccessView, "invitationAccessView")

val Fragment.btn_start_session: AppCompatButton
    get() = findSynthetic(R.id.btn_start_session, "btn_start_session")

val Fragment.btn_extend_session: AppCompatButton
    get() = findSynthetic(R.id.btn_extend_session, "btn_extend_session")

val Fragment.btn_end_session: AppCompatButton
    get() = findSynthetic(R.id.btn_end_session, "btn_end_session")

val Fragment.submitBugBtn: AppCompatButton
    get() = findSynthetic(R.id.submitBugBtn, "submitBugBtn")

val Fragment.quitTestButton: AppCompatButton
    get() = findSynthetic(R.id.quitTestButton, "quitTestButton")

val Fragment.quitTestButtonDivider: View
    get() = findSynthetic(R.id.quitTestButtonDivider, "quitTestButtonDivider")

val Fragment.acceptInvitation: AppCompatButton
    get() = findSynthetic(R.id.acceptInvitation, "acceptInvitation")

val Fragment.rejectInvitation: AppCompatButton
    get() = findSynthetic(R.id.rejectInvitation, "rejectInvitation")

val Fragment.invitationDetails: LinearLayoutCompat
    get() = findSynthetic(R.id.invitationDetails, "invitationDetails")

val Fragment.startTaskCard: CardView
    get() = findSynthetic(R.id.startTaskCard, "startTaskCard")

val Fragment.taskWithProgressCard: CardView
    get() = findSynthetic(R.id.taskWithProgressCard, "taskWithProgressCard")

val Fragment.taskWithoutProgressCard: CardView
    get() = findSynthetic(R.id.taskWithoutProgressCard, "taskWithoutProgressCard")

val Fragment.invitation_title: TextView
    get() = findSynthetic(R.id.invitation_title, "invitation_title")

val Fragment.details: TextView
    get() = findSynthetic(R.id.details, "details")

val Fragment.featuresRv: RecyclerView
    get() = findSynthetic(R.id.featuresRv, "featuresRv")

val Fragment.featuresContainerTitle: RelativeLayout
    get() = findSynthetic(R.id.featuresContainerTitle, "featuresContainerTitle")

val Fragment.featuresToggleIcon: AppCompatImageView
    get() = findSynthetic(R.id.featuresToggleIcon, "featuresToggleIcon")

val Fragment.featureConfirmationDisclaimer: AppCompatTextView
    get() = findSynthetic(R.id.featureConfirmationDisclaimer, "featureConfirmationDisclaimer")

val Fragment.rc_additional: RecyclerView
    get() = findSynthetic(R.id.rc_additional, "rc_additional")

val Fragment.sessionsContainer: LinearLayoutCompat
    get() = findSynthetic(R.id.sessionsContainer, "sessionsContainer")

val Fragment.pendingInvitationContainer: LinearLayoutCompat
    get() = findSynthetic(R.id.pendingInvitationContainer, "pendingInvitationContainer")

val Fragment.taskStatusTv: TextView
    get() = findSynthetic(R.id.taskStatusTv, "taskStatusTv")

val Fragment.taskActionBtn: AppCompatButton
    get() = findSynthetic(R.id.taskActionBtn, "taskActionBtn")

val Fragment.active_card_time_left: TextView
    get() = findSynthetic(R.id.active_card_time_left, "active_card_time_left")

val Fragment.active_card_progress_view: ProgressBar
    get() = findSynthetic(R.id.active_card_progress_view, "active_card_progress_view")

val Fragment.active_card_time_title: TextView
    get() = findSynthetic(R.id.active_card_time_title, "active_card_time_title")

val Fragment.permissionDetailsTv: TextView
    get() = findSynthetic(R.id.permissionDetailsTv, "permissionDetailsTv")

val Fragment.permissionsContainer: RelativeLayout
    get() = findSynthetic(R.id.permissionsContainer, "permissionsContainer")

val Fragment.closePermissions: AppCompatImageView
    get() = findSynthetic(R.id.closePermissions, "closePermissions")
