/*
 * Handles left and right swipes on pending-invitation rows and paints a coloured backdrop with a
 * label behind the sliding row. onSwiped passes the row position to the adapter's swipeLeft or
 * swipeRight. If the adapter reports no move, it refreshes the row so it snaps back. onChildDraw
 * lets the base class translate the row first, then draws accept styling for rightward offsets and
 * reject styling for leftward ones. onMove refuses every reorder.
 */
package io.test.android.login.ui.explore.testinvitations

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R

/**
 * A standard [ItemTouchHelper.SimpleCallback] implementation that attaches a background to the swipe actions.
 */
class InvitationSwipeCallback(private val adapter: PendingInvitationsAdapter) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val moved = when (direction) {
            ItemTouchHelper.LEFT -> adapter.swipeLeft(viewHolder.adapterPosition)
            ItemTouchHelper.RIGHT -> adapter.swipeRight(viewHolder.adapterPosition)
            else -> false
        }
        // If not moved, reset its position because the swipe won't take place
        if (moved.not()) adapter.notifyItemChanged(viewHolder.adapterPosition)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning false means no reorder ever happens, which matches the zero drag flags given
        // to the constructor.
        return false
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // The base call applies the dX translation to the row, so the backdrop and label below are
        // drawn on the same canvas as the shifted row.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

        val itemView = viewHolder.itemView
        val context = itemView.context
        val acceptLabel = context.getString(R.string.label_accept)
        val rejectLabel = context.getString(R.string.label_reject)
        val acceptBackground = ContextCompat.getColor(context, R.color.swipe_accept_background)
        val rejectBackground = ContextCompat.getColor(context, R.color.swipe_reject_background)
        val acceptLabelColor = ContextCompat.getColor(context, R.color.Green)
        val rejectLabelColor = ContextCompat.getColor(context, R.color.Red)
        val acceptDrawable = ColorDrawable(acceptBackground)
        val rejectDrawable = ColorDrawable(rejectBackground)
        val labelMargin = context.resources.getDimensionPixelOffset(R.dimen.space_small)

        val textRect = Rect()
        val textPaint = TextPaint().apply {
            isAntiAlias = true
            textSize = context.resources.getDimension(R.dimen.text_header)
            isFakeBoldText = true
        }
        textPaint.getTextBounds("", 0, 0, textRect)
        var textXPos = 0f
        var text = ""
        // These defaults stay in place when dX is 0: a transparent drawable with zero bounds and
        // empty text, so nothing visible is painted for a resting row.
        var background: Drawable = ColorDrawable(Color.TRANSPARENT)

        // Swipe right
        if (dX > 0) {
            textPaint.color = acceptLabelColor
            textPaint.getTextBounds(acceptLabel, 0, acceptLabel.length, textRect)
            // The label's right edge lands at x = dX, just behind the row's moving left edge. For
            // example, dX 300 and a bound right of 120 start the text at 180.
            textXPos = dX - textRect.right
            background = acceptDrawable
            text = acceptLabel
            // The backdrop reaches left past the row by its left margin and right to the shifted
            // row edge plus labelMargin, so it stays tucked under the row's edge.
            background.setBounds(
                itemView.left - (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin.orDefault(),
                itemView.top,
                itemView.left + dX.toInt() + labelMargin,
                itemView.bottom
            )
        }
        // Swipe left
        else if (dX < 0) {
            textPaint.color = rejectLabelColor
            textPaint.getTextBounds(rejectLabel, 0, rejectLabel.length, textRect)
            // The label starts at the row's shifted right edge plus its right margin. For example,
            // right 1000, dX -300, bound left 0 and margin 16 give x 716.
            textXPos = itemView.right + dX + textRect.left +
                (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin.orDefault()
            background = rejectDrawable
            text = rejectLabel
            background.setBounds(
                itemView.right + dX.toInt() - labelMargin,
                itemView.top,
                itemView.right + (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin.orDefault(),
                itemView.bottom
            )
        }
        // View is unSwiped
        else {
            background.setBounds(0, 0, 0, 0)
        }

        background.draw(canvas)
        // Text bounds are measured from the baseline, so subtracting textRect.top moves the
        // baseline down until the text's top sits at the row's vertical centre. For example, top
        // 200, height 100 and rect top -30 give a baseline of 280.
        canvas.drawText(
            text,
            textXPos,
            (itemView.top + itemView.height / 2 - textRect.top).toFloat(),
            textPaint
        )
    }
}

/**
 * Treats a missing margin as zero, as when the layout params are not MarginLayoutParams.
 */
private fun Int?.orDefault() = this ?: 0
