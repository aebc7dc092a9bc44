/*
 * Supplies a Context for location code by looking it up in Koin through the given LocationHelper
 * component.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.garbevo.langjing.utils

import android.content.Context
import app.main.LocationHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class LocationUtilsInjectedContext(
        locationHelper: LocationHelper
    ) : Function0<Any> {
        private val component: KoinComponent = locationHelper

        /**
         * The lookup runs on every call and is not cached. A scoped component uses its own scope;
         * any other component uses the root scope.
         */
        override fun invoke(): Context = (
            if (component is KoinScopeComponent) component.scope
            else component.getKoin().scopeRegistry.rootScope
        ).get(Context::class, null, null)
    }
