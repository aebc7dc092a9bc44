/*
 * Title bar built in code as a FrameLayout with a 44dp back button at the start and a full-width
 * centred title. The title comes from the android:text XML attribute or from setTitle. init posts
 * a TaskRunner holding this view. runDeferred pads the title by the back button's width.
 */
package com.ixvivan.common.base

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import app.dispatch.TaskRunner
import com.ixvivan.common.R

/**
 * 通用标题栏：左侧返回键（交给宿主的返回分发），居中标题。
 */
class BaseTitleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val density = resources.displayMetrics.density
    private val backView = ImageView(context).apply {
        setImageResource(R.drawable.base_ic_back)
        scaleType = ImageView.ScaleType.CENTER
        // Back goes through the activity's OnBackPressedDispatcher, so registered callbacks run. A
        // plain Activity is finished instead, and with no activity nothing happens.
        setOnClickListener { hostActivity()?.let { (it as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: it.finish() } }
    }
    private val titleView = TextView(context).apply {
        gravity = Gravity.CENTER
        maxLines = 1
        textSize = 17f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#222222"))
    }

    init {
        // Reads only android:text, so index 0 is its position in the one-element array. A missing
        // attribute leaves the title null.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        titleView.text = a.getString(0)
        // A TypedArray must be recycled after use.
        a.recycle()
        addView(backView, LayoutParams((44 * density).toInt(), (44 * density).toInt(), Gravity.START or Gravity.CENTER_VERTICAL))
        // Full width centres the title across the whole bar rather than in the space beside the
        // back button.
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        minimumHeight = (44 * density).toInt()
        post(TaskRunner(this, 15))
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    private fun hostActivity(): Activity? {
        var ctx: Context? = context
        // Unwraps ContextWrapper layers, for example a themed context, until an Activity appears.
        // An Application context ends with null.
        while (ctx is ContextWrapper && ctx !is Activity) ctx = ctx.baseContext
        return ctx as? Activity
    }

    companion object {
        /** 布局完成后，标题左右各让出返回键的宽度，保持居中且不与返回键重叠。 */
        @JvmStatic
        fun runDeferred(layout: BaseTitleLayout) {
            // Width is 0 before layout, so this only works once the bar is measured. At 44dp and
            // density 3, the inset is 132 px on each side.
            val inset = layout.backView.width
            layout.titleView.setPadding(inset, 0, inset, 0)
        }
    }
}
