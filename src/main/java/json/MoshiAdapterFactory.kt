package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * 字符串字段宽松解析：服务端给出数字或布尔值时按文本读入（如 versionCode: 12 读作 "12"）。
 */
class MoshiAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isEmpty() && Types.getRawType(type) == ArrayList::class.java) return arrayListAdapter(type, moshi)
        if (type != String::class.java || annotations.isNotEmpty()) return null
        val delegate = moshi.nextAdapter<String>(this, type, annotations)
        return object : JsonAdapter<String>() {
            override fun fromJson(reader: JsonReader): String? = when (reader.peek()) {
                JsonReader.Token.NUMBER -> reader.nextString()
                JsonReader.Token.BOOLEAN -> reader.nextBoolean().toString()
                else -> delegate.fromJson(reader)
            }

            override fun toJson(writer: JsonWriter, value: String?) = delegate.toJson(writer, value)
        }.nullSafe()
    }

    /** ArrayList<T> (the stores of focus timers) is read and written as a JSON array of T. */
    private fun arrayListAdapter(type: Type, moshi: Moshi): JsonAdapter<ArrayList<Any?>> {
        val element = Types.collectionElementType(type, Collection::class.java)
        val list = moshi.adapter<List<Any?>>(Types.newParameterizedType(List::class.java, element))
        return object : JsonAdapter<ArrayList<Any?>>() {
            override fun fromJson(reader: JsonReader): ArrayList<Any?>? = list.fromJson(reader)?.let { ArrayList(it) }

            override fun toJson(writer: JsonWriter, value: ArrayList<Any?>?) = list.toJson(writer, value)
        }.nullSafe()
    }
}
