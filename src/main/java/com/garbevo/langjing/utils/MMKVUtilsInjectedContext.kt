/*
 * Looks up a Context in Koin for any KoinComponent on each invoke. It uses the component's own
 * scope when it has one, otherwise the root scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.garbevo.langjing.utils

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class MMKVUtilsInjectedContext(
        private val component: KoinComponent
    ) : Function0<Any> {

        override fun invoke(): Context = (
            if (component is KoinScopeComponent) component.scope
            else component.getKoin().scopeRegistry.rootScope
        ).get(Context::class, null, null)
    }
