/*
 * Draws a text label centred over the image, taking text, colour and size from the standard
 * android attributes. The fill is drawn over a dark stroked copy of the same text.
 */
package com.garbevo.langjing.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image button whose placeholder art is a bare shape: draws its word (android:text, in
 * android:textColor and android:textSize) centred over the image.
 */
class LabelImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val label: String
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    init {
        // obtainStyledAttributes wants the attribute ids in ascending order
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text))
        // Defaults: 14sp, white text, and an empty label when android:text is absent.
        paint.textSize = a.getDimension(0, 14 * resources.displayMetrics.scaledDensity)
        paint.color = a.getColor(1, Color.WHITE)
        label = a.getString(2).orEmpty()
        a.recycle()
    }

    // a dark rim keeps a light word readable on light art
    private val rim = Paint(paint).apply {
        // Property initializers run in order after the init block, so Paint(paint) already carries
        // the read size and alignment before the colour is overridden.
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
        color = 0x99000000.toInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Centres the glyphs vertically. Ascent is negative, so with ascent -30 and descent 8 the
        // baseline lands 11px below the middle.
        val y = height / 2f - (paint.ascent() + paint.descent()) / 2
        canvas.drawText(label, width / 2f, y, rim)
        canvas.drawText(label, width / 2f, y, paint)
    }
}
