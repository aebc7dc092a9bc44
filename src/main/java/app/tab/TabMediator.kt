/*
 * Holds the shared state and styling defaults for a tab bar driven by a ViewPager2: icon sizes,
 * spacing, the bold rule, icon position, the selected index and the tabItems mapping from pager
 * positions to tab indices. Each style attribute comes from the tab's bean first. When the bean
 * leaves it unset, the code falls back to these defaults or to colors and text sizes read from
 * MainTabMediator, so a subclass that is not a MainTabMediator makes those casts throw. refreshTab
 * finds a tab's views by child position and passes them to applyTabStyle.
 */
package app.tab

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import app.main.MainTabMediator
import app.util.DimenUtil
import com.garbevo.langjing.R
import com.ixvivan.common.widget.tab.TabIconPosition

abstract class TabMediator(
    val pager: ViewPager2,
    tabContainer: LinearLayout,
    activity: FragmentActivity,
) {

    // 标签选中回调
    var tabSelectedListener: ((position: Int) -> Unit)? = null

    /**
     * The LinearLayout is kept only as a ViewGroup, and refreshTab expects its children in the
     * same order as tabs.
     */
    val tabContainer: ViewGroup = tabContainer
    val fragmentManager: FragmentManager = activity.supportFragmentManager
    val lifecycle: Lifecycle = activity.lifecycle
    val context: Context = activity


    val tabMode: Int = 0 // 标签显示模式

    // 是否让「当前选中」的标签默认加粗;
    // true：未显式设置 selectIsBold 时，选中标签自动 Bold；
    // false：不强制加粗（只按你显式传入的样式来）。
    val boldSelectedByDefault: Boolean = true


    // 默认图标宽度：18 dp
    val defaultIconWidthDp: Int = 18
    val defaultIconHeightDp: Int = 18

    // 图标和文字之间的间距：2 dp
    val tabIconSpacingDp: Int = 2


    /**
     * Used only when a bean leaves iconPosition null.
     */
    val iconPosition: TabIconPosition = TabIconPosition.TOP // 图标所在位置


    /**
     * Starts at -1, which matches no tab index.
     */
    var selectedIndex: Int = -1

    /**
     * Pager position p shows tabs[tabItems[p]], and tabs not listed here get no page.
     */
    var tabItems: List<Int> = emptyList() // 当前显示的标签在 tabs 中的索引

    /**
     * Built during construction with this instance, before any subclass property initializer has
     * run.
     */
    val pageCallback = TabPageCallback(this)


    /**
     * 应用标签的显示样式（图标、文本位置、颜色、大小、粗细等），根据选中状态调整样式。
     *
     * @param tvTabItem AppCompatTextView: 标签的文本视图。
     * @param ivTabIcon ImageView: 标签的图标视图。
     * @param bean TabItemBean: 标签的结构体。
     * @param selected Boolean: 当前标签是否选中。
     */
    fun applyTabStyle(
        tvTabItem: AppCompatTextView,
        ivTabIcon: ImageView,
        bean: TabItemBean,
        selected: Boolean
    ) {
        // 1. 颜色
        val colorNormal = bean.normalSelectTextColor ?: (this as MainTabMediator).unselectedColor
        val colorSelect = bean.selectTextColor ?: (this as MainTabMediator).selectedColor
        val currentColor = if (selected) colorSelect else colorNormal
        // ContextCompat.getColor throws for an id it cannot resolve, and the value is then used as
        // an already resolved color int.
        val color = try {
            ContextCompat.getColor(context, currentColor)
        } catch (e: Exception) {
            currentColor
        }


        // 是否配置了图标资源
        val hasIcon = bean.normalIconRes != 0 || bean.selectIconRes != 0

        // 2. 字号
        val sizeNormal = bean.normalTextSizeSp ?: (this as MainTabMediator).unselectedTextSize
        val sizeSelect = bean.selectTextSizeSp ?: (this as MainTabMediator).selectedTextSize
        // Visibility depends on the text already on the view, not on the bean, so the text must be
        // set before this runs.
        val hasText = !tvTabItem.text.isNullOrEmpty()
        // 3. 字体粗细
        if (hasText) {
            tvTabItem.isVisible = true
            tvTabItem.setTextColor(color)
            val textSizeSp = if (selected) sizeSelect else sizeNormal
            tvTabItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
            // With no explicit flags, a selected tab is bold because boldSelectedByDefault is
            // true, and an unselected one is regular.
            val isBold = if (selected) bean.selectIsBold ?: boldSelectedByDefault
            else bean.normalIsBold ?: false

            tvTabItem.setTypeface(
                if (isBold) Typeface.DEFAULT_BOLD
                else Typeface.DEFAULT
            )

        } else {
            tvTabItem.isGone = true
        }
        if (hasIcon) {


            // bean.iconWidthDp defaults to 30, so the 18 dp defaults apply only when a bean passes
            // null explicitly.
            val widthPx = bean.iconWidthDp?.let { DimenUtil.dpToPx(it) } ?: DimenUtil.dpToPx(defaultIconWidthDp)
            val heightPx = bean.iconHeightDp?.let { DimenUtil.dpToPx(it) } ?: DimenUtil.dpToPx(defaultIconHeightDp)
            ivTabIcon.layoutParams.let { lp ->
                lp.width = widthPx
                lp.height = heightPx
                // Reassigning the params makes the view request a new layout.
                ivTabIcon.layoutParams = lp
            }
        }
        if (hasIcon) {
            val iconRes = if (selected) bean.selectIconRes else bean.normalIconRes
            if (iconRes != 0) {
                ivTabIcon.isVisible = true
                ivTabIcon.setImageDrawable(ContextCompat.getDrawable(context, iconRes)?.mutate())
            } else {
                // Invisible keeps the icon's space when only the other state has an icon, so the
                // text does not shift on selection.
                ivTabIcon.isInvisible = true
            }
        } else {
            ivTabIcon.isGone = true
        }


        // Spacing applies only when both text and icon show; for example, with TOP and the 2 dp
        // default the text gets topMargin dpToPx(2).
        val spPx = if (hasText && hasIcon) DimenUtil.dpToPx(tabIconSpacingDp) else 0// text- TOP Start margin

        // 图标文本之间的间距
        // 最终图标和文字间距 = spPx - overflowPx
        // 如果想“完全紧贴”，可以设置为 spPx（即最终间距 = 0）
        val overflowPx = DimenUtil.dpToPx(bean.overflowOffsetDp)
        val pos = bean.iconPosition ?: iconPosition
        (tvTabItem.layoutParams as? LinearLayout.LayoutParams)?.let { tpLayoutParams ->
            tpLayoutParams.topMargin = if (pos == TabIconPosition.TOP) spPx else 0
            // Only the text margin facing the icon gets spPx for TOP or START, while for BOTTOM
            // and END the spacing goes on the icon.
            tpLayoutParams.marginStart = if (pos == TabIconPosition.START) spPx else 0
        }
        // 图标的 margin（带偏移）
        (ivTabIcon.layoutParams as? LinearLayout.LayoutParams)?.let { inLayoutParams ->
            inLayoutParams.topMargin = if (pos == TabIconPosition.BOTTOM) spPx else 0
            inLayoutParams.marginStart = if (pos == TabIconPosition.END) spPx else 0
            inLayoutParams.bottomMargin = if (pos == TabIconPosition.BOTTOM) -overflowPx else 0
            inLayoutParams.marginEnd = if (pos == TabIconPosition.END) -overflowPx else 0
            // These lines subtract from margins set just above, so TOP with overflowOffsetDp 4
            // ends with icon topMargin -dpToPx(4) and every other icon margin 0.
            inLayoutParams.topMargin -= if (pos == TabIconPosition.TOP) overflowPx else 0
            inLayoutParams.marginStart -= if (pos == TabIconPosition.START) overflowPx else 0
        }
    }

    // 根据选中状态刷新指定位置的标签样式
    fun refreshTab(idx: Int, isSelected: Boolean) {
        val tabs = (this as MainTabMediator).tabs
        // idx is both a tabs index and a container child index, so the children must mirror tabs
        // one to one.
        if (idx < 0 || idx >= tabs.size) return

        // A missing child or a missing view id skips the refresh without an error.
        val child = tabContainer.getChildAt(idx) ?: return
        val tv = child.findViewById<AppCompatTextView>(R.id.tvTabItem) ?: return
        val iv = child.findViewById<ImageView>(R.id.ivTabIcon) ?: return

        applyTabStyle(tv, iv, tabs[idx], isSelected)
    }

}
