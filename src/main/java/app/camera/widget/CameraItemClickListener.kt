/*
 * Handles a delete tap on a swipeable camera list item by asking the owner to delete the item at
 * mPosition and then closing the slide menu. mType 0 expects a MineCameraActivity owner, and any
 * other value expects a DeviceFragment.
 */
package app.camera.widget

import android.view.View
import com.garbevo.langjing.databinding.ItemHomeCameraBinding
import com.garbevo.langjing.ui.camera.activity.MineCameraActivity
import com.garbevo.langjing.ui.main.fragment.DeviceFragment

class CameraItemClickListener(
    private val mOwner: Any,
    private val mPosition: Int,
    private val mBinding: ItemHomeCameraBinding,
    private val mType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val view = v!!
        val currentTimeMillis = System.currentTimeMillis()
        // Tag -101 记录上次点击时间，500ms 内的重复点击被忽略
        val lastTime: Long = view.getTag(-101) as? Long ?: 0L
        // The tag is updated only on accepted clicks, so the window runs from the last handled
        // one: of clicks at 1000 and 1300 ms the second is ignored, while one at 1600 ms is
        // handled.
        if (currentTimeMillis - lastTime < 500) {
        } else {
            view.setTag(-101, currentTimeMillis)
            when (mType) {
                0 -> {
                    (mOwner as MineCameraActivity).confirmDelete(mPosition)
                }
                else -> {
                    (mOwner as DeviceFragment).showDelDialog(mPosition)
                }
            }
            mBinding.run {
                slide.isOpen = false
                slide.smoothScrollTo(0, 0)
            }
        }
    }
}
