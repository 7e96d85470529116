/*
 * Draws a camera-scanner overlay over its view. It dims the whole view, clears a centered square
 * window out of the dim, frames that window with white corner brackets and puts two lines of text
 * above it. The window geometry is computed inside onDraw and cached in the size and padding
 * fields, which drawEdges and drawLinkText then read. onSizeChanged clears the setup flag so the
 * next draw recomputes that geometry.
 */
package io.test.android.ui.helper

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import io.test.android.R

class QRCodeScannerOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    /**
     * Gets the CLEAR transfer mode in initCameraViewRect, so drawing with it erases pixels instead
     * of painting them.
     */
    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val cameraViewRect = RectF()

    /**
     * Stays false until onDraw has computed rectSize and the paddings for the current view size.
     */
    private var setup = false
    private var rectSize = 0f
    /**
     * These are the offsets of the scan window's top-left corner, not the view's own padding.
     */
    private var paddingLeft = 0f
    private var paddingTop = 0f
    private val linkTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    init {
        // Draws into a separate layer, so the CLEAR rectangle erases only pixels this view
        // painted.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        linkTextPaint.color = ContextCompat.getColor(context, R.color.White)
        linkTextPaint.style = Paint.Style.FILL
        linkTextPaint.textSize = 16 * resources.displayMetrics.density
        linkTextPaint.textAlign = Paint.Align.CENTER
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setup = false
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.apply {
            // Geometry is computed on the first draw and again after each size change, when setup
            // is reset.
            if (!setup) {
                setup = true
                getSizeAndSpacing(canvas)
                initCameraViewRect(
                    canvas,
                    paddingLeft,
                    paddingTop,
                    paddingLeft + rectSize,
                    paddingTop + rectSize
                )
            }
            // The order matters here. The corner squares are drawn before the window is cleared,
            // so the clear erases their inner parts and leaves only the strips outside the window.
            drawOverlay(canvas)
            drawEdges(canvas)
            // Clears the scan window out of the dimmed overlay
            drawRect(cameraViewRect, overlayPaint)
            drawLinkText(canvas)
        }
    }

    /**
     * Each square reaches from 10 px outside a window corner to 50 px inside it. After the clear,
     * only the 10 px outer strips remain, forming L-shaped brackets. For example, with paddingLeft
     * 108 the top-left square spans 98 to 158, and only 98 to 108 stays visible.
     */
    private fun drawEdges(canvas: Canvas) {

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.White)
            style = Paint.Style.FILL
        }
        val size = 50f
        val cornerRect = RectF().apply { set(paddingLeft - 10, paddingTop - 10, paddingLeft + size, paddingTop + size)}
        canvas.drawRect(cornerRect, paint)

        cornerRect.set(paddingLeft - 10, paddingTop + rectSize - size, paddingLeft + size, paddingTop + rectSize + 10)
        canvas.drawRect(cornerRect, paint)

        cornerRect.set(paddingLeft + rectSize - size, paddingTop - 10 , paddingLeft + rectSize + 10, paddingTop + size)
        canvas.drawRect(cornerRect, paint)

        cornerRect.set(paddingLeft + rectSize - size, paddingTop + rectSize - size, paddingLeft + rectSize + 10, paddingTop + rectSize + 10)
        canvas.drawRect(cornerRect, paint)
    }

    private fun getSizeAndSpacing(canvas: Canvas) {
        val orientation = resources.configuration.orientation
        // The window is a square whose side is 80% of the height in landscape and 80% of the width
        // otherwise, centered both ways. For example, a 1080 by 1920 portrait canvas gives side
        // 864, paddingLeft 108 and paddingTop 528.
        rectSize =
            (if (orientation == Configuration.ORIENTATION_LANDSCAPE) canvas.height else canvas.width) * 0.8f
        paddingLeft = (canvas.width - rectSize) / 2f
        paddingTop = (canvas.height - rectSize) / 2f
    }

    private fun initCameraViewRect(
        canvas: Canvas,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ) {
        overlayPaint.apply {
            color = ContextCompat.getColor(context, R.color.BlackTransparent)
            style = Paint.Style.FILL
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        cameraViewRect.set(left, top, right, bottom)
    }

    private fun drawOverlay(canvas: Canvas) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.BlackTransparent)
            style = Paint.Style.FILL
        }
        canvas.drawPaint(paint)
    }

    /**
     * Centers both strings horizontally and places them above the window using their measured
     * heights. With a text height of 40 and paddingTop 528, the first baseline lands at 458 and
     * the second at 498.
     */
    private fun drawLinkText(canvas: Canvas) {
        val message = resources.getString(R.string.qr_code_link_text)
        val message1 = resources.getString(R.string.qr_code_link)

        linkTextPaint.color = ContextCompat.getColor(context, R.color.White)
        linkTextPaint.style = Paint.Style.FILL
        linkTextPaint.textSize = 16 * resources.displayMetrics.density
        linkTextPaint.textAlign = Paint.Align.CENTER

        val textBounds = Rect()


        linkTextPaint.getTextBounds(message, 0, message.length, textBounds)
        canvas.drawText(
            message,
            canvas.clipBounds.exactCenterX(),
            paddingTop - (2 * textBounds.height() - 10),
            linkTextPaint
        )

        linkTextPaint.getTextBounds(message1, 0, message1.length, textBounds)
        canvas.drawText(
            message1,
            canvas.clipBounds.exactCenterX(),
            paddingTop - (textBounds.height() - 10),
            linkTextPaint
        )
    }
}
