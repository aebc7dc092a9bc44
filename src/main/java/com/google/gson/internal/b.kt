/*
 * One class that serves two roles. As Toaster's interceptor it logs each toast's text. As the API
 * response unwrapper it reads a JSON object field by field and returns its data or throws.
 */
package com.google.gson.internal

import android.util.Log
import com.hjq.toast.ToastParams
import com.hjq.toast.config.IToastInterceptor
import com.ixvivan.common.net.convert.ResponseUnwrapper
import com.ixvivan.common.net.exception.CommonException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * The app's merged helper: kind 9 is Toaster's log interceptor, kind 16 unwraps the
 * {code, msg, data} envelope of the API responses.
 */
class b(val kind: Int) : ResponseUnwrapper, IToastInterceptor {

    /** Logs the toast text and lets it show. */
    override fun intercept(params: ToastParams): Boolean {
        Log.i("Toaster", params.text.toString())
        return false
    }

    /** Returns data for code 0 or 200, else throws CommonException(code, msg). */
    override fun unwrap(reader: JsonReader, moshi: Moshi, type: Type): Any? {
        // code starts at -1, so a response without a code field always throws: {"data":1} gives
        // CommonException(-1, null).
        var code = -1
        var msg: String? = null
        var data: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Fields may come in any order and unknown ones are skipped. msg and message both fill
            // msg, with the later one winning. data is parsed with the target type even when the
            // code turns out to be an error.
            when (reader.nextName()) {
                "code" -> code = reader.nextInt()
                "msg", "message" -> msg = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else reader.nextString()
                "data" -> data = moshi.adapter<Any?>(type).fromJson(reader)
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        if (code != 0 && code != 200) throw CommonException(code, msg)
        return data
    }
}
