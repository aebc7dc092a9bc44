/*
 * Runs the base initialization first, then loads the view-model and network Koin modules into the
 * global Koin context, which must already be started.
 */
package com.garbevo.langjing

import com.ixvivan.biz.di.XHAppModules
import com.ixvivan.biz.BaseApplication
import org.koin.core.context.loadKoinModules

class MyApplication : BaseApplication() {
    override fun initialize() {
        super.initialize()
        loadKoinModules(
            listOf(XHAppModules.viewModelModule, XHAppModules.netModule)
        )
    }
}
