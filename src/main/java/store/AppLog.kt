package store

import com.garbevo.langjing.bean.CameraBean
import com.garbevo.langjing.utils.MmkvUtils
import com.garbevo.langjing.utils.PrefsHelper
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import org.koin.java.KoinJavaComponent

/**
 * 已添加的摄像头列表，以 JSON 存在 MMKV 中
 */
@OptIn(ExperimentalStdlibApi::class)
object AppLog {
    private const val KEY = "param_camera_list"

    private fun moshi(): Moshi = KoinJavaComponent.get(Moshi::class.java)

    fun getCameraList(): MutableList<CameraBean> {
        val json = MmkvUtils.getInstance().mmkv.decodeString(KEY, null) ?: return mutableListOf()
        return try {
            moshi().adapter<List<CameraBean>>().fromJson(json)?.toMutableList() ?: mutableListOf()
        } catch (e: Exception) {
            mutableListOf()
        }
    }

    /** 添加一个摄像头到列表末尾 */
    fun record(name: String, type: String, scene: String) {
        val list = getCameraList()
        list.add(CameraBean(name, type, scene))
        save(list)
    }

    /** 删除第 index 个摄像头，callback 告知是否删除成功 */
    fun removeCamera(index: Int, callback: (Boolean) -> Unit) {
        val list = getCameraList()
        if (index !in list.indices) {
            callback(false)
            return
        }
        list.removeAt(index)
        save(list)
        callback(true)
    }

    private fun save(list: List<CameraBean>) {
        PrefsHelper.instance.storage().put(KEY, moshi().adapter<List<CameraBean>>().toJson(list))
    }
}
