package store

import com.garbevo.langjing.bean.CameraBean
import storage.loadJsonList
import storage.saveJsonList

/**
 * 已添加的摄像头列表，以 JSON 存在 MMKV 中
 */
object CameraStore {
    private const val KEY = "param_camera_list"

    fun getCameraList(): MutableList<CameraBean> = loadJsonList(KEY)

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

    private fun save(list: List<CameraBean>) = saveJsonList(KEY, list)
}
