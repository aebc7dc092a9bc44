/*
 * Handles a tab click: tabs with a fragment switch the pager to their page, and tabs without one
 * run their own callback.
 */
package app.tab

import android.view.View
import app.main.MainTabMediator

class ActionClickListener(val index: Int, val bean: TabItemBean, val mediator: MainTabMediator) :
    View.OnClickListener {
    constructor(bean: TabItemBean, mediator: MainTabMediator, index: Int) : this(index, bean, mediator)

    override fun onClick(v: View) {
        if (bean.fragmentClass != null) {
            // index points into tabs, and -1 means that tab has no page in tabItems.
            val newPos = mediator.tabItems.indexOf(index)
            if (newPos != -1) {
                mediator.pager.setCurrentItem(newPos, false) // 非平滑切换
            }
        } else {
            bean.onClick?.invoke()
        }
    }
}
