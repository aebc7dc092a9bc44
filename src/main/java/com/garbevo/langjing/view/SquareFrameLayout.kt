/*
 * Measures the frame with the width spec passed in for the height too. With an exact width, both
 * sides come out equal and the layout is square.
 */
package com.garbevo.langjing.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SquareFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 让宽度决定高度，形成正方形
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
