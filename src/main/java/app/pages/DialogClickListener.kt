/*
 * Handles confirm clicks in two dialogs, selected by type: editing the nickname, and picking a
 * complaint type. The two untyped constructor arguments change meaning with type and are cast only
 * when clicked, so a mismatched pair throws ClassCastException. Rapid repeat clicks are ignored.
 */
package app.pages

import android.app.Dialog
import android.view.View
import app.util.ToastUtil
import com.ixvivan.biz.databinding.DialogEditNicknameBinding
import com.ixvivan.biz.data.VipComplaintType
import com.ixvivan.biz.fragment.UpdateUserInfoFragment
import com.ixvivan.biz.fragment.VipComplaintFragment

/**
 * 弹窗点击监听器
 * 根据不同类型处理弹窗点击事件
 */
class DialogClickListener(
    private val binding: Any, // 编辑昵称时为弹窗 binding，选择投诉类型时为投诉页 fragment
    private val fragment: Any, // 编辑昵称时为资料页 fragment，选择投诉类型时为所选类型
    private val dialog: Dialog?,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // 防重复点击
        if (v.isFastClick()) return

        when (type) {
            TYPE_EDIT_NICKNAME -> {
                val bind = binding as DialogEditNicknameBinding
                val frag = fragment as UpdateUserInfoFragment
                // Null text becomes empty and whitespace is trimmed, so a blank entry shows a
                // toast and keeps the dialog open.
                val nickname = bind.etNickname.text?.toString()?.trim() ?: ""
                if (nickname.isEmpty()) {
                    ToastUtil.show("请输入昵称")
                    return
                }
                frag.mViewBinding.tvNickname.text = nickname
                dialog?.dismiss()
            }

            else -> {
                // Every type other than TYPE_EDIT_NICKNAME lands here; the fragment receives the
                // chosen item and shows its label before the dialog closes.
                val frag = binding as VipComplaintFragment
                val item = fragment as VipComplaintType
                frag.setComplaintType(item)
                frag.mViewBinding.tvType.text = item.label
                dialog?.dismiss()
            }
        }
    }

    companion object {
        /** 编辑昵称弹窗 */
        const val TYPE_EDIT_NICKNAME = 0
    }
}
