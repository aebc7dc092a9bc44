package app.tab

import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ixvivan.common.widget.tab.TabIconPosition

/**
 * A null fragmentClass makes a click-only tab: clicking it runs onClick instead of switching
 * pages, and it must not appear in tabItems.
 */
data class TabItemBean(
    val fragmentClass: Class<*>? = null, // 跳转的 Fragment 类
    val bundle: Bundle? = null, // 跳转Fragment的参数
    @StringRes val textRes: Int = 0, // 文本资源
    @DrawableRes val normalIconRes: Int = 0, // 默认图标
    @DrawableRes val selectIconRes: Int = 0, // 选中状态图标
    val text: String? = null, // 文本
    val normalTextSizeSp: Float? = null, // 默认文本大小SP
    val selectTextSizeSp: Float? = null, // 选中文本大小SP

    // 普通状态和选中状态的样式，为 null 时使用 TabMediator 的默认设置
    @ColorRes val normalSelectTextColor: Int? = null, // 默认文本颜色
    @ColorRes val selectTextColor: Int? = null, // 选中文本颜色
    val normalIsBold: Boolean? = null, // 默认文本是否加粗
    val selectIsBold: Boolean? = null, // 选中文本是否加粗

    val iconWidthDp: Int? = 30, // 图标宽度DP
    val iconHeightDp: Int? = iconWidthDp, // 图标高度DP

    val iconPosition: TabIconPosition? = null, // 图标位置，为 null 时使用 TabMediator 的默认值
    val onClick: (() -> Unit)? = null, // 点击回调
    val overflowOffsetDp: Int = 0, // 额外偏移
    val tag: String? = null, // 可选：自定义标识
) {
    constructor(routeName: Class<*>?, unselectIcon: Int, selectIcon: Int, title: String?) :
        this(fragmentClass = routeName, normalIconRes = unselectIcon, selectIconRes = selectIcon, text = title)
}
