/*
 * Adds menu and presenter getters that read private fields by reflection on every access. The
 * casts throw ClassCastException if a field holds another type.
 */
package com.google.android.material.internal

import androidx.appcompat.view.menu.MenuBuilder
import app.motion.field
import com.google.android.material.navigation.NavigationBarMenuView
import com.google.android.material.navigation.NavigationBarPresenter

// NavigationBarMenuView's menu and presenter, reached by reflection: the fields are private.
val NavigationBarMenuView.menu: MenuBuilder
    get() = field(NavigationBarMenuView::class.java, "menu").get(this) as MenuBuilder

val NavigationBarMenuView.presenter: NavigationBarPresenter
    get() = field(NavigationBarMenuView::class.java, "presenter").get(this) as NavigationBarPresenter
