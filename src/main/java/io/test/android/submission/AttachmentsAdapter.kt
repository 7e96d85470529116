/*
 * Shows upload attachments in a RecyclerView, each row with a name, a size or failure text, upload
 * progress and a thumbnail. setFields diffs the incoming list against the stored one by id and by
 * equality, dispatches the changes, and then replaces the stored list; rows whose contents changed
 * get an AttachmentPayload, so only their progress views are redrawn. The delete button never
 * edits the list itself: it builds a copy without that row and hands it to itemActionListener, so
 * the rows change only when the owner calls setFields again. updateAllowed gates deletion, and
 * video thumbnails go through one Picasso instance cached in the companion object.
 */
package io.test.android.submission

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import io.test.android.R
import io.test.android.api.upload.UploadFileData
import io.test.android.util.Util
import io.test.android.util.VideoRequestHandler

class AttachmentsAdapter : RecyclerView.Adapter<AttachmentsAdapter.AttachmentsViewHolder>() {
    /**
     * Backing list that rows are bound from; it is replaced only inside setFields, after the diff
     * has been dispatched.
     */
    private val fieldItems = mutableListOf<UploadFileData>()

    var updateAllowed = true
    var itemActionListener: AttachmentsListContainer.AttachmentItemActionListener? = null

    override fun getItemCount() = fieldItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentsViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_view_attachment, parent, false)
        return AttachmentsViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: AttachmentsViewHolder, position: Int) {
        holder.bind(fieldItems[position])
    }

    override fun onBindViewHolder(
        holder: AttachmentsViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind. A first payload that is an AttachmentPayload
        // updates only the progress and status views, and any other payload type leaves the row
        // untouched.
        if (payloads.firstOrNull() == null) {
            onBindViewHolder(holder, position)
        } else {
            (payloads.first() as? AttachmentPayload)?.let {
                holder.updateProgress(it.progress, it.uploaded, it.failureReason)
            }
        }
    }

    fun setFields(fields: List<UploadFileData>) {
        // The diff must run before fieldItems is replaced, because the callbacks read the old list
        // from fieldItems and the new one from fields. For example, old [A id1, B id2] and new [B
        // id2 at 50%] gives A removed and B changed, with a payload carrying progress 50.
        val produceDiffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int = fieldItems.size

                override fun getNewListSize(): Int = fields.size

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return fieldItems[oldItemPosition].id == fields[newItemPosition].id
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return fieldItems[oldItemPosition] == fields[newItemPosition]
                }

                // This is called only for pairs with the same id but unequal contents. The payload
                // holds just the upload state, so a changed row redraws its progress group and
                // percent but keeps its name, size text and thumbnail.
                override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                    val item = fields[newItemPosition]
                    return AttachmentPayload(
                        uploaded = item.uploaded,
                        progress = item.progress,
                        failureReason = item.uploadFailureReason
                    )
                }
            }
        )
        produceDiffResult.dispatchUpdatesTo(this)

        fieldItems.clear()
        fieldItems.addAll(fields)
    }

    /**
     * Returns the live internal list, not a copy; setFields clears this same list, so callers copy
     * it before building a new one.
     */
    val currentFields
        get() = fieldItems

    inner class AttachmentsViewHolder(private val attachmentsView: View) :
        RecyclerView.ViewHolder(attachmentsView) {

        private val imageLoader = Picasso.get()
        /**
         * A separate Picasso instance with VideoRequestHandler registered, shared by all view
         * holders.
         */
        private val videoLoader =
            sharedVideoLoader(attachmentsView.context)

        fun bind(fileData: UploadFileData) {
            attachmentsView.findViewById<TextView>(R.id.attachmentName).text = fileData.fileName
            // A non-blank failure reason replaces the size text and is shown in red. Otherwise the
            // size is shown in gray, falling back to the file's length on disk when fileSize is
            // zero or negative.
            if (!fileData.uploadFailureReason.isBlank()) {
                attachmentsView.findViewById<TextView>(R.id.attachmentSize)
                    .setTextColor(ContextCompat.getColor(attachmentsView.context, R.color.Red))
                attachmentsView.findViewById<TextView>(R.id.attachmentSize)
                    .text = fileData.uploadFailureReason
            } else {
                attachmentsView.findViewById<TextView>(R.id.attachmentSize)
                    .setTextColor(ContextCompat.getColor(attachmentsView.context, R.color.Gray_dark))
                val fileSize = if (fileData.fileSize > 0) fileData.fileSize else fileData.file.length()
                attachmentsView.findViewById<TextView>(R.id.attachmentSize)
                    .text = Util.formatFileSize(fileSize)
            }
            updateProgress(fileData.progress, fileData.uploaded, fileData.uploadFailureReason)
            var thumbnailUrl = fileData.filePath
            val isFilePath = URLUtil.isHttpUrl(fileData.filePath) || URLUtil.isHttpsUrl(fileData.filePath)
            val fileType = fileData.mimeType
            val loader = if (fileType.startsWith("video")) {
                if (!isFilePath)
                    thumbnailUrl = "video:/$thumbnailUrl"
                videoLoader
            } else {
                if (!isFilePath)
                    thumbnailUrl = "file://$thumbnailUrl"
                imageLoader
            }
            val imgSize =
                attachmentsView.resources.getDimensionPixelSize(R.dimen.bug_field_item_image_size)
            loader.load(thumbnailUrl)
                .resize(imgSize, imgSize)
                .centerCrop()
                .into(attachmentsView.findViewById<ImageView>(R.id.attachmentThumbnail))

            val delete = attachmentsView.findViewById<ImageView>(R.id.delete)
            // The listener reads adapterPosition at click time, since the row may have moved after
            // bind; a negative position means the holder is detached, and the click is then
            // ignored. The list passed on, with shouldNotify true, omits that row, but fieldItems
            // itself is left unchanged.
            delete.setOnClickListener {
                if (updateAllowed && adapterPosition >= 0) {
                    val newList = mutableListOf<UploadFileData>()
                    fieldItems.forEachIndexed { index, field ->
                        if (index != adapterPosition) {
                            newList.add(field)
                        }
                    }
                    itemActionListener?.onItemsUpdated(newList, true)
                }
            }
        }

        /**
         * A row counts as in progress while it is not uploaded and has no failure reason. For
         * example, progress 40, uploaded false and reason "" show the progress group with "40%".
         * The bar and percent are written even when their group is hidden.
         */
        fun updateProgress(progress: Int, uploaded: Boolean, failureReason: String = "") {
            val isInProgress = !uploaded && failureReason.isBlank()
            attachmentsView.findViewById<Group>(R.id.uploadProgressGroup)
                .visibility = if (isInProgress) View.VISIBLE else View.GONE
            attachmentsView.findViewById<Group>(R.id.uploadCompletedGroup)
                .visibility = if (isInProgress) View.GONE else View.VISIBLE

            attachmentsView.findViewById<ProgressBar>(R.id.uploadProgress).progress = progress
            attachmentsView.findViewById<TextView>(R.id.progressPercent).text = "$progress%"
        }
    }

    /**
     * Snapshot of one row's upload state passed as a DiffUtil change payload; setFields always
     * fills all three values, so the defaults apply only to direct construction.
     */
    data class AttachmentPayload(val uploaded: Boolean = false, val progress: Int = -1, val failureReason: String = "")

    private companion object {
        private var cachedVideoLoader: Picasso? = null

        /**
         * Synchronized so that concurrent first calls build only one instance. It is built on the
         * application context, so the cached instance does not keep a view's context alive.
         */
        @Synchronized
        fun sharedVideoLoader(context: Context): Picasso =
            cachedVideoLoader ?: Picasso.Builder(context.applicationContext)
                .addRequestHandler(VideoRequestHandler()).build()
                .also { cachedVideoLoader = it }
    }


}
