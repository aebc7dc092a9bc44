/*
 * Draws a horizontal progress bar with a rounded track, a gradient-filled progress part and a
 * circular thumb. Colors, corner radius, thumb size, max and progress come from XML attributes in
 * init or from the setters. Each setter triggers a redraw. onSizeChanged fixes the bounds and
 * rebuilds the gradient shader to span the full width. onDraw then paints the track, the progress
 * part and the thumb in that order, from the stored state.
 */
package com.garbevo.langjing.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.garbevo.langjing.R

class GradientProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 默认颜色和尺寸
    private var trackColor: Int = Color.parseColor("#CCCCCC")

    /**
     * These are the default gradient stops. setGradientColors ignores arrays with fewer than two
     * colors.
     */
    private var gradientColors: IntArray = intArrayOf(0xFF48D1CC.toInt(), 0xFFFF6B6B.toInt())

    private var radius: Float = 8f

    private var thumbRadius: Float = 8f

    private var thumbColor: Int = Color.WHITE

    private var max: Int = 100

    private var progress: Int = 0

    private val bounds = RectF()
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // Attributes given in XML override the defaults above. The TypedArray is recycled once all
        // values are read.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.gradientProgressBar)
        trackColor = ta.getColor(R.styleable.gradientProgressBar_gradientProgressTrackColor, trackColor)
        radius = ta.getDimension(R.styleable.gradientProgressBar_gradientProgressRadius, radius)
        thumbRadius = ta.getDimension(R.styleable.gradientProgressBar_gradientProgressThumbRadius, thumbRadius)
        thumbColor = ta.getColor(R.styleable.gradientProgressBar_gradientProgressThumbColor, thumbColor)
        max = ta.getInt(R.styleable.gradientProgressBar_gradientProgressMax, max)
        progress = ta.getInt(R.styleable.gradientProgressBar_gradientProgressProgress, progress)

        // -1 means no color array was set, so the default gradient stays. A given resource array
        // is used as is.
        val gradArrayId = ta.getResourceId(R.styleable.gradientProgressBar_gradientProgressColors, -1)
        if (gradArrayId != -1) {
            gradientColors = resources.getIntArray(gradArrayId)
        }

        ta.recycle()

        trackPaint.color = trackColor
        thumbPaint.color = thumbColor
    }

    fun setTrackColor(color: Int) {
        trackColor = color
        trackPaint.color = color
        invalidate()
    }

    fun setGradientColors(colors: IntArray) {
        if (colors.size < 2) return
        gradientColors = colors
        // The shader spans the current bounds. Before the first layout these are empty, and
        // onSizeChanged rebuilds it once the size is known.
        progressPaint.shader = LinearGradient(
            bounds.left, bounds.top, bounds.right, bounds.top,
            gradientColors, null, Shader.TileMode.CLAMP
        )
        invalidate()
    }

    /**
     * The same corner radius applies to both the track and the progress part.
     */
    fun setRadius(px: Float) {
        radius = px
        invalidate()
    }

    fun setThumbRadius(radiusPx: Float) {
        thumbRadius = radiusPx
        invalidate()
    }

    fun setThumbColor(color: Int) {
        thumbColor = color
        thumbPaint.color = color
        invalidate()
    }

    fun setMax(max: Int) {
        // max is floored at 1, so the ratio in onDraw never divides by zero.
        this.max = if (max < 1) 1 else max
        invalidate()
    }

    fun setProgress(progress: Int) {
        // Progress is clamped against the max at call time, so call setMax before setProgress.
        this.progress = progress.coerceIn(0, max)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        // 重新创建渐变shader
        progressPaint.shader = LinearGradient(
            bounds.left, bounds.top, bounds.right, bounds.top,
            gradientColors, null, Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 背景轨道
        canvas.drawRoundRect(bounds, radius, radius, trackPaint)
        // 计算进度宽度
        val progressRatio = progress.toFloat() / max
        val progressWidth = bounds.width() * progressRatio
        val progressRect = RectF(0f, 0f, progressWidth, bounds.bottom)
        canvas.drawRoundRect(progressRect, radius, radius, progressPaint)

        // 绘制滑块
        val thumbX = progressWidth
        // The thumb is centered vertically and sits on the end of the bar; at progress 0 it is
        // centered on the left edge.
        val thumbY = height / 2f
        canvas.drawCircle(thumbX, thumbY, thumbRadius, thumbPaint)
    }
}
