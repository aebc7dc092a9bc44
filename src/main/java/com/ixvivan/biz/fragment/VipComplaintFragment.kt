/*
 * Complaint form screen: the user picks a complaint type from a dialog, toggles between two
 * payment account types, enters a phone number and content, and submits them through
 * XHApi.complaint. Taps on the account field and the submit button go to ComplaintClickListener
 * instances built with this fragment. The dialog rows use DialogClickListener. submit reads
 * complaintType and accountType together with the two text fields.
 */
package com.ixvivan.biz.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.pages.ComplaintClickListener
import app.pages.DialogClickListener
import app.util.ToastUtil
import com.ixvivan.biz.api.XHApi
import com.ixvivan.biz.data.VipComplaintType
import com.ixvivan.biz.databinding.FragmentVipComplaintBinding
import com.ixvivan.common.base.BaseFragment
import com.ixvivan.common.dialog.BaseDialog
import com.ixvivan.common.dialog.CommonDialogConfig
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import retrofit2.HttpException
import androidx.viewbinding.ViewBinding

/** 行业投诉：选择投诉类型与支付账户类型，填写手机号和内容后提交。 */
class VipComplaintFragment : BaseFragment<FragmentVipComplaintBinding>() {
    private val api: XHApi by inject()
    /**
     * Null until a type is chosen; submit refuses to send while it is null.
     */
    private var complaintType: VipComplaintType? = null
    private var accountType = ACCOUNT_TYPES[0]

    override fun getStatusBarInsetView(): View? = mViewBinding.baseTitle

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        mViewBinding.baseTitle.setTitle("行业投诉")
        mViewBinding.tvAccountType.text = accountType
        mViewBinding.tvType.setOnClickListener { showTypeDialog() }
        mViewBinding.tvAccountType.setOnClickListener(ComplaintClickListener(this, 1))
        mViewBinding.btnSubmit.setOnClickListener(ComplaintClickListener(this, ComplaintClickListener.TYPE_SUBMIT))
    }

    /**
     * Only stores the type; no view here shows the chosen type.
     */
    fun setComplaintType(type: VipComplaintType) {
        complaintType = type
    }

    fun switchAccountType() {
        // Advances cyclically: with two entries, index 0 goes to 1 and index 1 goes to (1 + 1) % 2
        // = 0.
        accountType = ACCOUNT_TYPES[(ACCOUNT_TYPES.indexOf(accountType) + 1) % ACCOUNT_TYPES.size]
        mViewBinding.tvAccountType.text = accountType
    }

    /**
     * Checks run in the order type, phone, content, and the first failure shows a toast and
     * returns. Inputs are trimmed, so whitespace-only text counts as empty.
     */
    fun submit() {
        val type = complaintType ?: return ToastUtil.show("请选择投诉类型")
        val phone = mViewBinding.etPhone.text.toString().trim()
        val content = mViewBinding.etContent.text.toString().trim()
        if (phone.isEmpty()) return ToastUtil.show("请输入手机号")
        if (content.isEmpty()) return ToastUtil.show("请输入投诉内容")
        // Launched on the view lifecycle scope, so the request is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // A non-successful response becomes an HttpException, so it reaches the same catch
                // as network errors.
                api.complaint(mapOf("type" to type.name, "accountType" to accountType, "phone" to phone, "content" to content)).let { if (!it.isSuccessful) throw HttpException(it) }
                ToastUtil.show("提交成功")
                onToolbarBackPress()
            } catch (e: Exception) {
                ToastUtil.show(e.message ?: "提交失败")
            }
        }
    }

    private fun showTypeDialog() {
        val ctx = requireContext()
        // 16dp in pixels, for example 48 px at density 3.0.
        val pad = (16 * resources.displayMetrics.density).toInt()
        val list = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        val config = CommonDialogConfig(ViewBinding::class.java).apply {
            widthRatio = 0.8f
            radius = 12f
            customView = list
            // Rows are added inside the action, which receives the dialog, so each row's listener
            // can be given that dialog.
            action = { _, dialog ->
                for (type in VipComplaintType.values()) {
                    list.addView(TextView(ctx).apply {
                        text = type.label
                        setPadding(pad, pad, pad, pad)
                        setOnClickListener(DialogClickListener(this@VipComplaintFragment, type, dialog, 1))
                    })
                }
            }
        }
        BaseDialog.showDialog(this, config)
    }

    private companion object {
        val ACCOUNT_TYPES = listOf("微信支付", "支付宝")
    }
}
