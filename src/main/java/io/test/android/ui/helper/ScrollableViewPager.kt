/*
 * A ViewPager whose swiping and key paging can be switched off through isPagingEnabled; while it
 * is false, touches are neither consumed nor intercepted and key events are reported as unhandled.
 */
package io.test.android.ui.helper

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class ScrollableViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    var isPagingEnabled = true

    override fun onTouchEvent(arguments: MotionEvent) =
        this.isPagingEnabled && super.onTouchEvent(arguments)

    override fun onInterceptTouchEvent(arguments: MotionEvent) =
        this.isPagingEnabled && super.onInterceptTouchEvent(arguments)

    override fun executeKeyEvent(keyEvent: KeyEvent) =
        if (this.isPagingEnabled) super.executeKeyEvent(keyEvent) else false
}
