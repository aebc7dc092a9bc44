package storage

import com.garbevo.langjing.bean.TimeManageBean

/** 保存专注计时列表，与 AppUtils.loadTimeManageBeans 读的是同一个键 */
fun saveTimeManageBeans(list: List<TimeManageBean>) = saveJsonList("param_time_manage", list)
