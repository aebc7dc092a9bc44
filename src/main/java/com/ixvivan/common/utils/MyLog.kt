/*
 * Wraps Timber for logging. Nothing is output until init plants a DebugTree in debug mode, because
 * Timber discards messages when no tree is planted. json pretty-prints objects and arrays with
 * four-space indentation before logging them at debug level.
 */
package com.ixvivan.common.utils

import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber.DebugTree
import timber.log.Timber

object MyLog {

    fun init(isDebug: Boolean) {
        if (isDebug) {
            // Each call with true plants another tree, so repeated init calls duplicate every log
            // line.
            Timber.plant(DebugTree())
            Timber.d("✅ Timber 初始化成功，当前是 Debug 模式")
        }
    }

    fun debug(message: String) {
        Timber.d(message)

    }

    fun info(message: String) {
        Timber.i(message)

    }

    fun w(message: String) {
        Timber.w(message)

    }

    fun error(error: String) {
        Timber.e(error)
    }

    fun error(t: Throwable) {
        Timber.e(t)
    }

    fun w(t: Throwable) {
        Timber.w(t)

    }

    fun error(message: String, t: Throwable) {
        // The throwable is appended through its toString, so only its class and message are
        // logged, without the stack trace that error(t) includes.
        Timber.e("$message  $t")
    }

    fun w(message: String, t: Throwable) {
        Timber.w("$message  $t")

    }

    fun json(json: String) {
        if (json.isBlank()) {
            Timber.d("Empty/Blank JSON content")
            return
        }

        try {
            val formattedJson = when {
                // The format is detected by the first character only, so JSON with leading
                // whitespace falls to the else branch and is logged unformatted.
                json.startsWith("{") -> JSONObject(json).toString(4)
                json.startsWith("[") -> JSONArray(json).toString(4)
                else -> json
            }
            Timber.d(formattedJson)
        } catch (e: Exception) {
            // Malformed JSON is logged at error level as raw text instead of being thrown.
            Timber.e("Invalid JSON format: $json")
        }
    }

}
