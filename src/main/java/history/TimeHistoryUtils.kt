package history

import com.garbevo.langjing.bean.TimeHistoryBean
import com.garbevo.langjing.utils.MmkvUtils
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import org.koin.java.KoinJavaComponent
import java.text.SimpleDateFormat
import java.util.Locale

/** Day key of the focus history, the same yyyy-MM-dd that TimeManageStartActivity saves under. */
val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

fun loadAll(): List<TimeHistoryBean> = TimeHistoryUtils.loadHistory()

/** Focus history saved as JSON under "param_time_history", newest day first. */
object TimeHistoryUtils {

    @OptIn(ExperimentalStdlibApi::class)
    fun loadHistory(): MutableList<TimeHistoryBean> {
        val json = MmkvUtils.getInstance().mmkv.decodeString("param_time_history", null) ?: return mutableListOf()
        return try {
            val moshi: Moshi = KoinJavaComponent.get(Moshi::class.java)
            moshi.adapter<List<TimeHistoryBean>>().fromJson(json)?.toMutableList() ?: mutableListOf()
        } catch (e: Exception) {
            mutableListOf()
        }
    }
}
