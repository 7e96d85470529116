/*
 * Provides a numeric stepper: plus and minus image buttons change a number in an editable field
 * inflated from counter_view, and the user can also type into the field. Every helper looks the
 * field up again with findViewById, so they share no state besides the field's text, cursor and
 * focus. Button taps turn an empty field into "0", hide the cursor and keyboard, then write the
 * stepped value. A text watcher rewrites typed input, and getCount reads the result, reporting
 * zero as null.
 */
package io.test.android.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import io.test.android.R
import io.test.android.data.Constants
import io.test.android.util.extension.hideKeyboard
import io.test.android.util.extension.showKeyboard

class CounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Inflation must run first: every setup call below finds child views added here, and the
        // safe calls would attach nothing if run earlier.
        inflate(context, R.layout.counter_view, this)
        setOnPlusClickListener()
        setOnMinusClickListener()
        handleValueBackground()
        addKeyboardDoneClickListener()
        addTextChangeListener()
    }

    private fun setOnPlusClickListener() {
        findViewById<AppCompatImageView>(R.id.plus)?.setOnClickListener {
            // Turning an empty field into "0" first lets increasedValue parse "0" and return "1"
            // instead of failing.
            handleEmptyState()
            hideCursor()
            hideKeyboard(this)
            moveCursorToEnd()
            setText(increasedValue)
        }
    }

    private fun setOnMinusClickListener() {
        findViewById<AppCompatImageView>(R.id.minus)?.setOnClickListener {
            handleEmptyState()
            hideCursor()
            moveCursorToEnd()
            hideKeyboard(this)
            setText(decreasedValue)
        }
    }

    /**
     * Steps the field's digits up by one while they are below COUNTER_MAX_VALUE, else returns them
     * unchanged; "5" gives "6". If the digits do not parse as an Int, for example when they are
     * too long for Int, it shows the max_value_reached toast and returns the field's current text.
     */
    private val increasedValue: String get() {
        return try {
            val number = onlyDigitsFromEnteredText
            if (number.toInt() < Constants.COUNTER_MAX_VALUE) {
                "${number.toInt() + 1}"
            } else {
                number
            }
        } catch (e: NumberFormatException) {
            Toast.makeText(context, context.getString(R.string.max_value_reached), Toast.LENGTH_SHORT).show()
            findViewById<AppCompatEditText>(R.id.counterValueTextView)?.text.toString()
        }
    }

    /**
     * Steps down by one unless the value equals COUNTER_MIN_VALUE, which comes back unchanged;
     * unparsable digits return the field's text as it is, with no toast.
     */
    private val decreasedValue: String get() {
        return try {
            val number = onlyDigitsFromEnteredText
            if (number.toInt() != Constants.COUNTER_MIN_VALUE) {
                "${number.toInt() - 1}"
            } else {
                number
            }
        } catch (e: NumberFormatException) {
            findViewById<AppCompatEditText>(R.id.counterValueTextView)?.text.toString()
        }
    }

    /**
     * Drops each character outside the regex class before parsing, so "1 2" yields "12".
     */
    private val onlyDigitsFromEnteredText get() = findViewById<AppCompatEditText>(R.id.counterValueTextView)?.text.toString().replace("[^z0-9]".toRegex(), "")

    private fun setText(text: String) {
        findViewById<AppCompatEditText>(R.id.counterValueTextView)?.setText(text)
    }

    private fun handleEmptyState() {
        if (findViewById<AppCompatEditText>(R.id.counterValueTextView)?.text.toString().isEmpty()) {
            findViewById<AppCompatEditText>(R.id.counterValueTextView).setText("0")
        }
    }

    private fun hideCursor() {
        findViewById<AppCompatEditText>(R.id.counterValueTextView)?.isCursorVisible = false
    }

    private fun showCursor() {
        findViewById<AppCompatEditText>(R.id.counterValueTextView)?.isCursorVisible = true
    }

    private fun moveCursorToEnd() {
        findViewById<AppCompatEditText>(R.id.counterValueTextView)?.setSelection(
            findViewById<AppCompatEditText>(R.id.counterValueTextView)?.text.toString().length)
    }

    private fun handleValueBackground() {
        findViewById<AppCompatEditText>(R.id.counterValueTextView)?.background = null
        // Gaining focus clears a lone "0" so typing starts fresh, shows the cursor and keyboard
        // and applies the active background; losing focus removes the background.
        findViewById<AppCompatEditText>(R.id.counterValueTextView)?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                clearValue()
                showCursor()
                showKeyboard(this)
                findViewById<AppCompatEditText>(R.id.counterValueTextView)?.background = findViewById<AppCompatEditText>(R.id.counterValueTextView)?.context?.let { ContextCompat.getDrawable(it, R.drawable.edit_text_active_without_radius) }
            } else {
                findViewById<AppCompatEditText>(R.id.counterValueTextView)?.background = null
            }
        }
        // A tap on a field that already has focus does not fire the focus listener, so this shows
        // again the cursor that the buttons hide.
        findViewById<AppCompatEditText>(R.id.counterValueTextView)?.setOnClickListener {
            showCursor()
            moveCursorToEnd()
        }
    }

    private fun clearValue() {
        if (findViewById<AppCompatEditText>(R.id.counterValueTextView)?.text.toString() == "0") {
            findViewById<AppCompatEditText>(R.id.counterValueTextView)?.setText("")
        }
    }

    private fun addKeyboardDoneClickListener() {
        findViewById<AppCompatEditText>(R.id.counterValueTextView)?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Clearing focus runs the focus listener's loss branch, which removes the
                // background; returning true consumes the Done action.
                findViewById<AppCompatEditText>(R.id.counterValueTextView).clearFocus()
                hideKeyboard(this)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    private fun addTextChangeListener() {
        findViewById<AppCompatEditText>(R.id.counterValueTextView)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Each setText below runs this watcher again on the new text. Empty text is left
            // alone, so the user can clear the field while typing.
            override fun afterTextChanged(editable: Editable?) {
                if (editable.isNullOrEmpty()) return
                try {
                    val parsedValue = editable.toString().toInt()
                    // A leading zero followed by more digits is stripped: "07" parses to 7 and is
                    // rewritten as "7".
                    if (editable.toString().length > 1 && editable.toString().startsWith("0")) {
                        findViewById<AppCompatEditText>(R.id.counterValueTextView)?.setText(parsedValue.toString())
                        showCursor()
                        moveCursorToEnd()
                    } else if (parsedValue > Constants.COUNTER_MAX_VALUE) {
                        findViewById<AppCompatEditText>(R.id.counterValueTextView)?.setText("60")
                        showCursor()
                        moveCursorToEnd()
                    } else if (editable.toString().contains("00") && parsedValue < Constants.COUNTER_MAX_VALUE) {
                        findViewById<AppCompatEditText>(R.id.counterValueTextView)?.setText("0")
                        showCursor()
                        moveCursorToEnd()
                    }
                } catch (e: Exception) {
                    findViewById<AppCompatEditText>(R.id.counterValueTextView)?.setText("0")
                    showCursor()
                    moveCursorToEnd()
                }
            }

        })
    }

    /**
     * Returns null when the field is empty, unparsable or zero, so callers treat zero as no count.
     */
    fun getCount() = findViewById<AppCompatEditText>(R.id.counterValueTextView)?.text.toString().toIntOrNull()?.takeIf { it != 0 }

}
