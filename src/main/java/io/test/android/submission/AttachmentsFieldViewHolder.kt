/*
 * Binds an attachments bug field into an AttachmentsListContainer and relays the container's
 * callbacks to the BugFieldStateChangeListener. bind registers this holder as the container's
 * listener, passes on the field's updateAllowed flag and error state, and feeds in the list. Row
 * deletions come back through onItemsUpdated as BUG_FIELD_ATTACHMENTS value updates, while add
 * clicks report only the current item count.
 */
package io.test.android.submission

import android.view.View
import android.widget.TextView
import io.test.android.R
import io.test.android.api.upload.UploadFileData
import io.test.android.data.model.BugField
import io.test.android.data.model.BugFieldType
import io.test.android.data.model.BugTypeField

class AttachmentsFieldViewHolder(
    view: View,
    adapter: BugSubmissionAdapter,
    private var bugFieldStateChangeListener: BugSubmissionAdapter.BugFieldStateChangeListener?
) : BugSubmissionAdapter.BaseViewHolder(view, adapter),
    AttachmentsListContainer.AttachmentItemActionListener {
    private val titleTv = view.findViewById<TextView>(R.id.title)
    private val fieldsContainer = view.findViewById<AttachmentsListContainer>(R.id.fieldsContainer)

    /**
     * The value is filtered to UploadFileData, so a null or non-list value binds an empty list and
     * foreign elements are dropped instead of failing a cast.
     */
    override fun bind(bugFieldItem: BugField<*>, bugTypeField: BugTypeField?) {
        setCurrentPosition(adapterPosition)
        titleTv.text = bugFieldItem.label
        titleTv.isEnabled = bugFieldItem.updateAllowed
        fieldsContainer.itemActionListener = this
        fieldsContainer.setUpdateAllowed(bugFieldItem.updateAllowed)
        fieldsContainer.setItems((bugFieldItem.value as? List<*>)?.filterIsInstance<UploadFileData>()
            ?: emptyList())
        fieldsContainer.toggleError(bugFieldItem.showError)
    }

    override fun onAddAttachmentClick(items: List<UploadFileData>) {
        bugFieldStateChangeListener?.onAddAttachmentClick(items.size)
    }

    /**
     * The full replacement list goes to the listener and the container is not changed here, so the
     * shown rows update only when new items are set on it.
     */
    override fun onItemsUpdated(items: List<UploadFileData>, shouldNotify: Boolean) {
        bugFieldStateChangeListener?.onItemValueUpdated(
            BugFieldType.BUG_FIELD_ATTACHMENTS,
            items,
            shouldNotify
        )
    }
}
