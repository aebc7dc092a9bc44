/*
 * Maps the page position to a tab index through tabItems and ignores positions with no tab. A
 * selectedIndex below 0 means no tab is styled yet. Only a real change restyles tabs, but the
 * listener hears every selection, including the current tab again.
 */
package app.tab

import androidx.viewpager2.widget.ViewPager2

/**
 * Page changes restyle the old and new tabs and report the tabs index to tabSelectedListener.
 */
class TabPageCallback(val mediator: TabMediator) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val idx = mediator.tabItems.getOrNull(position) ?: return
        if (idx != mediator.selectedIndex) {
            if (mediator.selectedIndex >= 0) mediator.refreshTab(mediator.selectedIndex, false)
            mediator.refreshTab(idx, true)
            mediator.selectedIndex = idx
        }
        mediator.tabSelectedListener?.invoke(idx)
    }
}
