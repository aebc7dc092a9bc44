/*
 * Draws a bar chart. On every draw, onDraw reads the renderer's barValues and labels and scales
 * each bar against maxValue. It also multiplies bar heights by renderer.fraction, so relayout can
 * drop the bars to zero and growAnimator can raise them back over 500 ms.
 */
package com.garbevo.langjing.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout

/**
 * Bar chart of focus minutes per day: values and their largest, maxValue; renderer lays out and
 * animates the bars (barValues, labels, relayout(), growAnimator).
 */
class HistoryChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var values: List<Double> = emptyList()

    /**
     * Scale ceiling: a bar equal to it spans the full chart height. onDraw treats zero or a
     * negative value as 1.0.
     */
    var maxValue: Double = 0.0

    val renderer = Renderer()

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#307CD2") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#7D7D7D")
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics)
    }

    init {
        // FrameLayout skips onDraw by default, so drawing has to be turned back on here.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = renderer.barValues.size
        if (count == 0) return
        // Each label band is two text heights tall. The chart reserves one band below the bars for
        // day labels and one above them for value text.
        val labelHeight = textPaint.textSize * 2
        val chartHeight = height - paddingTop - paddingBottom - labelHeight * 2
        val slot = (width - paddingLeft - paddingRight).toFloat() / count
        val max = if (maxValue > 0) maxValue else 1.0
        // 标签过密时只隔几个显示一个
        val labelStep = (count + 7) / 8
        for (i in 0 until count) {
            val cx = paddingLeft + slot * (i + 0.5f)
            val barHeight = (renderer.barValues[i] / max * chartHeight * renderer.fraction).toFloat()
            val bottom = height - paddingBottom - labelHeight
            // Bars are 60% of their slot wide, centred on cx.
            canvas.drawRect(cx - slot * 0.3f, bottom - barHeight, cx + slot * 0.3f, bottom, barPaint)
            if (renderer.barValues[i] > 0) {
                canvas.drawText(renderer.barValues[i].toInt().toString(), cx, bottom - barHeight - textPaint.textSize / 2, textPaint)
            }
            if (i % labelStep == 0) {
                canvas.drawText(renderer.labels.getOrElse(i) { "" }, cx, bottom + labelHeight * 0.7f, textPaint)
            }
        }
    }

    inner class Renderer {
        val barValues: MutableList<Double> = mutableListOf()

        var labels: List<String> = emptyList()

        var fraction = 1f

        val growAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            addUpdateListener {
                fraction = it.animatedValue as Float
                invalidate()
            }
        }

        fun relayout() {
            fraction = 0f
            requestLayout()
            invalidate()
        }
    }
}
