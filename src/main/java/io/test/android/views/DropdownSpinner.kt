/*
 * Turns a text view into a dropdown: a click opens a list popup anchored under the view and
 * holding the strings last passed to setItems. Picking a row copies it into the view's text,
 * passes it to the listener and closes the popup. The view's selected state is true only while the
 * popup is open. It is set on open and cleared by the dismiss listener.
 */
package io.test.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.WindowManager
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import io.test.android.R

class DropdownSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Holds the popup's rows. setItems is the only code that changes its contents.
     */
    private val adapter = ArrayAdapter<String>(context, R.layout.spinner_item_view)
    private val popupWindow = ListPopupWindow(context)

    private var itemSelectedListener: ItemSelectedListener? = null

    init {
        popupWindow.anchorView = this
        popupWindow.setAdapter(adapter)
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_white_with_border))
        popupWindow.isModal = true
        popupWindow.verticalOffset = resources.getDimensionPixelOffset(R.dimen.space_tiny)
        // The order is text, then listener, then dismiss. Dismissing runs the dismiss listener
        // below, which clears the selected state.
        popupWindow.setOnItemClickListener { _, _, position, _ ->
            text = adapter.getItem(position)
            itemSelectedListener?.onItemSelected(adapter.getItem(position))
            popupWindow.dismiss()
        }
        // Runs for every dismissal, whether it comes from a row click or any other path, so
        // isSelected never stays true after the popup closes.
        popupWindow.setOnDismissListener {
            isSelected = false
        }

        setBackgroundResource(R.drawable.bg_spinner)
        setOnClickListener {
            // Width and height are set again on each open, so the popup follows the view's current
            // width and item count. For example, 6 items gives a fixed popup_height, while 5 or
            // fewer wraps the content.
            if (isEnabled && !popupWindow.isShowing) {
                popupWindow.width = width
                popupWindow.height =
                    if (adapter.count > 5) resources.getDimensionPixelOffset(R.dimen.popup_height) else
                        WindowManager.LayoutParams.WRAP_CONTENT
                isSelected = true
                popupWindow.show()
            }
        }
    }

    fun setItemSelectedListener(listener: ItemSelectedListener?) {
        itemSelectedListener = listener
    }

    /**
     * A null or empty list leaves the popup empty. The text already shown in the view is not
     * cleared.
     */
    fun setItems(items: List<String>?) {
        adapter.clear()
        if (!items.isNullOrEmpty()) {
            adapter.addAll(items)
        }
    }

    interface ItemSelectedListener {
        fun onItemSelected(item: String)
    }
}
