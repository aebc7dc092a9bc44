/*
 * Builds the main screen's tab bar by hand from the tab descriptions held in MainTabMediator and
 * connects it to a ViewPager2. initTab first keeps the indices of tabs that have a fragment class
 * as the pager's pages. It then builds one LinearLayout per tab, holding an icon and a label
 * ordered by icon position, and gives each a click listener that carries the tab's index. Last, it
 * re-registers the mediator's page callback and opens the page matching tabMode. The mediator's
 * tab-selected listener is always set to call BizUtils.handleAction with this activity.
 */
package com.garbevo.langjing.ui.main.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.main.MainTabMediator
import app.tab.ActionClickListener
import app.tab.TabPagerAdapter
import com.garbevo.langjing.R
import com.garbevo.langjing.databinding.ActivityMainBinding
import com.ixvivan.biz.activity.XHMainActivity
import com.ixvivan.biz.util.BizUtils
import com.ixvivan.common.widget.tab.TabIconPosition

class MainActivity :
    XHMainActivity<ActivityMainBinding>() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initTab()
    }

    private fun initTab(){
        val mediator= MainTabMediator(mViewBinding.viewPager,mViewBinding.layoutTabs,this)
        if (mediator.tabs.isNotEmpty()) {
            // items holds indices into tabs, not tab objects: if only tabs 0 and 2 have a fragment
            // class, items is [0, 2], and tab 1 still gets a view but no page.
            val items = mediator.tabs.indices.filter { mediator.tabs[it].fragmentClass != null }
            mediator.tabItems = items

            val iconPos = mediator.iconPosition
            val tabMode_ = mediator.tabMode
            val tabs = mediator.tabs
            val pager = mediator.pager

            pager.adapter = TabPagerAdapter(mediator, mediator.fragmentManager, mediator.lifecycle)
            // A limit equal to the page count keeps every page within the offscreen range, so
            // pages are not rebuilt when switching.
            pager.offscreenPageLimit = mediator.tabItems.size
            // 禁止 ViewPager2 左右滑动
            pager.isUserInputEnabled = false

            val container = mediator.tabContainer
            // A non-zero overflowOffsetDp lets an item draw past its slot, so clipping is turned
            // off on the container and its parent to keep that part visible.
            if (tabs.any { it.overflowOffsetDp != 0 }) {
                container.clipChildren = false
                container.clipToPadding = false
                (container.parent as? ViewGroup)?.let {
                    it.clipChildren = false
                    it.clipToPadding = false
                }
            }

            // Children already in the container are dropped so only the tabs built below remain.
            container.removeAllViews()
            val ctx = mediator.context
            for ((i, item) in tabs.withIndex()) {
                // A tab's own icon position overrides the mediator's default.
                val pos = item.iconPosition ?: iconPos
                val vertical =
                    pos == TabIconPosition.TOP || pos == TabIconPosition.BOTTOM
                val tabRoot = LinearLayout(ctx).apply {
                    orientation =
                        if (vertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER
                    clipChildren = false
                }
                val iconIv = ImageView(ctx).apply {
                    id = R.id.ivTabIcon
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    visibility = View.GONE
                }
                val labelTv = AppCompatTextView(ctx).apply {
                    id = R.id.tvTabItem
                    gravity = Gravity.CENTER
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 1
                    includeFontPadding = false
                    visibility = View.GONE
                }
                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // TOP or START puts the icon first, so it sits above or before the label. Any
                // other position puts the label first.
                if (pos == TabIconPosition.TOP || pos == TabIconPosition.START) {
                    //属于图标内容布局模式
                    tabRoot.addView(
                        iconIv, LinearLayout.LayoutParams(lp)
                    )
                    tabRoot.addView(labelTv, LinearLayout.LayoutParams(lp))
                } else {
                    //属于文本图标布局模式
                    tabRoot.addView(
                        labelTv,
                        LinearLayout.LayoutParams(lp)
                    )
                    tabRoot.addView(iconIv, LinearLayout.LayoutParams(lp))
                }
                // Literal text wins over the resource. A textRes of 0 means no resource and leaves
                // the label empty.
                labelTv.text = item.text ?: if (item.textRes != 0) ctx.getString(item.textRes) else ""
                // Every tab is styled here with the flag false. Only the initial tab is refreshed
                // with true further down.
                mediator.applyTabStyle(labelTv, iconIv, item, false)
                container.addView(tabRoot)

                (tabRoot.layoutParams as LinearLayout.LayoutParams).apply {
                    // Zero width with weight 1 splits the width evenly; with 4 tabs, each gets a
                    // quarter.
                    width = 0
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    weight = 1f
                    tabRoot.layoutParams = this
                }

                // i indexes tabs, not items, so it can differ from the pager page when some tabs
                // have no fragment.
                tabRoot.setOnClickListener(ActionClickListener(item, mediator, i))
            }

            // Unregistering first keeps the callback from being added twice if the tabs are built
            // again.
            pager.unregisterOnPageChangeCallback(mediator.pageCallback)
            pager.registerOnPageChangeCallback(mediator.pageCallback)

            // tabMode is looked up as a tab index: with items [0, 2], tabMode 2 gives page 1, and
            // tabMode 1 is not found and falls back to page 0.
            val initialIdx = items.indexOf(tabMode_).let { if (it >= 0) it else 0 }
            pager.setCurrentItem(initialIdx, false)
            // ViewPager2 fires no page callback when asked for the page it already shows, so page
            // 0 is refreshed and marked selected by hand.
            if (initialIdx == 0) {
                // Falls back to tabMode only when no tab has a fragment class.
                val tab = items.getOrNull(0) ?: tabMode_
                mediator.refreshTab(tab, true)
                mediator.selectedIndex = tab
            }
        }
        // Set outside the check, so it is installed even when there are no tabs; the selected
        // value is ignored.
        mediator.tabSelectedListener = { _ ->
            BizUtils.handleAction(this)
        }

    }

    companion object

}
