package com.google.android.material.internal

import androidx.appcompat.view.menu.MenuBuilder
import com.google.android.material.navigation.NavigationBarMenuView
import com.google.android.material.navigation.NavigationBarPresenter

// NavigationBarMenuView's menu (E) and presenter (D) under the app's shrunk names; the fields are private.
val NavigationBarMenuView.E: MenuBuilder
    get() = NavigationBarMenuView::class.java.getDeclaredField("menu").apply { isAccessible = true }.get(this) as MenuBuilder

val NavigationBarMenuView.D: NavigationBarPresenter
    get() = NavigationBarMenuView::class.java.getDeclaredField("presenter").apply { isAccessible = true }.get(this) as NavigationBarPresenter
