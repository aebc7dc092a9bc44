/*
 * Four placements for a tab's icon, one per side of its label.
 */
package com.ixvivan.common.widget.tab

/** 底部 Tab 图标相对文字的位置 */
enum class TabIconPosition {
    TOP,
    BOTTOM,
    START,
    END,
}
