/*
 * Horizontal scroller that turns its inner row into a swipe-to-reveal menu. onMeasure widens the
 * content to the row width, so the menu overflows to the right. onTouchEvent forwards taps to the
 * parent and snaps the scroll on release, and isOpen records the last snap.
 */
package com.garbevo.langjing.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import kotlin.math.abs

/**
 * Swipe row: the first child of the inner layout fills the row, the views after it form a menu that
 * a left swipe reveals. On release the row snaps open or closed; a tap on a closed row that no child
 * takes is the row's own click (its parent's listener, as a list's item click sets it).
 */
class SlideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    var isOpen = false

    private var downX = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    init {
        isHorizontalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 内容区与行同宽，菜单留在右侧屏幕外
        val content = (getChildAt(0) as? ViewGroup)?.getChildAt(0)
        // Set before super.onMeasure, so the inner layout measures the content at full row width.
        content?.layoutParams?.width = MeasureSpec.getSize(widthMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) downX = ev.x
        // Computed before super handles the event. A tap needs the row closed and finger movement
        // since ACTION_DOWN under touch slop.
        val tap = ev.actionMasked == MotionEvent.ACTION_UP && scrollX == 0 && abs(ev.x - downX) < touchSlop
        val handled = super.onTouchEvent(ev)
        if (tap) (parent as? View)?.performClick()
        if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) {
            // The menu width is how far the inner layout overflows the row. With a 1080px row and
            // a 1320px inner layout it is 240, so a release at scrollX 130 opens the menu and one
            // at 100 closes it.
            val menuWidth = (getChildAt(0)?.width ?: width) - width
            isOpen = menuWidth > 0 && scrollX > menuWidth / 2
            smoothScrollTo(if (isOpen) menuWidth else 0, 0)
        }
        return handled
    }

    /** Shows the row closed, as a row that is bound again must start. */
    fun close() {
        isOpen = false
        scrollTo(0, 0)
    }
}
