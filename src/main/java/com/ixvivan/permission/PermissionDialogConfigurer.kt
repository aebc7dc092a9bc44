/*
 * Builds a non-cancelable, top-anchored permission notice entirely in code: a vertical
 * LinearLayout holding a bold title and the given message becomes the config's custom view, paired
 * with an action that does nothing.
 */
package com.ixvivan.permission

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garbevo.langjing.R
import com.ixvivan.common.dialog.CommonDialogConfig
import units.dp

internal class PermissionDialogConfigurer(
    private val activity: FragmentActivity,
    private val message: String,
) : (CommonDialogConfig) -> Unit {
    override fun invoke(config: CommonDialogConfig) {
        config.apply {
            gravity = Gravity.TOP
            cancelable = false
            // A ratio, so 0.9f asks for nine tenths of the width the config measures against.
            widthRatio = 0.9f

            // Children are added in creation order, so the title always sits above the message.
            val containerLayout = LinearLayout(activity).apply {
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                orientation = LinearLayout.VERTICAL
                setBackgroundResource(R.drawable.background_dialog_permission)
            }

            // 标题 TextView
            TextView(activity).apply {
                text = activity.getString(R.string.permission_dialog_title)
                textSize = 13f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.BLACK)
                // The title sets no bottom padding; the message's own 5dp top padding spaces the
                // two.
                setPadding(10.dp, 10.dp, 0, 0)
                containerLayout.addView(this)
            }

            // 内容 TextView
            TextView(activity).apply {
                setPadding(10.dp, 5.dp, 10.dp, 10.dp)
                text = message
                setTextColor(Color.parseColor("#555555"))
                textSize = 12f
                containerLayout.addView(this)
            }

            customView = containerLayout
            // NoOpDialogAction fills the action slot without reacting to it.
            action = NoOpDialogAction
        }
    }
}
