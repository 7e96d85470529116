package io.test.android.submission

/**
 * Listener for manual initiation of a drag.
 */
interface DragStartListener {

    /**
     * Called when dragging of a viewHolder has been initiated.
     */
    fun onDragStart(viewHolder: StepsAdapter.StepsViewHolder)
}
