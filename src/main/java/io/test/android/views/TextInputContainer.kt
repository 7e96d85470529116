/*
 * Wraps a layout that contains an ErrorStateEditText (content) and an error TextView (errorTv),
 * and forwards every property and setter to those children by id. The text watcher is attached
 * only while the field has focus. Losing focus removes it and reports onTextChangeCompleted to
 * textChangeListener. While the watcher is attached, typing anything non-empty hides the error.
 */
package io.test.android.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import io.test.android.R

class TextInputContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * afterTextChanged forwards the new text. Emptying the field leaves any error showing, and
     * only non-empty text clears it.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            textChangeListener?.onTextChanged(s?.toString())

            if (!s.isNullOrEmpty()) {
                toggleError(false)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    var textChangeListener: TextChangeListener? = null

    /**
     * The JvmName renames are required because the JVM signatures of these accessors would
     * otherwise clash with the explicit getText, setText, setHint, setUpdateAllowed and
     * setMinHeight functions below.
     */
    var text: String
        @JvmName("textValue") get() = getText()
        @JvmName("textValue") set(value) = setText(value)

    var hint: String?
        @JvmName("hintValue") get() = findViewById<ErrorStateEditText>(R.id.content).hint?.toString()
        @JvmName("hintValue") set(value) = setHint(value)

    var updateAllowed: Boolean
        /**
         * Reads the container's own isEnabled, which setUpdateAllowed keeps in step with the child
         * field.
         */
        @JvmName("updateAllowedValue") get() = isEnabled
        @JvmName("updateAllowedValue") set(value) = setUpdateAllowed(value)

    var minHeight: Int
        @JvmName("minHeightValue") get() = findViewById<ErrorStateEditText>(R.id.content).minHeight
        @JvmName("minHeightValue") set(value) = setMinHeight(value)

    init {
        orientation = VERTICAL
        inflate(context, R.layout.text_input_with_error, this)

        // Because the watcher is attached only on focus, a setText call on an unfocused field
        // neither notifies textChangeListener nor clears the error.
        findViewById<ErrorStateEditText>(R.id.content).onFocusChangeListener =
            OnFocusChangeListener { view, gotFocus ->
                if (!gotFocus) {
                    findViewById<ErrorStateEditText>(R.id.content).removeTextChangedListener(textWatcher)
                    textChangeListener?.onTextChangeCompleted()
                } else {
                    findViewById<ErrorStateEditText>(R.id.content).addTextChangedListener(textWatcher)
                }
            }
    }

    fun setUpdateAllowed(updateAllowed: Boolean) {
        isEnabled = updateAllowed
        findViewById<ErrorStateEditText>(R.id.content).setUpdateAllowed(updateAllowed)
    }

    fun setMinHeight(minHeight: Int) {
        findViewById<ErrorStateEditText>(R.id.content).minHeight = minHeight
    }

    fun setText(text: String?) {
        findViewById<ErrorStateEditText>(R.id.content).setText(text)
    }

    fun setHint(hint: Int) {
        findViewById<ErrorStateEditText>(R.id.content).setHint(hint)
    }

    fun setHint(text: String?) {
        findViewById<ErrorStateEditText>(R.id.content).hint = text
    }

    fun getText(): String {
        return findViewById<ErrorStateEditText>(R.id.content).text.toString()
    }

    /**
     * Passing no resource id keeps errorTv's previous message, and only visibility changes. For
     * example, toggleError(true) shows whatever text was set last.
     */
    fun toggleError(isError: Boolean, @StringRes errorResId: Int = DEFAULT_ERROR_RES_ID) {
        findViewById<ErrorStateEditText>(R.id.content).toggleError(isError)

        if (errorResId != DEFAULT_ERROR_RES_ID) {
            findViewById<TextView>(R.id.errorTv).setText(errorResId)
        }

        // GONE rather than INVISIBLE, so a hidden error takes up no layout space.
        findViewById<TextView>(R.id.errorTv).visibility = if (isError) View.VISIBLE else View.GONE
    }

    fun hideCursor() {
        findViewById<ErrorStateEditText>(R.id.content).isCursorVisible = false
    }

    fun showCursor() {
        findViewById<ErrorStateEditText>(R.id.content).isCursorVisible = true
    }

    /**
     * Disables and re-enables the field in one pass. The field always ends up enabled, whatever
     * its state was before.
     */
    fun invalidateTextSelection() {
        findViewById<ErrorStateEditText>(R.id.content).isEnabled = false
        findViewById<ErrorStateEditText>(R.id.content).isEnabled = true
    }

    interface TextChangeListener {
        fun onTextChanged(inputText: String?)
        fun onTextChangeCompleted()
    }

    companion object {
        /**
         * Sentinel meaning "keep the current error text". It is never passed to setText.
         */
        private const val DEFAULT_ERROR_RES_ID = -1
    }
}
