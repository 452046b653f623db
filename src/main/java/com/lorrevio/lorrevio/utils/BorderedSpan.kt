/*
 * Draws a run of text unchanged and strokes a rectangle around it that spans the line's full
 * height, from top to bottom.
 */
package com.lorrevio.lorrevio.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

/**
 * Draws its text with a border line around it.
 */
class BorderedSpan : ReplacementSpan() {
    /**
     * The width is the measured text width, rounded to whole pixels; fm is left untouched, so the
     * line keeps the paint's own height.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return paint.measureText(text, start, end).roundToInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        canvas.drawText(text ?: "", start, end, x, y.toFloat(), paint)
        // The paint is shared with the rest of the text, so its fill style is saved here and
        // restored after the stroke.
        val style = paint.style
        paint.style = Paint.Style.STROKE
        // The unrounded width can differ from getSize by under a pixel.
        canvas.drawRect(x, top.toFloat(), x + paint.measureText(text, start, end), bottom.toFloat(), paint)
        paint.style = style
    }
}
