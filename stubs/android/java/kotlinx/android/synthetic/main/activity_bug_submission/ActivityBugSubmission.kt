// Stand-in for the Kotlin Android Extensions (kotlinx.android.synthetic) view accessors that the removed
// compiler plugin generated for layout activity_bug_submission: only the properties this app uses.
@file:JvmName("ActivityBugSubmissionKt")

package kotlinx.android.synthetic.main.activity_bug_submission

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R

/**
 * A view missing from the content view throws IllegalStateException here, whereas the accessors
 * Kotlin Android Extensions generates give null; each read also calls findViewById again, where
 * those accessors cache found views per activity.
 */
private fun <T : View> Activity.findSynthetic(id: Int, name: String): T =
    findViewById<T>(id) ?: throw IllegalStateException("No view '$name' in the content view of $this")

val Activity.toolbarBack: AppCompatImageButton
    get() = findSynthetic(R.id.toolbarBack, "toolbarBack")

val Activity.toolbarTitleTv: TextView
    get() = findSynthetic(R.id.toolbarTitleTv, "toolbarTitleTv")

val Activity.similarBugs: AppCompatImageButton
    get() = findSynthetic(R.id.similarBugs, "similarBugs")

val Activity.extendTestSession: AppCompatImageButton
    get() = findSynthetic(R.id.extendTestSession, "extendTestSession")

val Activity.bugSubmissionForm: RecyclerView
    get() = findSynthetic(R.id.bugSubmissionForm, "bugSubmissionForm")

val Activity.bugSubmissionToolbar: Toolbar
    get() = findSynthetic(R.id.bugSubmissionToolbar, "bugSubmissionToolbar")

val Activity.similarBugsBadge: AppCompatImageView
    get() = findSynthetic(R.id.similarBugsBadge, "similarBugsBadge")

val Activity.testSessionBadge: AppCompatImageView
    get() = findSynthetic(R.id.testSessionBadge, "testSessionBadge")

val Activity.loadingIndicator: FrameLayout
    get() = findSynthetic(R.id.loadingIndicator, "loadingIndicator")

val Activity.notificationContainer: CoordinatorLayout
    get() = findSynthetic(R.id.notificationContainer, "notificationContainer")
