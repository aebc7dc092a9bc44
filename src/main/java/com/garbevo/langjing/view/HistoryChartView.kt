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
 * Bar chart of focus minutes per day: n holds the values, m the largest one, q lays out and animates
 * the bars (g values, h labels, d() re-layout, e grow animation).
 */
class HistoryChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var n: List<Double> = emptyList()

    var m: Double = 0.0

    val q = Renderer()

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#307CD2") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#7D7D7D")
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics)
    }

    init {
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = q.g.size
        if (count == 0) return
        val labelHeight = textPaint.textSize * 2
        val chartHeight = height - paddingTop - paddingBottom - labelHeight * 2
        val slot = (width - paddingLeft - paddingRight).toFloat() / count
        val max = if (m > 0) m else 1.0
        // 标签过密时只隔几个显示一个
        val labelStep = (count + 7) / 8
        for (i in 0 until count) {
            val cx = paddingLeft + slot * (i + 0.5f)
            val barHeight = (q.g[i] / max * chartHeight * q.fraction).toFloat()
            val bottom = height - paddingBottom - labelHeight
            canvas.drawRect(cx - slot * 0.3f, bottom - barHeight, cx + slot * 0.3f, bottom, barPaint)
            if (q.g[i] > 0) {
                canvas.drawText(q.g[i].toInt().toString(), cx, bottom - barHeight - textPaint.textSize / 2, textPaint)
            }
            if (i % labelStep == 0) {
                canvas.drawText(q.h.getOrElse(i) { "" }, cx, bottom + labelHeight * 0.7f, textPaint)
            }
        }
    }

    inner class Renderer {
        val g: MutableList<Double> = mutableListOf()

        var h: List<String> = emptyList()

        var fraction = 1f

        val e: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            addUpdateListener {
                fraction = it.animatedValue as Float
                invalidate()
            }
        }

        fun d() {
            fraction = 0f
            requestLayout()
            invalidate()
        }
    }
}
