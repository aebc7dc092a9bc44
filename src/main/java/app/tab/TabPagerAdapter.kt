/*
 * Supplies ViewPager2 pages for the tabs listed in mediator.tabItems, creating each fragment
 * through the mediator's fragment factory with the bean's bundle as its arguments.
 */
package app.tab

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.main.MainTabMediator

class TabPagerAdapter(
    val mediator: MainTabMediator,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment { // 通过 tabItems 映射到 tabs 中对应的标签
        val bean = mediator.tabs[mediator.tabItems[position]]
        // Throws if the mapped bean has no fragmentClass, so tabItems must list only tabs that
        // have one.
        val classLoader = bean.fragmentClass!!.classLoader!!
        return mediator.fragmentManager.fragmentFactory.instantiate(
            classLoader,
            bean.fragmentClass.name
        ).apply {
            arguments = bean.bundle
        }
    }

    override fun getItemCount(): Int = mediator.tabItems.size
}
