package storage

import com.garbevo.langjing.utils.MmkvUtils
import com.garbevo.langjing.utils.PrefsHelper
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import org.koin.java.KoinJavaComponent

/** 读取以 JSON 存在 MMKV 中 key 下的列表；没有或读不出时为空列表 */
@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> loadJsonList(key: String): MutableList<T> {
    val json = MmkvUtils.getInstance().mmkv.decodeString(key, null) ?: return mutableListOf()
    return try {
        KoinJavaComponent.get<Moshi>(Moshi::class.java).adapter<List<T>>().fromJson(json)?.toMutableList() ?: mutableListOf()
    } catch (e: Exception) {
        mutableListOf()
    }
}

/** 把列表以 JSON 存到 key 下 */
@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> saveJsonList(key: String, list: List<T>) {
    PrefsHelper.instance.storage().put(key, KoinJavaComponent.get<Moshi>(Moshi::class.java).adapter<List<T>>().toJson(list))
}
