/*
 * Drives a RecyclerView form for a bug report, with one row per BugFieldType, and reads the
 * entered values back. initItems fills the rows from an existing BugReport, and updateItems
 * rebuilds them when the field set changes. Both take their row order from itemOrders: the feature
 * field first, then the selected bug type's known fields, then the submit row. Rows hold their
 * values in BugField objects that are replaced, not edited in place, and each change triggers a
 * notify call for the RecyclerView. The selected feature and bug type are read by position (rows 0
 * and 1), so binding, empty-field creation and getBugDetails all depend on that order.
 */
package io.test.android.submission

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R
import io.test.android.api.upload.UploadFileData
import io.test.android.data.model.AttachmentItem
import io.test.android.data.model.BrowserItem
import io.test.android.data.model.BugDetails
import io.test.android.data.model.BugField
import io.test.android.data.model.BugFieldOption
import io.test.android.data.model.BugFieldType
import io.test.android.data.model.BugFieldsViewType
import io.test.android.data.model.BugReport
import io.test.android.data.model.BugSubmissionFeature
import io.test.android.data.model.BugTypeField
import io.test.android.data.model.DeviceBrowserData
import io.test.android.data.model.DeviceItem
import io.test.android.data.model.SingleSelectionBugFieldOption
import io.test.android.data.model.StepItem
import io.test.android.data.model.StepsSubItem
import io.test.android.data.model.SubmissionBugType
import java.util.UUID

class BugSubmissionAdapter(
    private val context: Context,
    val features: List<BugSubmissionFeature>,
    private val permittedFields: List<String>,
    private val bugFieldStateChangeListener: BugFieldStateChangeListener?
) : RecyclerView.Adapter<BugSubmissionAdapter.BaseViewHolder>() {
    /**
     * Backing list for the RecyclerView. The runtime type of each row's value depends on its
     * bugFieldType, for example String for title, a List of StepsSubItem for steps and a List of
     * UploadFileData for attachments.
     */
    val items: MutableList<BugField<*>> = mutableListOf()
    /**
     * Row order template. It starts with only the feature field and is replaced wholesale by
     * updateItemsOrder.
     */
    private var itemOrders: MutableList<BugFieldType> = mutableListOf(BugFieldType.BUG_FIELD_FEATURE_ID)
    var stepFieldChanged = false

    /**
     * The JvmName gives this function a different JVM name, because the property setter generated
     * for the var above already has the JVM signature setStepFieldChanged(Boolean).
     */
    @JvmName("setStepFieldChangedFn")
    fun setStepFieldChanged(stepFieldChanged: Boolean) {
        this.stepFieldChanged = stepFieldChanged
    }

    /**
     * Callbacks passed to the input, steps and attachment holders, and used by the submit row to
     * report a tap.
     */
    interface BugFieldStateChangeListener {
        fun onItemValueUpdated(bugFieldType: BugFieldType, value: Any?, shouldNotify: Boolean)
        fun onAddAttachmentClick(currentItemCount: Int)
        fun onSubmitBugClick()
        fun refreshSimilarBugs()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The view type is the field type's viewType id, and onCreateViewHolder matches on that same
     * id.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].bugFieldType.viewType.id
    }

    /**
     * Each known view type id gets its own holder class and layout. An id not listed here throws
     * instead of showing a blank row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            BugFieldsViewType.DROP_DOWN.id -> DropDownViewHolder(
                inflater.inflate(
                    R.layout.item_view_bug_field_dropdown, parent, false
                ), this
            )
            BugFieldsViewType.SINGLE_CHOICE.id -> SingleSelectionViewHolder(
                inflater.inflate(
                    R.layout.item_view_bug_field_single_selection, parent, false
                ), this
            )
            BugFieldsViewType.INPUT.id -> TextInputViewHolder(
                inflater.inflate(R.layout.item_view_bug_field_text_input, parent, false),
                this,
                bugFieldStateChangeListener
            )
            BugFieldsViewType.STEPS.id -> StepsFieldViewHolder(
                inflater.inflate(R.layout.item_view_bug_field_type_steps, parent, false),
                this,
                bugFieldStateChangeListener
            )
            BugFieldsViewType.ATTACHMENTS.id -> AttachmentsFieldViewHolder(
                inflater.inflate(
                    R.layout.item_view_bug_field_type_attachments, parent, false
                ), this, bugFieldStateChangeListener
            )
            BugFieldsViewType.MULTI_CHOICE.id -> MultiSelectionViewHolder(
                inflater.inflate(
                    R.layout.item_view_bug_field_multi_selection, parent, false
                ), this
            )
            // The submit row is an inline holder. With an empty permittedFields the button reads
            // submit, otherwise update, which follows the same empty-means-new rule as
            // isUpdateAllowed.
            BugFieldsViewType.ACTION.id -> object :
                BaseViewHolder(
                    inflater.inflate(R.layout.item_view_bug_submit, parent, false),
                    this
                ) {
                override fun bind(bugFieldItem: BugField<*>, bugTypeField: BugTypeField?) {
                    itemView.findViewById<AppCompatButton>(R.id.submitBugBtn)
                        .setText(if (permittedFields.isEmpty()) R.string.submit_bug else R.string.update_bug)
                    itemView.findViewById<AppCompatButton>(R.id.submitBugBtn).setOnClickListener {
                        bugFieldStateChangeListener?.onSubmitBugClick()
                    }
                }
            }
            else -> throw IllegalStateException("Unknown Bug Field Detected")

        }
    }

    /**
     * Text rows get invalidateTextSelection each time they reattach, since recycled or
     * scrolled-back views may be reattached without a new bind.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is TextInputViewHolder)
            holder.invalidateTextSelection()
    }

    /**
     * The BugTypeField passed to bind comes from the bug type currently held in row 1, looked up
     * by this row's field key.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val bugFieldItem = items[position]
        holder.bind(bugFieldItem, getSelectedBugTypeField(bugFieldItem.bugFieldType))
    }

    /**
     * Matches the report's feature by title and its bug type by name against the bug type key.
     * With no matching feature it returns early and leaves the current rows as they were. With no
     * matching bug type, updateItemsOrder(null) leaves only the feature row.
     */
    fun initItems(bugDetails: BugReport) {
        val initializedItems = mutableListOf<BugField<*>>()
        val selectedFeature = features.firstOrNull { it.title == bugDetails.feature?.title }
        selectedFeature ?: return
        val selectedBugType = selectedFeature.enabledBugTypes.firstOrNull { it.name == bugDetails.bugType?.key }
        updateItemsOrder(selectedBugType?.fields)
        itemOrders.forEach {
            // When the bug type does not define this field, required defaults to true and the
            // label to an empty string.
            val bugTypeField = selectedBugType?.fields?.firstOrNull { field -> field.name == it.key }
            val isRequired: Boolean
            val label: String
            val fieldValue = when (it) {
                BugFieldType.BUG_FIELD_FEATURE_ID -> {
                    isRequired = true
                    label = context.getString(R.string.select_feature)
                    selectedFeature
                }
                BugFieldType.BUG_FIELD_BUG_TYPE -> {
                    isRequired = bugTypeField?.required ?: true
                    label = bugTypeField?.label ?: ""
                    selectedBugType
                }
                BugFieldType.BUG_FIELD_TITLE -> {
                    isRequired = bugTypeField?.required ?: true
                    label = bugTypeField?.label ?: ""
                    bugDetails.title
                }
                BugFieldType.BUG_FIELD_URL -> {
                    isRequired = bugTypeField?.required ?: true
                    label = bugTypeField?.label ?: ""
                    bugDetails.location
                }
                BugFieldType.BUG_FIELD_STEPS -> {
                    isRequired = bugTypeField?.required ?: true
                    label = bugTypeField?.label ?: ""
                    // Steps are numbered from 1, so a report with three steps becomes
                    // StepsSubItems numbered 1, 2 and 3.
                    bugDetails.steps?.mapIndexed { index, stepItemResponse -> StepsSubItem(stepItemResponse, index + 1) }
                }
                BugFieldType.BUG_FIELD_ATTACHMENTS -> {
                    isRequired = bugTypeField?.required ?: true
                    label = bugTypeField?.label ?: ""
                    // Existing attachments are shown as finished uploads (progress 100, uploaded
                    // true) with a fresh random id for local matching. The preview uses the
                    // 150x150 thumbnail if present, else the url, else an empty string.
                    bugDetails.attachments?.map { item ->
                        UploadFileData(
                            UUID.randomUUID().toString(),
                            item.thumbnailUrls?.get("150x150") ?: item.url ?: "",
                            progress = 100, uploaded = true, attachmentId = item.id ?: "",
                            url = item.url ?: "",
                            fileSize = item.fileSize ?: 0
                        )
                    }
                }
                BugFieldType.BUG_FIELD_SEVERITY -> {
                    isRequired = bugTypeField?.required ?: true
                    label = bugTypeField?.label ?: ""
                    bugDetails.severity
                }
                BugFieldType.BUG_FIELD_ACTUAL_RESULT -> {
                    isRequired = bugTypeField?.required ?: true
                    label = bugTypeField?.label ?: ""
                    bugDetails.actualResult
                }
                BugFieldType.BUG_FIELD_EXPECTED_RESULT -> {
                    isRequired = bugTypeField?.required ?: true
                    label = bugTypeField?.label ?: ""
                    bugDetails.expectedResult
                }
                BugFieldType.BUG_FIELD_DEVICES -> {
                    isRequired = bugTypeField?.required ?: true
                    label = bugTypeField?.label ?: ""
                    // Every browser already on the report is marked selected, so getBugDetails
                    // will send it back unless the user deselects it.
                    bugDetails.devices?.map { deviceDetails ->
                        DeviceBrowserData(
                            deviceDetails.deviceId ?: "",
                            deviceDetails.browsers?.map { browserDetails ->
                                SingleSelectionBugFieldOption(
                                    BugFieldOption(
                                        key = browserDetails.browserId ?: "",
                                        label = browserDetails.key ?: "",
                                    ), true
                                )
                            } ?: emptyList()
                        )
                    }
                }
                BugFieldType.BUG_FIELD_SUBMIT -> {
                    isRequired = false
                    label = ""
                    null
                }
            }
            // A hintId of 0 means the field type has no hint string, so the row gets an empty
            // hint.
            val hint = if (it.hintId != 0) context.getString(it.hintId) else ""
            initializedItems.add(
                BugField(
                    value = fieldValue,
                    label = label,
                    hint = hint ?: "",
                    required = isRequired,
                    bugFieldType = it,
                    updateAllowed = isUpdateAllowed(it.key),
                    showError = false
                )
            )
        }
        setItems(initializedItems)
    }

    /**
     * Replaces every row and refreshes the whole list, so callers that need per-row animation
     * should use addItem or updateItem instead.
     */
    fun setItems(bugFields: List<BugField<*>>) {
        if (items.isNotEmpty()) items.clear()
        items.addAll(bugFields)
        notifyDataSetChanged()
    }

    /**
     * An empty permittedFields allows editing of every field. Otherwise only the listed keys can
     * be edited; for example, ["title"] leaves every other row read-only.
     */
    fun isUpdateAllowed(key: String): Boolean {
        return if (permittedFields.isEmpty()) true else permittedFields.contains(key)
    }

    /**
     * Row 0 holds the feature because itemOrders always starts with BUG_FIELD_FEATURE_ID.
     */
    fun getSelectedFeature() = items.getOrNull(0)?.value as? BugSubmissionFeature

    val selectedFeature: BugSubmissionFeature?
        @JvmName("selectedFeature") get() = getSelectedFeature()

    /**
     * Returns null unless the bug type row sits at index 1, which happens only when the bug type
     * is the first field of the selected bug type.
     */
    fun getSelectedBugType() = items.getOrNull(1)?.value as? SubmissionBugType

    val selectedBugType: SubmissionBugType?
        @JvmName("selectedBugType") get() = getSelectedBugType()

    fun addItem(bugFieldItem: BugField<*>) {
        items.add(bugFieldItem)
        notifyItemInserted(items.size - 1)
    }

    fun updateItem(bugFieldItem: BugField<*>, position: Int) {
        items[position] = bugFieldItem
        notifyItemChanged(position)
    }

    /**
     * Does nothing if no row has this type. The error flag is cleared only for a non-empty String
     * or a non-empty List; null, an empty value or any other object keeps the current showError.
     * The row is then swapped for a clone carrying the new value. With shouldNotify false, the
     * value is stored without rebinding the row.
     */
    fun updateItemValue(bugFieldType: BugFieldType, value: Any?, shouldNotify: Boolean) {
        val index = items.indexOfFirst {
            it.bugFieldType == bugFieldType
        }
        if (index >= 0) {
            val item = items[index]
            value.let {
                if ((it as? String).isNullOrEmpty().not())
                    item.showError = false
                else {
                    when (it) {
                        is List<*> -> {
                            if (it.isNotEmpty()) {
                                item.showError = false
                            }
                        }
                        else -> {
                            // no-op
                        }
                    }
                }
            }
            items[index] = cloneBugFieldWithNewValue(item, value)
            if (shouldNotify)
                notifyItemChanged(index)
        }
    }

    /**
     * Appends the picked files after the ones already present, so 2 existing files plus 3 picked
     * ones give 5. Any entry that is not UploadFileData is dropped from the stored list.
     */
    fun addAttachments(selectedFiles: List<UploadFileData>) {
        val index = items.indexOfFirst {
            it.bugFieldType == BugFieldType.BUG_FIELD_ATTACHMENTS
        }
        if (index >= 0) {
            val item = items[index]
            val newItems = mutableListOf<Any>()
            newItems.addAll((item.value as? List<*>)?.filterIsInstance<UploadFileData>() ?: emptyList())
            selectedFiles.forEach {
                newItems.add(it)
            }
            item.showError = false
            items[index] = cloneBugFieldWithNewValue(item, newItems)
            notifyItemChanged(index)
        }
    }

    /**
     * Replaces each stored attachment with the entry in attachmentData that has the same id,
     * keeping the stored order. Entries in attachmentData with no stored match are ignored, so
     * this cannot add attachments.
     */
    fun updateAttachmentProgress(attachmentData: List<UploadFileData>) {
        val index = items.indexOfFirst {
            it.bugFieldType == BugFieldType.BUG_FIELD_ATTACHMENTS
        }
        if (index >= 0) {
            val item = items[index]
            val existingItems = (item.value as? List<*>)?.filterIsInstance<UploadFileData>()?.toMutableList() ?: mutableListOf()
            existingItems.forEachIndexed { attachmentIndex, data ->
                val uploadData = attachmentData.indexOfFirst {
                    it.id == data.id
                }
                if (uploadData >= 0) {
                    existingItems[attachmentIndex] = attachmentData[uploadData]
                }
            }
            items[index] = cloneBugFieldWithNewValue(item, existingItems)
            notifyItemChanged(index)
        }
    }

    /**
     * Rows whose type stays in the new order keep their existing object and value, with errors
     * cleared. New types get empty rows, and types no longer listed are dropped. Empty rows are
     * built from the bug type in the current row 1, so the new bug type must already be stored
     * there before this call. Feature and bug type rows that are missing are not recreated.
     */
    fun updateItems(bugFieldOrders: List<BugTypeField>?) {
        updateItemsOrder(bugFieldOrders)
        val newItems = mutableListOf<BugField<*>>()
        itemOrders.forEach {
            var bugItem = items.firstOrNull { bugField -> bugField.bugFieldType == it }
            if (bugItem == null) {
                bugItem = createEmptyBugField(it)
                if (bugItem == null) {
                    // no-op
                } else {
                    newItems.add(bugItem)
                }
            } else {
                bugItem.showError = false
                newItems.add(bugItem)
            }
        }
        setItems(newItems)
    }

    /**
     * Copies every property except value, including the current showError, so callers set the
     * error flag on the old row before cloning.
     */
    fun cloneBugFieldWithNewValue(bugField: BugField<*>, value: Any?): BugField<*> {
        return BugField(
            value = value,
            label = bugField.label,
            hint = bugField.hint,
            required = bugField.required,
            bugFieldType = bugField.bugFieldType,
            updateAllowed = bugField.updateAllowed,
            showError = bugField.showError
        )
    }

    /**
     * Returns null when row 0 is not a feature or row 1 is not a bug type. Otherwise it fills
     * BugDetails from each row by type, using an empty string or an empty list in place of missing
     * values (severity stays nullable).
     */
    fun getBugDetails(): BugDetails? {
        val selectedFeature = getSelectedFeature() ?: return null
        val selectedBugType = getSelectedBugType() ?: return null
        return BugDetails(
            selectedFeature.id,
            selectedBugType.name
        ).also { bugDetails ->
            items.forEach {
                when (it.bugFieldType) {
                    BugFieldType.BUG_FIELD_TITLE -> {
                        bugDetails.title = (it.value as? String) ?: ""
                    }
                    BugFieldType.BUG_FIELD_URL -> {
                        bugDetails.url = (it.value as? String) ?: ""
                    }
                    BugFieldType.BUG_FIELD_STEPS -> {
                        bugDetails.steps = (it.value as? List<*> ?: emptyList<Any>()).filterIsInstance<StepsSubItem>()
                            .map { step ->
                                StepItem(step.value)
                            }
                    }
                    BugFieldType.BUG_FIELD_ATTACHMENTS -> {
                        bugDetails.attachments = (it.value as? List<*> ?: emptyList<Any>()).filterIsInstance<UploadFileData>()
                            .map { data ->
                                AttachmentItem(data.attachmentId)
                            }
                    }
                    BugFieldType.BUG_FIELD_SEVERITY -> {
                        bugDetails.severity = it.value as? String
                    }
                    BugFieldType.BUG_FIELD_ACTUAL_RESULT -> {
                        bugDetails.actualResult = (it.value as? String) ?: ""
                    }
                    BugFieldType.BUG_FIELD_EXPECTED_RESULT -> {
                        bugDetails.expectedResult = (it.value as? String) ?: ""
                    }
                    // Sends only devices that have at least one selected browser, and for each one
                    // only its selected browsers. A device with browsers A (selected) and B (not
                    // selected) is sent with A only, and a device with none selected is left out.
                    BugFieldType.BUG_FIELD_DEVICES -> {
                        bugDetails.devices = (it.value as? List<*> ?: emptyList<Any>()).filterIsInstance<DeviceBrowserData>()
                            .filter { device ->
                                device.browsers.any { browser ->
                                    browser.selected
                                }
                            }
                            .map { data ->
                                DeviceItem(data.deviceId, data.browsers.filter { browser -> browser.selected }
                                    .map { browser ->
                                        BrowserItem(browser.fieldOption.key)
                                    })
                            }
                    }
                    else -> {
                        // no-op
                    }
                }
            }
        }
    }

    /**
     * Marks each listed field that has a row and returns the smallest row index among them, so the
     * caller can scroll to the first error. For example, errors on severity at row 5 and title at
     * row 2 return 2. It returns -1 if none of the listed fields has a row.
     */
    fun displayErrors(errors: List<BugFieldType>): Int {
        var errorPosition = -1
        errors.forEach {
            val bugItemIndex = items.indexOfFirst { bugField -> bugField.bugFieldType == it }
            if (bugItemIndex >= 0) {
                items[bugItemIndex].showError = true
                notifyItemChanged(bugItemIndex)
                if (errorPosition < 0 || bugItemIndex < errorPosition) {
                    errorPosition = bugItemIndex
                }
            }
        }
        return errorPosition
    }

    /**
     * Clears every flag and then refreshes the whole list, because any row may have been showing
     * an error.
     */
    fun clearAllErrors() {
        items.forEach { bugField ->
            bugField.showError = false
        }
        notifyDataSetChanged()
    }

    /**
     * Field names unknown to BugFieldType.findItem are skipped. The submit row is added only when
     * at least one known field remains, so a null or unrecognised field list yields just the
     * feature row. The local items here is separate from the adapter's items property.
     */
    private fun updateItemsOrder(bugFieldOrders: List<BugTypeField>?) {
        val items = bugFieldOrders?.mapNotNull { field -> BugFieldType.findItem(field.name) }
        itemOrders = mutableListOf(BugFieldType.BUG_FIELD_FEATURE_ID)
        if (items.isNullOrEmpty().not()) {
            items!!.forEach { itemOrders.add(it) }
            itemOrders.add(BugFieldType.BUG_FIELD_SUBMIT)
        }
    }

    private fun getSelectedBugTypeFields() = getSelectedBugType()?.fields

    /**
     * Returns the first field of the selected bug type whose name equals the type's key, or null
     * when there is no bug type in row 1 or no such field.
     */
    private fun getSelectedBugTypeField(item: BugFieldType): BugTypeField? {
        val bugTypeFields = getSelectedBugTypeFields()
        val selectedFields = bugTypeFields?.filter { bugTypeField ->
            bugTypeField.name == item.key
        } ?: arrayListOf()
        return if (selectedFields.isNotEmpty()) selectedFields.first() else null
    }

    /**
     * Content fields get a row only if the selected bug type defines them. The submit row is
     * always created, and any other type (feature, bug type) yields null, so updateItems skips it.
     */
    private fun createEmptyBugField(item: BugFieldType): BugField<*>? {
        return when (item) {
            BugFieldType.BUG_FIELD_TITLE,
            BugFieldType.BUG_FIELD_URL,
            BugFieldType.BUG_FIELD_STEPS,
            BugFieldType.BUG_FIELD_ATTACHMENTS,
            BugFieldType.BUG_FIELD_SEVERITY,
            BugFieldType.BUG_FIELD_ACTUAL_RESULT,
            BugFieldType.BUG_FIELD_EXPECTED_RESULT,
            BugFieldType.BUG_FIELD_DEVICES
            -> {
                val selectedField = getSelectedBugTypeField(item)
                if (selectedField != null) {
                    createBugFieldWithValue(selectedField)
                } else {
                    null
                }
            }
            BugFieldType.BUG_FIELD_SUBMIT -> {
                BugField(null, "", "", false, item, isUpdateAllowed(item.key), false)
            }
            else -> {
                null
            }
        }
    }

    /**
     * The value defaults to null, giving an empty row. It returns null when the field name is not
     * a known BugFieldType.
     */
    private fun createBugFieldWithValue(bugTypeField: BugTypeField, value: Any? = null): BugField<*>? {
        val bugFieldType = BugFieldType.findItem(bugTypeField.name)
        bugFieldType ?: return null
        val hint = if (bugFieldType.hintId != 0) context.getString(bugFieldType.hintId) else ""
        return BugField(
            value = value,
            label = bugTypeField.label ?: "",
            hint = hint ?: "",
            required = bugTypeField.required,
            bugFieldType = bugFieldType,
            updateAllowed = isUpdateAllowed(bugTypeField.name),
            showError = false
        )
    }

    /**
     * Every holder keeps a reference to the adapter, and currentPosition starts at -1 until a
     * subclass sets it. The setter's JvmName avoids a clash with the generated property setter, as
     * for setStepFieldChanged.
     */
    abstract class BaseViewHolder(itemView: View, protected val bugsAdapter: BugSubmissionAdapter) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(bugFieldItem: BugField<*>, bugTypeField: BugTypeField?)

        protected var currentPosition: Int = -1

        @JvmName("setCurrentPositionFn")
        protected fun setCurrentPosition(currentPosition: Int) {
            this.currentPosition = currentPosition
        }
    }
}
