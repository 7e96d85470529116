package io.test.android.ui.helper

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import io.test.android.R

/**
 * Button with a checked state: checked text is White and unchecked is Black, and state_checked is
 * added to the drawable state so selector backgrounds can react.
 */
class CheckableButton : AppCompatButton, Checkable {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private var mChecked = false
    private var mBroadcasting = false
    private var mOnCheckedChangeListener: OnCheckedChangeListener? = null

    private fun initView() {
        // This colour applies only until the first checked change replaces it with White or Black.
        setTextColor(ResourcesCompat.getColor(resources, R.color.checkable_button_text, null))
        isAllCaps = false
    }

    override fun performClick(): Boolean {
        // Toggling before super.performClick lets click listeners read the new checked state.
        toggle()
        return super.performClick()
    }

    /**
     * Register a callback to be invoked when the checked state of this button
     * changes.
     *
     * @param listener the callback to call on checked state change
     */
    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        mOnCheckedChangeListener = listener
    }

    /**
     * <p>Changes the checked state of this button.</p>
     *
     * @param checked true to check the button, false to uncheck it
     */
    override fun setChecked(checked: Boolean) {
        // Setting the current value again neither recolours nor notifies, so the listener fires
        // only on a real change.
        if (mChecked != checked) {
            mChecked = checked
            val textColor = if (isChecked) {
                ResourcesCompat.getColor(resources, R.color.White, null)
            } else {
                ResourcesCompat.getColor(resources, R.color.Black, null)
            }
            setTextColor(textColor)
            refreshDrawableState()

            // Avoid infinite recursions if setChecked() is called from a listener
            if (mBroadcasting) {
                return
            }

            // A setChecked call made from inside the listener updates colour and drawable state
            // but is not broadcast again.
            mBroadcasting = true
            mOnCheckedChangeListener?.onCheckedChanged(this, mChecked)

            mBroadcasting = false
        }
    }

    /**
     * @return The current checked state of the button.
     */
    override fun isChecked(): Boolean {
        return mChecked
    }

    override fun toggle() {
        // Goes through setChecked so colour, drawable state and listener all update.
        isChecked = !mChecked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Add one extra state to the drawable state array: checked_state
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    /**
     * Interface definition for a callback to be invoked when a checkable button's checked state changed.
     *
     * @see CheckableButton
     */
    interface OnCheckedChangeListener {

        /**
         * Called when the checked state of a checkable button has changed.
         *
         * @param button The button whose state has changed.
         * @param isChecked  The new checked state of the button.
         */
        fun onCheckedChanged(button: CheckableButton, isChecked: Boolean)
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }
}
