/*
 * Shows chat messages in a RecyclerView, with messages sent by userId aligned to the end and
 * labelled with the "you" string, and all others aligned to the start. addMessage puts a single
 * message at index 0 unless a message with the same uid is already held, while addMessages appends
 * a batch to the end and rebinds everything. markAsDelivered flags matching messages so that the
 * next bind hides their progress bar and briefly shows the status icon. updateTimes recomputes
 * relative times and rebinds only the rows whose text changed. The adapter owns messagesList, and
 * only these methods change it.
 */
package io.test.android.testcycles.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R
import io.test.android.data.model.ChatMessage
import io.test.android.util.DateTimeHelper

class ChatAdapter(
    private val context: Context,
    private val userId: String,
    val clickListener: (message: ChatMessage) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val messagesList: MutableList<ChatMessage> = mutableListOf()
    /**
     * Starts true and changes only through setFirstLoad; nothing else in the adapter reads it.
     */
    private var isFirstLoad = true

    fun isFirstLoad() = isFirstLoad

    fun setFirstLoad(firstLoad: Boolean) {
        isFirstLoad = firstLoad
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemHolder = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_chat, parent, false)
        return MessageViewHolder(itemHolder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            // Items shift when new messages are inserted at the top, so resolve the current position
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                clickListener(messagesList[currentPosition])
            }
        }
        // The cast holds because onCreateViewHolder creates a MessageViewHolder for every view
        // type.
        displayMessage(holder as MessageViewHolder, messagesList[position])
    }

    override fun getItemCount() = messagesList.size

    private fun displayMessage(holder: MessageViewHolder, message: ChatMessage) {
        with(holder) {
            this.name.text = message.author?.name
            this.body.text = message.body
            // The computed text is stored on the message so that updateTimes can compare against
            // it and skip rows whose text is unchanged.
            message.timePassed =
                DateTimeHelper.calculateTimePassed(message.timestamp, this@ChatAdapter.context)
            this.time.text = message.timePassed
            // A null author fails this check and is shown like any other sender, on the start side
            // with a white tint; for the own user the author name set above is replaced by the
            // "you" string.
            if (message.author?.isMe(userId) == true) {
                container?.gravity = Gravity.END
                this.body.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.Gray_lightest))
                this.body.gravity = Gravity.END
                this.name.text = context.getString(R.string.you)
            } else {
                container?.gravity = Gravity.START
                this.body.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.White))
                this.body.gravity = Gravity.START
            }
            // Both branches set progress visibility explicitly, since a recycled holder may still
            // carry the state of another message.
            if (message.isDelivered) {
                progress?.visibility = View.INVISIBLE
                if (message.isMarked) {
                    this.status?.visibility = View.VISIBLE
                    // Clearing the flag here shows the icon once per markAsDelivered call; later
                    // rebinds of the same message do not show it again.
                    message.isMarked = false
                    // Hide the delivery mark again after a short delay
                    Handler().postDelayed({
                        this.status?.visibility = View.INVISIBLE
                    }, 2000)
                }

            } else {
                progress?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Scans from the last index down to 0, comparing uid; a null messageId returns false without
     * scanning. With three messages the loop checks indexes 2, 1 and 0, and stops because the
     * post-decrement test 0 > 0 is false.
     */
    private fun hasMessage(messageId: String?) = messageId?.let { mId ->
        var positionIndex = messagesList.size - 1
        if (positionIndex >= 0) {
            do {
                val currentId = messagesList[positionIndex].uid
                if (currentId == mId) {
                    return@let true
                }
            } while (positionIndex-- > 0)
        }
        false
    } ?: run {
        false
    }

    /**
     * Returns true after inserting at position 0, and false for a null message or a uid that is
     * already present.
     */
    fun addMessage(message: ChatMessage?) = message?.let {
        if (!hasMessage(message.uid)) {
            messagesList.add(0, message)
            notifyItemInserted(0)
            return@let true
        } else {
            return@let false
        }
    } ?: run {
        false
    }

    /**
     * Appends at the end with no duplicate check, unlike addMessage; a null or empty list changes
     * nothing and triggers no notify.
     */
    fun addMessages(messages: List<ChatMessage>?) = messages?.let {
        if (messages.isEmpty()) {
            return@let
        }
        messagesList.addAll(it)
        notifyDataSetChanged()
    } ?: Unit

    /**
     * Reads id, not uid, of the element at the end of the list, where addMessages appends; null
     * when the list is empty.
     */
    fun getLastItemId(): Int? {
        if (messagesList.isEmpty()) {
            return null
        }

        return messagesList[messagesList.size - 1].id
    }

    /**
     * Every entry whose uid matches is flagged, not only the first. On an empty list the range
     * 0..-1 is empty and the loop does nothing.
     */
    fun markAsDelivered(messageId: String?) {
        for (currentItemNo in 0..messagesList.size - 1) {
            val currentItem = messagesList[currentItemNo]
            if (currentItem.uid == messageId) {
                currentItem.isDelivered = true
                currentItem.isMarked = true
                notifyItemChanged(currentItemNo)
            }
        }
    }

    /**
     * Only rows whose computed text differs from the stored timePassed are rebound; an empty list
     * gives the empty range 0..-1.
     */
    fun updateTimes() {
        for (currentIndex in 0..messagesList.size - 1) {
            val timePassed = DateTimeHelper.calculateTimePassed(
                messagesList[currentIndex].timestamp,
                context
            )
            if (timePassed != messagesList[currentIndex].timePassed) {
                messagesList[currentIndex].timePassed = timePassed
                notifyItemChanged(currentIndex)
            }
        }
    }

    inner class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: AppCompatTextView = itemView.findViewById(R.id.sender_name)
        var time: AppCompatTextView = itemView.findViewById(R.id.sent_time)
        var body: AppCompatTextView = itemView.findViewById(R.id.sent_message)
        /**
         * These three are nullable, so displayMessage reaches them through safe calls and skips
         * them when the layout lacks the view.
         */
        var container: LinearLayout? = itemView.findViewById(R.id.container)
        var progress: ProgressBar? = itemView.findViewById(R.id.message_progress)
        var status: AppCompatImageView? = itemView.findViewById(R.id.message_status)
    }
}
