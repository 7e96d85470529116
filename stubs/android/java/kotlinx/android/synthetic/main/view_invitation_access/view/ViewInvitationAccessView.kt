// Stand-in for the Kotlin Android Extensions (kotlinx.android.synthetic) view accessors that the removed
// compiler plugin generated for layout view_invitation_access: only the properties this app uses.
@file:JvmName("ViewInvitationAccessViewKt")

package kotlinx.android.synthetic.main.view_invitation_access.view

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.google.android.material.button.MaterialButton
import io.test.android.R

/**
 * An id not found under the receiver throws IllegalStateException naming the property, whereas
 * Kotlin Android Extensions' generated accessors on a View give null for it.
 */
private fun <T : View> View.findSynthetic(id: Int, name: String): T =
    findViewById<T>(id) ?: throw IllegalStateException("No view '$name' inside $this")

val View.accessTitle: AppCompatTextView
    get() = findSynthetic(R.id.accessTitle, "accessTitle")

val View.lockedLayout: ConstraintLayout
    get() = findSynthetic(R.id.lockedLayout, "lockedLayout")

val View.unlockedLayout: LinearLayoutCompat
    get() = findSynthetic(R.id.unlockedLayout, "unlockedLayout")

val View.unlockAccessBtn: MaterialButton
    get() = findSynthetic(R.id.unlockAccessBtn, "unlockAccessBtn")

val View.unlockingNoteTv: AppCompatTextView
    get() = findSynthetic(R.id.unlockingNoteTv, "unlockingNoteTv")

val View.copyUsernameIcon: AppCompatImageView
    get() = findSynthetic(R.id.copyUsernameIcon, "copyUsernameIcon")

val View.copyPasswordIcon: AppCompatImageView
    get() = findSynthetic(R.id.copyPasswordIcon, "copyPasswordIcon")

val View.copyProxyUsernameIcon: AppCompatImageView
    get() = findSynthetic(R.id.copyProxyUsernameIcon, "copyProxyUsernameIcon")

val View.copyProxyPasswordIcon: AppCompatImageView
    get() = findSynthetic(R.id.copyProxyPasswordIcon, "copyProxyPasswordIcon")

val View.usernameTv: AppCompatTextView
    get() = findSynthetic(R.id.usernameTv, "usernameTv")

val View.passwordTv: AppCompatTextView
    get() = findSynthetic(R.id.passwordTv, "passwordTv")

val View.urlTv: AppCompatTextView
    get() = findSynthetic(R.id.urlTv, "urlTv")

val View.completeOrdersTv: AppCompatTextView
    get() = findSynthetic(R.id.completeOrdersTv, "completeOrdersTv")

val View.instructionsTv: AppCompatTextView
    get() = findSynthetic(R.id.instructionsTv, "instructionsTv")

val View.proxyUserNameTv: AppCompatTextView
    get() = findSynthetic(R.id.proxyUserNameTv, "proxyUserNameTv")

val View.proxyPasswordTv: AppCompatTextView
    get() = findSynthetic(R.id.proxyPasswordTv, "proxyPasswordTv")

val View.proxyUrlTv: AppCompatTextView
    get() = findSynthetic(R.id.proxyUrlTv, "proxyUrlTv")

val View.proxyPortTv: AppCompatTextView
    get() = findSynthetic(R.id.proxyPortTv, "proxyPortTv")

val View.urlLayout: LinearLayoutCompat
    get() = findSynthetic(R.id.urlLayout, "urlLayout")

val View.usernameLayout: LinearLayoutCompat
    get() = findSynthetic(R.id.usernameLayout, "usernameLayout")

val View.passwordLayout: LinearLayoutCompat
    get() = findSynthetic(R.id.passwordLayout, "passwordLayout")

val View.completeOrdersLayout: LinearLayoutCompat
    get() = findSynthetic(R.id.completeOrdersLayout, "completeOrdersLayout")

val View.instructionsLayout: LinearLayoutCompat
    get() = findSynthetic(R.id.instructionsLayout, "instructionsLayout")

val View.proxyInfoLayout: LinearLayoutCompat
    get() = findSynthetic(R.id.proxyInfoLayout, "proxyInfoLayout")

val View.proxyUserNameGroup: Group
    get() = findSynthetic(R.id.proxyUserNameGroup, "proxyUserNameGroup")

val View.proxyPasswordGroup: Group
    get() = findSynthetic(R.id.proxyPasswordGroup, "proxyPasswordGroup")

val View.proxyUrlGroup: Group
    get() = findSynthetic(R.id.proxyUrlGroup, "proxyUrlGroup")

val View.proxyPortGroup: Group
    get() = findSynthetic(R.id.proxyPortGroup, "proxyPortGroup")
