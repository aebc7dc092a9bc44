/*
 * Counts down in one-second ticks, writing the remaining time into the activity's time label, then
 * shows zero and saves the session history when time runs out.
 */
package timer

import android.os.CountDownTimer
import com.garbevo.langjing.ui.tools.activity.TimeManageStartActivity

/** Focus countdown: shows the remaining mm:ss every second and saves the session when it ends. */
class ActivityCountDownTimer(millisInFuture: Long, private val activity: TimeManageStartActivity) :
    CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        activity.mViewBinding.tvTime.text = activity.formatTime(millisUntilFinished)
    }

    override fun onFinish() {
        // Ticks stop before the time reaches zero, so the label is set to 0 here before the
        // history is saved.
        activity.mViewBinding.tvTime.text = activity.formatTime(0)
        activity.saveHistory()
    }
}
