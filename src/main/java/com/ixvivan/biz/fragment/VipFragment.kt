/*
 * Membership purchase screen built in code: a list of goods rows, an agreement line with a
 * tappable link, and a buy button. Goods and the current selection come from CartViewModel
 * LiveData, and both observers rebuild the whole goods list, so a change to either one refreshes
 * the highlight. Row taps go to ClickDispatcher with a VipGoodsWrapper and this fragment. The buy
 * button calls CartViewModel.buy and reports the payment outcome or failure as a toast. As
 * XHVipHost, the fragment supplies the link colour.
 */
package com.ixvivan.biz.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.click.ClickDispatcher
import app.pages.LinkSpan
import app.util.ToastUtil
import com.ixvivan.biz.data.VipGoodsWrapper
import com.ixvivan.biz.util.AppConfig
import com.ixvivan.biz.viewmodel.CartViewModel
import com.ixvivan.common.base.BaseTitleLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

/** 开通会员：选择商品，同意协议后下单支付。 */
class VipFragment : Fragment(), XHVipHost {
    val viewModel: CartViewModel by viewModel()

    override fun linkColor(): Int = Color.parseColor("#3C7BFF")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val pad = (16 * resources.displayMetrics.density).toInt()
        val goodsList = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        val agreement = TextView(ctx).apply {
            val label = "《会员服务协议》"
            val text = SpannableString("开通即表示同意$label")
            // The span covers only the trailing label: it starts at text.length - label.length, so
            // for this 8-character label it spans the last 8 characters.
            text.setSpan(LinkSpan(this, { AppConfig.links.getUserAgreement() }, "会员服务协议", this@VipFragment),
                text.length - label.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            this.text = text
            // Clickable spans in a TextView receive taps only with LinkMovementMethod set.
            movementMethod = LinkMovementMethod.getInstance()
        }
        val buy = Button(ctx).apply {
            text = "立即开通"
            setOnClickListener {
                viewModel.buy({ paid -> ToastUtil.show(if (paid) "开通成功" else "支付未完成") }, { ToastUtil.show(it) })
            }
        }
        // Clears and recreates every row; a null goods list renders nothing.
        val render = {
            goodsList.removeAllViews()
            for (goods in viewModel.goods.value.orEmpty()) {
                // Selection is decided by equality with selectedGoods, so the highlight depends on
                // how VipGoods implements equals.
                val wrapper = VipGoodsWrapper(goods, goods == viewModel.selectedGoods.value)
                goodsList.addView(TextView(ctx).apply {
                    text = "${goods.name.orEmpty()}  ¥${goods.price.orEmpty()}"
                    setPadding(pad, pad, pad, pad)
                    setBackgroundColor(if (wrapper.selected) Color.parseColor("#FFE9B0") else Color.parseColor("#F5F5F5"))
                    setOnClickListener(ClickDispatcher(5, wrapper, this@VipFragment))
                })
            }
        }
        // Each render starts from an empty container, so both observers firing does not duplicate
        // rows.
        viewModel.goods.observe(viewLifecycleOwner) { render() }
        viewModel.selectedGoods.observe(viewLifecycleOwner) { render() }
        viewModel.loadGoods { ToastUtil.show(it) }
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            addView(BaseTitleLayout(ctx).apply { setTitle("开通会员") })
            addView(LinearLayout(ctx).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(pad, pad, pad, pad)
                addView(goodsList)
                addView(agreement)
                addView(buy)
            })
        }
    }
}
