package dsl

import androidx.viewbinding.ViewBinding
import com.ixvivan.common.dialog.DialogBindingConfig

/** 构建弹窗配置：`bindDialog<XxxBinding> { layoutRes = ...; onBind = { b, d -> } }` */
inline fun <reified VB : ViewBinding> bindDialog(block: DialogBindingConfig<VB>.() -> Unit): DialogBindingConfig<VB> =
    DialogBindingConfig(VB::class.java).apply(block)
