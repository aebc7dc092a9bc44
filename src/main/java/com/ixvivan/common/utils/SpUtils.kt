/*
 * Wraps the private "sp_utils" preferences file with string get and put. Each getInstance builds a
 * new wrapper and needs Koin to provide a Context.
 */
package com.ixvivan.common.utils

import android.content.Context
import android.content.SharedPreferences
import org.koin.java.KoinJavaComponent

/** SharedPreferences 封装（文件 "sp_utils"），Context 取自 Koin。 */
class SpUtils private constructor(private val sp: SharedPreferences) {

    /**
     * The fallback after ?: covers a stored null; a missing key already returns default.
     */
    fun getString(key: String, default: String): String = sp.getString(key, default) ?: default

    fun putString(key: String, value: String) {
        // apply writes to disk in the background, but later reads see the new value at once.
        sp.edit().putString(key, value).apply()
    }

    companion object {
        @JvmStatic
        fun getInstance(): SpUtils = SpUtils(
            KoinJavaComponent.get<Context>(Context::class.java).getSharedPreferences("sp_utils", Context.MODE_PRIVATE)
        )
    }
}
