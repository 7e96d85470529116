/*
 * A LinearLayout that inflates a comment section containing a toggle button, a new-comment editor
 * and a RecyclerView of comments. The button toggles the editor's visibility and its own label,
 * and it reports the new state to commentActionListener. showComments sizes the list and hands it
 * to the adapter. hideCommentSection resets the editor without notifying the listener.
 * canWriteComment changes only whether the toggle button is shown.
 */
package io.test.android.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.test.android.R
import io.test.android.data.model.Comment
import io.test.android.testcycles.adapter.CommentAdapter
import io.test.android.util.extension.dpToPx
import io.test.android.util.extension.hideKeyboard

class CommentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var commentActionListener: CommentActionListener? = null

    /**
     * The property's generated JVM setter has this same signature, so renaming this method avoids
     * a platform declaration clash.
     */
    @JvmName("assignCommentActionListener")
    fun setCommentActionListener(commentActionListener: CommentActionListener?) {
        this.commentActionListener = commentActionListener
    }

    private val newCommentContainer: MessageView
    private val newCommentBtn: Button
    private val commentAdapter: CommentAdapter

    init {
        // The layout is inflated unattached and then added as a child, so the findViewById calls
        // below search inside it.
        addView(LayoutInflater.from(context).inflate(R.layout.comment_layout, this, false))

        newCommentContainer = findViewById(R.id.newCommentContainer)
        newCommentBtn = findViewById(R.id.newCommentButton)
        // The listener receives true when the editor opens and false when it closes.
        newCommentBtn.setOnClickListener {
            if (newCommentContainer.isVisible) {
                newCommentContainer.isVisible = false
                newCommentBtn.setText(R.string.action_leave_comment)
                commentActionListener?.onCommentAction(false)
            } else {
                newCommentContainer.isVisible = true
                newCommentBtn.setText(R.string.action_cancel_comment)
                commentActionListener?.onCommentAction(true)
            }
        }

        commentAdapter = CommentAdapter()
        findViewById<RecyclerView>(R.id.commentsRV).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.commentsRV).adapter = commentAdapter
    }

    interface CommentActionListener {
        fun onCommentAction(leaveComment: Boolean)
    }

    fun showComments(commentsList: List<Comment>) {
        // Five or more comments fix the list at 400dp so it scrolls inside that height. Four or
        // fewer make it wrap its content.
        findViewById<RecyclerView>(R.id.commentsRV).layoutParams.height =
            if (commentsList.size > 4) context.dpToPx(400) else ViewGroup.LayoutParams.WRAP_CONTENT
        commentAdapter.setComments(commentsList)
    }

    fun hideCommentSection() {
        newCommentContainer.isVisible = false
        // The draft text is cleared, so reopening the editor starts empty.
        newCommentContainer.message.setText("")
        newCommentBtn.setText(R.string.action_leave_comment)
        hideKeyboard()
    }

    /**
     * The editor's visibility is left as it is, so an editor that is already open stays open when
     * the button is hidden.
     */
    fun canWriteComment(isVisible: Boolean) {
        newCommentBtn.isVisible = isVisible
    }
}
