/*
 * Thin bar whose filled width is progress percent of the view width. setWebProgress sets the
 * target and starts an animator from the drawn value to it. AnimationUpdater receives the animator
 * updates and MotionListener its lifecycle events, both built with this view.
 */
package com.ixvivan.biz.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.effects.AnimationUpdater
import app.motion.MotionListener

/**
 * 网页加载进度条：[progress] 为当前绘制值（0..100），[currentProgress] 为目标值。
 * 到 100 后（animState 2）由 MotionListener 隐藏并复位。
 */
class WebProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    var progress = 0f
    var currentProgress = 0f
    var isLoading = false

    /** 0 空闲，1 前进中，2 完成动画中 */
    var animState = 0

    private var animator: ValueAnimator? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#3C7BFF") }

    fun setWebProgress(newProgress: Int) {
        // Out-of-range input is clamped, so 120 becomes 100. Finishing is judged on the raw value,
        // so 120 still finishes.
        currentProgress = newProgress.coerceIn(0, 100).toFloat()
        animateProgress(newProgress >= 100)
    }

    /** 从当前绘制值动画到 [currentProgress]；finish 为 true 时结束后隐藏。 */
    fun animateProgress(finish: Boolean) {
        // Cancelling first means a new run always starts from the value currently drawn.
        animator?.cancel()
        if (finish) isLoading = false
        animState = if (finish) 2 else 1
        animator = ValueAnimator.ofFloat(progress, currentProgress).apply {
            duration = if (finish) 300L else 800L
            addUpdateListener(AnimationUpdater(this@WebProgressView, 0))
            addListener(MotionListener(this@WebProgressView, 1))
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // At progress 50 on a view 1080 px wide, the bar is 540 px wide.
        canvas.drawRect(0f, 0f, width * progress / 100f, height.toFloat(), paint)
    }

    override fun onDetachedFromWindow() {
        // Stops the animator so it no longer updates a detached view.
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
