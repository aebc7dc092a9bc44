/*
 * Builds the order list screen in code: a vertical layout with a title bar above a RecyclerView.
 * The RecyclerView is driven by a RecyclerListDelegate whose rows show OrderData fields. The
 * delegate is fed by observing OrderViewModel.orders. Loading starts once per view creation, and a
 * failure message is shown as a toast.
 */
package com.ixvivan.biz.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import app.util.ToastUtil
import com.ixvivan.biz.data.OrderData
import com.ixvivan.biz.databinding.ItemOrderListBinding
import com.ixvivan.biz.viewmodel.OrderViewModel
import com.ixvivan.common.R
import com.ixvivan.common.base.BaseTitleLayout
import com.ixvivan.common.base.RecyclerListDelegate
import org.koin.androidx.viewmodel.ext.android.viewModel

/** 我的订单：订单列表，点击复制订单号。 */
class OrderListFragment : Fragment() {
    private val mViewModel: OrderViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val recycler = RecyclerView(ctx)
        val list = object : RecyclerListDelegate<ItemOrderListBinding, OrderData>(recycler, ItemOrderListBinding::inflate) {
            override val emptyViewRes: Int = R.layout.base_layout_empty_default

            override fun onBind(binding: ItemOrderListBinding, position: Int, data: OrderData) {
                binding.tvGoodsName.text = data.goodsName
                // A null order number or amount leaves only the prefix, such as "订单号：" or "¥".
                binding.tvOrderNo.text = "订单号：${data.orderNo.orEmpty()}"
                binding.tvAmount.text = "¥${data.amount.orEmpty()}"
                binding.tvStatus.text = data.status
                binding.tvTime.text = data.createTime
                binding.tvCopy.setOnClickListener(ClickDispatcher(4, binding, data))
            }
        }
        // Observing with viewLifecycleOwner ties updates to this view, so a recreated view
        // registers again and receives the latest list.
        mViewModel.orders.observe(viewLifecycleOwner) { list.setData(it) }
        mViewModel.loadOrders { ToastUtil.show(it) }
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            addView(BaseTitleLayout(ctx).apply { setTitle("我的订单") })
            // Height 0 with weight 1 lets the list take all the space left below the title bar.
            addView(recycler, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }
}
