package history

import com.garbevo.langjing.bean.TimeHistoryBean
import storage.loadJsonList
import java.text.SimpleDateFormat
import java.util.Locale

/** Day key of the focus history, the same yyyy-MM-dd that TimeManageStartActivity saves under. */
val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

fun loadAll(): List<TimeHistoryBean> = TimeHistoryUtils.loadHistory()

/** Focus history saved as JSON under "param_time_history", newest day first. */
object TimeHistoryUtils {

    fun loadHistory(): MutableList<TimeHistoryBean> = loadJsonList("param_time_history")
}
