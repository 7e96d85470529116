package io.test.android.util.extension

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

private const val CLICK_DEBOUNCE_MILLIS = 600L

fun View.hide() {
    visibility = View.GONE
}

/**
 * Visible when the condition is true; gone when it is false or null.
 */
fun View.showIf(condition: Boolean?) {
    visibility = if (condition == true) View.VISIBLE else View.GONE
}

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) = view.hideKeyboard()

fun View.showKeyboard() {
    requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

@JvmName("showKeyboardOf")
fun showKeyboard(view: View) = view.showKeyboard()

/**
 * Clicks that come within the debounce time of the last handled click are ignored.
 */
fun View.setOnClickListenerWithDebounce(debounceMillis: Long = CLICK_DEBOUNCE_MILLIS, action: (View) -> Unit) {
    var lastClickTime: Long? = null
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTime
        if (last == null || now - last >= debounceMillis) {
            lastClickTime = now
            action(view)
        }
    }
}

/**
 * A vertical list showing the adapter's items.
 */
fun RecyclerView.initRecyclerView(context: Context?, adapter: RecyclerView.Adapter<*>) {
    layoutManager = LinearLayoutManager(context)
    this.adapter = adapter
}
