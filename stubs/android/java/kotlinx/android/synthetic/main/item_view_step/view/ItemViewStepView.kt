// Stand-in for the Kotlin Android Extensions (kotlinx.android.synthetic) view accessors that the removed
// compiler plugin generated for layout item_view_step: only the properties this app uses.
@file:JvmName("ItemViewStepViewKt")

package kotlinx.android.synthetic.main.item_view_step.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import io.test.android.R
import io.test.android.views.ErrorStateEditText

private fun <T : View> View.findSynthetic(id: Int, name: String): T =
    findViewById<T>(id) ?: throw IllegalStateException("No view '$name' inside $this")

val View.stepDetails: ErrorStateEditText
    get() = findSynthetic(R.id.stepDetails, "stepDetails")

val View.stepCounter: TextView
    get() = findSynthetic(R.id.stepCounter, "stepCounter")

val View.stepDelete: ImageView
    get() = findSynthetic(R.id.stepDelete, "stepDelete")
