package json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/** 布尔字段兼容服务端的 0/1 与 "true"/"1" 写法。 */
object MoshiAdapters {
    @FromJson
    fun booleanFromJson(reader: JsonReader): Boolean = when (reader.peek()) {
        JsonReader.Token.NUMBER -> reader.nextInt() != 0
        JsonReader.Token.STRING -> reader.nextString().let { it == "1" || it.equals("true", ignoreCase = true) }
        else -> reader.nextBoolean()
    }

    @ToJson
    fun booleanToJson(writer: JsonWriter, value: Boolean) {
        writer.value(value)
    }
}
