/*
 * A vertical view holding an add button, a required-field error label and a RecyclerView backed by
 * AttachmentsAdapter. setItems, addItems and updateItems each build a complete list and hand it to
 * the adapter's setFields, which diffs it against the current rows. setUpdateAllowed keeps the
 * container flag, the add button and the adapter flag in step, and itemActionListener is forwarded
 * to the adapter, so add clicks and row deletes reach the same listener. Upload state is read back
 * through checkUploadIsInProgress and attachments.
 */
package io.test.android.submission

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R
import io.test.android.api.upload.UploadFileData
import io.test.android.data.model.AttachmentItem

class AttachmentsListContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val adapter = AttachmentsAdapter()

    init {
        orientation = VERTICAL

        inflate(context, R.layout.fields_list_container, this)
        findViewById<AppCompatButton>(R.id.addField).setText(R.string.action_add_attachment)
        findViewById<TextView>(R.id.errorTv).setText(R.string.error_attachments_required)
        findViewById<RecyclerView>(R.id.fieldsRv).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.fieldsRv).adapter = adapter

        // Passes the adapter's live list rather than a copy, and does nothing while updates are
        // disallowed.
        findViewById<AppCompatButton>(R.id.addField).setOnClickListener {
            if (updateAllowed)
                itemActionListener?.onAddAttachmentClick(adapter.currentFields)
        }
    }

    var itemActionListener: AttachmentItemActionListener? = null
        set(value) {
            field = value
            adapter.itemActionListener = value
        }

    /**
     * The distinct JVM name keeps this function from clashing with the property setter, which has
     * the same signature.
     */
    @JvmName("setItemActionListenerFn")
    fun setItemActionListener(itemActionListener: AttachmentItemActionListener?) {
        this.itemActionListener = itemActionListener
    }

    private var updateAllowed = true

    fun setUpdateAllowed(updateAllowed: Boolean) {
        this.updateAllowed = updateAllowed
        findViewById<AppCompatButton>(R.id.addField).isEnabled = updateAllowed
        adapter.updateAllowed = updateAllowed
    }

    fun setItems(fieldItems: List<UploadFileData>?) {
        adapter.setFields(fieldItems ?: emptyList())
    }

    /**
     * New items go after the existing ones. The current list is copied first because setFields
     * clears that same list, and a null argument still re-dispatches an unchanged list.
     */
    fun addItems(fieldItems: List<UploadFileData>?) {
        val newList = mutableListOf<UploadFileData>()
        newList.addAll(adapter.currentFields)
        fieldItems?.let {
            newList.addAll(it)
        }
        adapter.setFields(newList)
    }

    /**
     * Each current item is swapped for the progress item with the same id; progress items with
     * unknown ids are ignored. For example, current [id1, id2] with progress [id2 at 80%, id3]
     * gives [id1, id2 at 80%].
     */
    fun updateItems(progressItems: List<UploadFileData>) {
        val newList = mutableListOf<UploadFileData>()
        newList.addAll(adapter.currentFields)
        for (index in newList.indices) {
            val item = newList[index]
            val progressItem = progressItems.indexOfFirst { it.id == item.id }

            if (progressItem >= 0) {
                newList[index] = progressItems[progressItem]
            }
        }
        adapter.setFields(newList)
    }

    /**
     * True if any item is either not uploaded or lacks an attachmentId; an empty list gives false.
     */
    fun checkUploadIsInProgress(): Boolean {
        return adapter.currentFields.any { !it.uploaded || it.attachmentId.isEmpty() }
    }

    /**
     * The JVM getter name avoids a clash with the explicit getAttachments function, which has the
     * same JVM signature.
     */
    val attachments: List<AttachmentItem>
        @JvmName("attachments") get() = getAttachments()

    /**
     * Only items that are uploaded and have a non-empty attachmentId are turned into
     * AttachmentItem values.
     */
    fun getAttachments(): List<AttachmentItem> {
        return adapter.currentFields.filter { it.uploaded && it.attachmentId.isNotEmpty() }
            .map { AttachmentItem(it.attachmentId) }
    }

    fun toggleError(showError: Boolean) {
        findViewById<TextView>(R.id.errorTv).visibility = if (showError) VISIBLE else GONE
    }

    interface AttachmentItemActionListener {
        fun onItemsUpdated(
            items: List<UploadFileData>,
            shouldNotify: Boolean
        )

        fun onAddAttachmentClick(items: List<UploadFileData>)
    }
}
