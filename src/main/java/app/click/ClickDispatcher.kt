/*
 * Routes one View.OnClickListener to one of several click behaviours, chosen by kind, and casts
 * host and payload without checks to the objects that behaviour needs. Kind 0 flips boolean H on
 * the host activity and passes the new value on; 1 invokes a reflected Method; 2 presses the
 * calendar's previous-month button; 3 posts work to the UI thread; 4 copies an order number to the
 * clipboard; any other kind publishes the selected VIP goods. Kind 4 and the default branch share
 * a 500 ms debounce kept in the clicked view's tag -101.
 */
package app.click

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.ui.AppUtils
import app.util.ToastUtil
import com.ixvivan.common.base.BaseActivity
import com.lorradex.wn.ss
import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity
import com.google.android.material.R
import com.google.android.material.datepicker.MaterialCalendar
import com.ixvivan.biz.data.OrderData
import com.ixvivan.biz.data.VipGoodsWrapper
import com.ixvivan.biz.databinding.ItemOrderListBinding
import com.ixvivan.biz.fragment.VipFragment
import event.EventMessage
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * kind is fixed per instance. A host or payload that does not match its kind throws
 * ClassCastException only when the view is clicked.
 */
class ClickDispatcher(
    val kind: Int,
    val host: Any?,
    val payload: Any?
) : View.OnClickListener {

    /**
     * Reorders the arguments for the primary constructor; flag is neither stored nor read.
     */
    constructor(payload: Any?, host: Any?, kind: Int, flag: Boolean) : this(kind, host, payload)

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val activity = host as TTNativePageActivity
                // H == false is true only when H was false, so this negates H, and both calls
                // below see the new value.
                activity.H = activity.H == false
                ss.b(activity.x, if (activity.H) "tt_mute" else "tt_unmute", payload as ImageView, 320)
                activity.F.u(activity.H)
            }
            // Calls the method reflectively on the host, with the clicked view if it takes one. Failures
            // are only printed, so the click then has no visible effect.
            1 -> try {
                (payload as Method).let { if (it.parameterTypes.isEmpty()) it.invoke(host as Context) else it.invoke(host as Context, view) }
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }

            2 -> {
                // Material date picker "previous month": the library's own button does the same
                // (last visible month - 1, if any).
                (host as MaterialCalendar<*>).view?.findViewById<View>(R.id.month_navigation_previous)?.performClick()
            }
            3 -> {
                val activity = host as BaseActivity<*>
                activity.runOnUiThread(ImmersionBarInitializer(this, 23))
            }
            4 -> {
                // Tag -101 keeps the time of the last accepted click; taps within 500 ms are ignored
                val now = System.currentTimeMillis()
                // A missing or non-Long tag counts as 0, so the first click passes; view!! throws
                // if onClick gets a null view.
                val last = view!!.getTag(-101) as? Long ?: 0L
                if (now - last >= 500L) {
                    // The time is recorded before the copy runs, and a dropped click does not
                    // record it. Example: clicks at 1000 and 1300 ms, and the second is ignored; a
                    // third at 1600 passes because it is 600 ms after 1000.
                    view.setTag(-101, now)
                    val orderData = payload as OrderData
                    val orderNo = orderData.orderNo.orEmpty()
                    // A null order number becomes empty, so the click only records its time.
                    if (orderNo.isNotEmpty()) {
                        val binding = host as ItemOrderListBinding
                        val context = binding.root.context
                        val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
                        if (clipboard != null) {
                            val clip = ClipData.newPlainText("label", orderNo)
                            clipboard.setPrimaryClip(clip)
                            val eventMessage = EventMessage(2)
                            eventMessage.text = "已复制到剪切板"
                            AppUtils.showToast(eventMessage)
                            ToastUtil.show("订单号已复制")
                        } else {
                            val eventMessage = EventMessage(2)
                            eventMessage.text = "复制失败"
                            AppUtils.showToast(eventMessage)
                        }
                    }
                }
            }
            else -> {
                val now = System.currentTimeMillis()
                val last = view!!.getTag(-101) as? Long ?: 0L
                if (now - last >= 500L) {
                    view.setTag(-101, now)
                    // Same debounce and tag key as kind 4, then the wrapper's goods become the
                    // fragment view model's selectedGoods.
                    val viewModel = (payload as VipFragment).viewModel
                    val wrapper = host as VipGoodsWrapper
                    val goods = wrapper.goods
                    viewModel.selectedGoods.setValue(goods)
                }
            }
        }
    }
}
