/*
 * Supplies a Context for view code from Koin, using the given AssetUtils as the component. A
 * scoped component resolves through its own scope, any other through the root scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.garbevo.langjing.utils

import android.content.Context
import app.main.AssetUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class ViewUtilsInjectedContext(
        assetUtils: AssetUtils
    ) : Function0<Any> {
        private val component: KoinComponent = assetUtils

        override fun invoke(): Context = (
            if (component is KoinScopeComponent) component.scope
            else component.getKoin().scopeRegistry.rootScope
        ).get(Context::class, null, null)
    }
