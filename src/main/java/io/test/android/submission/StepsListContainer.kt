package io.test.android.submission

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R
import io.test.android.data.model.StepsSubItem

/**
 * Vertical list of numbered steps with an add button and a required-field error. Steps are
 * reordered by dragging after a long click; the step data lives in the inner StepsAdapter.
 */
class StepsListContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr), DragStartListener {

    private val adapter = StepsAdapter(this)

    private var stepItemActionListener: StepItemActionListener? = null

    private var updateAllowed = true

    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
    ) {
        // Dragging starts only through onDragStart, from the adapter's long click.
        override fun isLongPressDragEnabled(): Boolean = false

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            adapter.moveItems(viewHolder.adapterPosition, target.adapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // On drop the steps are renumbered from 1 in their new order.
            adapter.getCurrentFields()
                .mapIndexed { index, item -> item.copy(index = index + 1) }
                .let { stepItemActionListener?.onItemsUpdated(it, true) }
        }
    })

    init {
        orientation = VERTICAL

        inflate(context, R.layout.fields_list_container, this)
        findViewById<AppCompatButton>(R.id.addField).setText(R.string.action_add_step)
        findViewById<TextView>(R.id.errorTv).setText(R.string.error_steps_required)
        findViewById<RecyclerView>(R.id.fieldsRv).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.fieldsRv).adapter = adapter
        itemTouchHelper.attachToRecyclerView(findViewById(R.id.fieldsRv))

        findViewById<AppCompatButton>(R.id.addField).setOnClickListener {
            // A new blank step is appended with the next number.
            if (updateAllowed)
                stepItemActionListener?.onItemsUpdated(
                    adapter.getCurrentFields() + StepsSubItem("", adapter.itemCount + 1),
                    true
                )
        }
    }

    override fun onDragStart(viewHolder: StepsAdapter.StepsViewHolder) {
        itemTouchHelper.startDrag(viewHolder)
    }

    fun setStepItemActionListener(stepItemActionListener: StepItemActionListener?) {
        this.stepItemActionListener = stepItemActionListener
        // Also passed to the adapter so edits and deletes on rows reach the same listener.
        adapter.itemActionListener = stepItemActionListener
    }

    /**
     * One flag disables the add button, the per-row edit and delete, and dragging.
     */
    fun setUpdateAllowed(updateAllowed: Boolean) {
        this.updateAllowed = updateAllowed
        findViewById<AppCompatButton>(R.id.addField).isEnabled = updateAllowed
        adapter.updateAllowed = updateAllowed
    }

    fun setItems(fieldItems: List<StepsSubItem>) {
        adapter.setFields(fieldItems)
    }

    fun toggleError(showError: Boolean) {
        findViewById<TextView>(R.id.errorTv).visibility = if (showError) VISIBLE else GONE
    }

    interface StepItemActionListener {
        fun onItemsUpdated(items: List<StepsSubItem>, shouldNotify: Boolean)

        fun onStepContentUpdated()
    }
}
