/*
 * Replaces a text range with a fixed-width block: getSize reserves width pixels on the line, and
 * draw fills that space from the line's top to its bottom with the span's own color.
 */
package com.base.extend

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class SpaceSpan( val width: Int, color:Int=0) :
    ReplacementSpan() {

    val paint: Paint = Paint().apply {
        this.color = color
        style = Paint.Style.FILL
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // This draws with the span's own paint, not the text paint passed in.
        canvas.drawRect(x, top.toFloat(), (x + width).toFloat(), bottom.toFloat(), this.paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {

        // fm is left unchanged, so the surrounding text sets the line height.
        return width
    }
}
