package storage

import com.garbevo.langjing.bean.TimeManageBean
import com.garbevo.langjing.utils.PrefsHelper
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import org.koin.java.KoinJavaComponent

/** 保存专注计时列表，与 AppUtils.loadTimeManageBeans 读的是同一个键 */
@OptIn(ExperimentalStdlibApi::class)
fun saveTimeManageBeans(list: List<TimeManageBean>) {
    val moshi: Moshi = KoinJavaComponent.get(Moshi::class.java)
    PrefsHelper.instance.storage().put("param_time_manage", moshi.adapter<List<TimeManageBean>>().toJson(list))
}
