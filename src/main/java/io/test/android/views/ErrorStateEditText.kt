/*
 * Adds a custom error drawable state to an edit text. toggleError stores a flag, and
 * onCreateDrawableState appends state_error while that flag is set, so the background drawables
 * can show an error look.
 */
package io.test.android.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import io.test.android.R

class ErrorStateEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatEditText(context, attrs, defStyleAttr) {
    private var stateError: Boolean = false

    init {
        isFocusable = true
        isFocusableInTouchMode = true
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        return if (!stateError) {
            super.onCreateDrawableState(extraSpace)
        } else {
            // The extra slot requested here is where mergeDrawableStates writes the single
            // ERROR_STATE attribute.
            mergeDrawableStates(super.onCreateDrawableState(extraSpace + 1), ERROR_STATE)
        }
    }

    /**
     * All four flags change together, so a field that may not be updated can't be focused, edited
     * or show a cursor.
     */
    fun setUpdateAllowed(updateAllowed: Boolean) {
        isEnabled = updateAllowed
        isFocusable = updateAllowed
        isFocusableInTouchMode = updateAllowed
        isCursorVisible = updateAllowed
    }

    fun toggleError(isError: Boolean) {
        // Drawable state is refreshed only when the flag actually changes.
        if (this.stateError != isError) {
            this.stateError = isError
            refreshDrawableState()
        }
    }

    companion object {
        private val ERROR_STATE = intArrayOf(R.attr.state_error)
    }
}
