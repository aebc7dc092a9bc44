package com.google.android.material.internal

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl

/**
 * NavigationMenuPresenter under the app's shrunk name: d is its menu, f its item adapter
 * (e = update suspended, b = check an item), null until the menu view exists.
 */
class v_2 : NavigationMenuPresenter() {
    val d: MenuBuilder
        get() = menu

    val f: Adapter?
        get() = if (adapter == null) null else Adapter()

    inner class Adapter {
        var e: Boolean = false
            set(value) {
                field = value
                setUpdateSuspended(value)
            }

        fun b(item: MenuItemImpl) = setCheckedItem(item)
    }
}
