// Stand-in for the Kotlin Android Extensions (kotlinx.android.synthetic) view accessors that the removed
// compiler plugin generated for layout activity_sign_up: only the properties this app uses.
@file:JvmName("ActivitySignUpKt")

package kotlinx.android.synthetic.main.activity_sign_up

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import io.test.android.R

/**
 * Throws IllegalStateException for a view not in the content view, unlike Kotlin Android
 * Extensions' generated accessors, which give null; no per-activity cache is kept, so each read
 * searches the views again.
 */
private fun <T : View> Activity.findSynthetic(id: Int, name: String): T =
    findViewById<T>(id) ?: throw IllegalStateException("No view '$name' in the content view of $this")

val Activity.check_terms: CheckBox
    get() = findSynthetic(R.id.check_terms, "check_terms")

val Activity.confirm_sign_up: TextView
    get() = findSynthetic(R.id.confirm_sign_up, "confirm_sign_up")

val Activity.progress_bar: ProgressBar
    get() = findSynthetic(R.id.progress_bar, "progress_bar")

val Activity.sign_up_button: MaterialButton
    get() = findSynthetic(R.id.sign_up_button, "sign_up_button")

val Activity.first_name: EditText
    get() = findSynthetic(R.id.first_name, "first_name")

val Activity.last_name: EditText
    get() = findSynthetic(R.id.last_name, "last_name")

val Activity.email: EditText
    get() = findSynthetic(R.id.email, "email")

val Activity.sign_up_content: ScrollView
    get() = findSynthetic(R.id.sign_up_content, "sign_up_content")

val Activity.confirmation_content: LinearLayout
    get() = findSynthetic(R.id.confirmation_content, "confirmation_content")

val Activity.user_email: TextView
    get() = findSynthetic(R.id.user_email, "user_email")
