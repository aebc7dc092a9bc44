/*
 * Frame layout that takes the touch stream away from its children as soon as the pointer moves at
 * all after going down. onInterceptTouchEvent records the down position and sets dragging on any
 * movement. onTouchEvent then consumes events while dragging and clears the flag on up or cancel.
 */
package com.ixvivan.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs

class DragInterceptLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates keep the distance consistent even if the layout itself
                // moves during the gesture.
                downX = ev.rawX
                downY = ev.rawY
                dragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                if (!dragging) {
                    val dx = abs(ev.rawX - downX)
                    val dy = abs(ev.rawY - downY)
                    // There is no touch-slop threshold, so even dx 0.5 starts a drag, and children
                    // stop receiving that gesture.
                    if (dx > 0 || dy > 0) {
                        dragging = true
                    }
                }
            }
        }
        return dragging
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false, for example on a down that no child consumed, means this layout
        // receives no further events of that gesture.
        if (!dragging) return false

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> return true

            MotionEvent.ACTION_MOVE -> return true

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                return true
            }
        }

        return true
    }
}
