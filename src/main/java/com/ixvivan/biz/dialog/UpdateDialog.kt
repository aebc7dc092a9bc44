/*
 * Shows an AlertDialog built from the stored version info. For type 2, back and outside taps don't
 * close it and it has no negative button, so only the update button closes it.
 */
package com.ixvivan.biz.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.ixvivan.biz.util.AppConfig

/**
 * 版本更新提示，内容取自 [AppConfig.protocolData] 的版本信息。
 * @param type 2 为强制更新（不能取消），其余可稍后再说
 */
class UpdateDialog(private val context: Context, private val type: Int) {

    fun show(onConfirm: () -> Unit) {
        // A null versionInfo leaves a bare title and an empty message.
        val info = AppConfig.protocolData.versionInfo
        AlertDialog.Builder(context)
            .setTitle("发现新版本 ${info?.versionName.orEmpty()}")
            .setMessage(info?.content.orEmpty())
            .setCancelable(type != 2)
            .setPositiveButton("去更新") { _, _ -> onConfirm() }
            .apply { if (type != 2) setNegativeButton("以后再说", null) }
            .show()
    }
}
