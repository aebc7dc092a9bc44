/*
 * Shows a loading dialog that is built once and then reused. showLoading builds the dialog when
 * needed and passes it to the host's showDialog. If the dialog is already added, showLoading only
 * updates the message. dismissLoading hides the dialog, and release drops the dialog and binding.
 */
package com.ixvivan.common.base

import android.view.View
import com.garbevo.langjing.R
import com.ixvivan.common.databinding.BaseLayoutLoadingBinding
import com.ixvivan.common.dialog.DialogBindingConfig
import dsl.bindDialog

/**
 * 提供统一的加载弹窗呈现能力，不依赖 UI 上下文。
 *
 * @param showDialog  实际执行 dialog 展示的回调，由宿主决定如何展示。
 * @param onBackPressedFallback 返回键兜底回调，你也可以在必要时调用 [dismissLoading]。
 */
class LoadingDelegate(
    private val isAlive: () -> Boolean,
    private val showDialog: (DialogBindingConfig<BaseLayoutLoadingBinding>) -> Unit,
    private val onBackPressedFallback: () -> Unit,
) {

    private var dialog: DialogBindingConfig<BaseLayoutLoadingBinding>? = null
    private var binding: BaseLayoutLoadingBinding? = null
    /**
     * Kept so onBind, which runs later, uses the latest message.
     */
    private var msg: String = ""

    private fun applyLoadingMsg(binding: BaseLayoutLoadingBinding, msg: String) {
        // A blank message hides the text view entirely.
        if (msg.isBlank()) {
            binding.stateViewMsg.visibility = View.GONE
        } else {
            binding.stateViewMsg.visibility = View.VISIBLE
            binding.stateViewMsg.setText(msg)
        }
    }

    fun dismissLoading() {
        dialog?.dismissAllowingStateLoss()
    }

    fun release() {
        // A failing dismiss is swallowed, so the references are still cleared.
        runCatching { dialog?.dismiss() }
        dialog = null
        binding = null
    }


    fun showLoading(loadingMsg: String = "") {
        // Nothing is shown once the host reports it is no longer alive.
        if (isAlive().not()) return
        msg = loadingMsg

        var dialog = dialog
        if (dialog == null) {
            // 初始化 dialog，绑定时记录 binding 并应用提示文字
            dialog = bindDialog {
                layoutRes = R.layout.base_layout_loading
                dimAmount = 0.4f
                cancelable = false
                canceledOnTouchOutside = false
                onBackPressed = {
                    dismissLoading()
                    onBackPressedFallback()
                }
                onBind = { newBinding, _ ->
                    binding = newBinding
                    applyLoadingMsg(newBinding, msg)
                }
            }
            this.dialog = dialog
        }

        // A dialog that is already added is not shown again; only its message changes.
        if (dialog.isAdded) {
            binding?.let { applyLoadingMsg(it, loadingMsg) }
            return
        }
        showDialog(dialog)
    }

}
