/*
 * Configures the main screen's bottom tabs by handing the pager, tab layout and activity to
 * TabMediator and supplying four tabs (home, devices, weather, mine), each with a fragment class,
 * an unselected and selected icon, and a title. It also supplies the colours and text sizes for
 * selected and unselected tabs. Both views are force-unwrapped in the constructor call, so a null
 * pager or layout throws as soon as the mediator is built.
 */
package app.main

import android.graphics.Color
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.tab.TabItemBean
import app.tab.TabMediator
import com.garbevo.langjing.R
import com.garbevo.langjing.ui.main.fragment.DeviceFragment
import com.garbevo.langjing.ui.main.fragment.Tab1Fragment
import com.garbevo.langjing.ui.main.fragment.TabMineFragment
import com.garbevo.langjing.ui.main.fragment.WeatherFragment

/**
 * 主页面 TabMediator 配置
 */
class MainTabMediator(
    pager: ViewPager2?,
    layout: LinearLayout?,
    activity: FragmentActivity
) : TabMediator(pager!!, layout!!, activity) {


    // 颜色/样式
    val unselectedColor = Color.parseColor("#7D7D7D")
    val selectedColor = Color.parseColor("#307CD2")
    val unselectedTextSize: Float = 13f
    /**
     * Selected and unselected sizes are equal, so only the colour and the icon distinguish the
     * active tab.
     */
    val selectedTextSize: Float = 13f

    /**
     * Each entry pairs the fragment class for that tab with its unselected and selected icon
     * resources and its title.
     */
    val tabs: List<TabItemBean> = listOf(
        TabItemBean(
            routeName = Tab1Fragment::class.java,
            unselectIcon = R.drawable.ic_tab1_un,
            selectIcon = R.drawable.ic_tab1_on,
            title = "主页"
        ),
        TabItemBean(
            routeName = DeviceFragment::class.java,
            unselectIcon = R.drawable.ic_tab2_un,
            selectIcon = R.drawable.ic_tab2_on,
            title = "设备"
        ),
        TabItemBean(
            routeName = WeatherFragment::class.java,
            unselectIcon = R.drawable.ic_tab3_un,
            selectIcon = R.drawable.ic_tab3_on,
            title = "天气"
        ),
        TabItemBean(
            routeName = TabMineFragment::class.java,
            unselectIcon = R.drawable.ic_tab4_un,
            selectIcon = R.drawable.ic_tab4_on,
            title = "我的"
        )
    )
}
