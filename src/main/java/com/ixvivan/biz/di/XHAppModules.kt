/*
 * Declares two Koin modules: one registering the app's ViewModels, and one building the shared
 * network objects. The network module holds a single Moshi instance and two Retrofit service
 * interfaces, each built from a different client setup with its own base URL. Both modules must be
 * loaded into Koin before any ViewModel is requested, because each constructor argument is looked
 * up by type from the loaded definitions.
 */
package com.ixvivan.biz.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.ixvivan.biz.api.XHApi
import com.ixvivan.biz.viewmodel.CartViewModel
import app.mvvm.HomeViewModel
import com.ixvivan.biz.viewmodel.LoginViewModel
import com.ixvivan.biz.viewmodel.OrderViewModel
import com.ixvivan.biz.viewmodel.ShopViewModel
import com.ixvivan.common.net.SimpleRequestApi
import java.util.Date
import json.MoshiAdapterFactory
import json.MoshiAdapters
import app.mvvm.ApiViewModel
import app.mvvm.BaseAppViewModel
import app.mvvm.DetailViewModel
import mvvm.MainViewModel
import viewmodel.MineViewModel
import app.mvvm.ProfileViewModel
import app.network2.ApiClientConfig
import app.network2.HttpClientConfig
import app.network.RetrofitProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * 全局 Koin 模块：注入 ViewModel 与网络层
 */
object XHAppModules {

    /**
     * Each viewModel definition builds a new instance per owner scope. Each get() is resolved by
     * type when that ViewModel is created, so a missing definition fails only at that point, not
     * when the module loads.
     */
    val viewModelModule = module {
        viewModel { HomeViewModel(get()) }
        viewModel { MineViewModel(get()) }
        viewModel { DetailViewModel(get()) }
        viewModel { BaseAppViewModel(get()) }
        viewModel { ApiViewModel(get(), get()) }
        viewModel { ProfileViewModel(get()) }
        viewModel { MainViewModel(get()) }
        viewModel { OrderViewModel(get(), get()) }
        viewModel { CartViewModel(get(), get()) }
        viewModel { LoginViewModel(get(), get()) }
        viewModel { ShopViewModel(get(), get()) }
    }

    val netModule = module {
        // Moshi consults added factories in the order given, ahead of its built-in adapters, so
        // for types they handle the custom adapters win over KotlinJsonAdapterFactory's reflective
        // ones.
        single<Moshi> {
            Moshi.Builder()
                .add(MoshiAdapterFactory())
                .add(MoshiAdapters)
                .add(KotlinJsonAdapterFactory())
                .add(Date::class.java, Rfc3339DateJsonAdapter())
                .build()
        }

        single<XHApi> {
            // Connect, read and write timeouts are all set to 10_000L, in whatever unit
            // buildRetrofit expects.
            val retrofit = HttpClientConfig()
                .buildRetrofit(
                    baseUrl = "https://api.example/",
                    connectTimeout = 10_000L,
                    readTimeout = 10_000L,
                    writeTimeout = 10_000L
                )
            retrofit.create(XHApi::class.java)
        }

        // 提供 SimpleRequestApi（使用 RetrofitProvider）
        single<SimpleRequestApi> {
            // This service is configured through RetrofitProvider and ApiClientConfig rather than
            // HttpClientConfig, independently of the XHApi client above.
            val provider = RetrofitProvider.provideRetrofit(
                ApiClientConfig(),
                baseUrl = "https://placeholder.com/"
            )
            provider.create(SimpleRequestApi::class.java)
        }
    }
}
