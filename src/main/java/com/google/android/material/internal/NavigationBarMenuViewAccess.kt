package com.google.android.material.internal

import androidx.appcompat.view.menu.MenuBuilder
import app.motion.field
import com.google.android.material.navigation.NavigationBarMenuView
import com.google.android.material.navigation.NavigationBarPresenter

// NavigationBarMenuView's menu (E) and presenter (D) under the app's shrunk names; the fields are private.
val NavigationBarMenuView.E: MenuBuilder
    get() = field(NavigationBarMenuView::class.java, "menu").get(this) as MenuBuilder

val NavigationBarMenuView.D: NavigationBarPresenter
    get() = field(NavigationBarMenuView::class.java, "presenter").get(this) as NavigationBarPresenter
