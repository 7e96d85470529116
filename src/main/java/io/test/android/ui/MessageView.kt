/*
 * Builds a message input row: one layout holding a text field and a send button is inflated and
 * added as the only child of this LinearLayout. A text watcher registered during construction
 * changes the field background and the button icon, and sets whether the button is clickable, each
 * time the text becomes empty or non-empty. Callers pass a handler to commentMessage, and it
 * receives the current text on each click of the send button.
 */
package io.test.android.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import io.test.android.R

class MessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val message: EditText
    val sendButton: ImageButton
    var view: View

    init {
        // Inflating the layout
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(
            R.layout.message_layout,
            this,
            false
        )
        this.view = view

        message = view.findViewById(R.id.input)

        sendButton = view.findViewById(R.id.btn_send)

        this.addView(view)

        // The watcher only fires on later edits, so until the first change the field and button
        // keep the look the layout gives them.
        changeState()
    }

    private fun changeState() {
        message.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val mutable = s.toString()
                if (mutable.isEmpty()) {
                    message.background = context.getDrawable(R.drawable.edit_text_in_active)
                    sendButton.setImageDrawable(context.getDrawable(R.drawable.ic_send_message))
                    sendButton.isClickable = false
                } else {
                    message.background = context.getDrawable(R.drawable.edit_text_active)
                    sendButton.setImageDrawable(context.getDrawable(R.drawable.ic_send_message_active))
                    sendButton.isClickable = true
                }
            }
        })
    }

    /**
     * Each call replaces the button's click listener, so only the handler from the latest call
     * receives the text.
     */
    fun commentMessage(text: (String) -> Unit) {
        val button = view.findViewById<ImageButton>(R.id.btn_send)
        button.setOnClickListener {
            text(message.text.toString())
        }
    }
}
