// Stand-in for the TextDrawable library (com.amulyakhare.textdrawable), which no registry serves: a round shape in
// the given colour with the text drawn centred on it, configured through builder().beginConfig().
package com.amulyakhare.textdrawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class TextDrawable private constructor(
    private val text: String,
    color: Int,
    private val width: Int,
    private val height: Int
) : Drawable() {
    private val shapePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        val r = bounds
        canvas.drawOval(r.left.toFloat(), r.top.toFloat(), r.right.toFloat(), r.bottom.toFloat(), shapePaint)
        textPaint.textSize = minOf(r.width(), r.height()) / 2f
        val baseline = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, r.exactCenterX(), baseline, textPaint)
    }

    override fun getIntrinsicWidth() = width

    override fun getIntrinsicHeight() = height

    override fun setAlpha(alpha: Int) {
        shapePaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        shapePaint.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    /**
     * Only width and height can be set, with no endConfig() back to the shape builder, and only
     * buildRound exists, unlike the library, whose builders also set font, text colour, border and
     * case and build rectangles.
     */
    interface IConfigBuilder {
        fun width(width: Int): IConfigBuilder
        fun height(height: Int): IConfigBuilder
    }

    interface IShapeBuilder {
        fun beginConfig(): IConfigBuilder
        fun buildRound(text: String, color: Int): TextDrawable
    }

    /** Sizes of -1 leave the drawable without an intrinsic size, so it fills its bounds. */
    private class Builder : IShapeBuilder, IConfigBuilder {
        private var width = -1
        private var height = -1

        override fun beginConfig(): IConfigBuilder = this

        override fun width(width: Int) = apply { this.width = width }

        override fun height(height: Int) = apply { this.height = height }

        override fun buildRound(text: String, color: Int) = TextDrawable(text, color, width, height)
    }

    companion object {
        @JvmStatic
        fun builder(): IShapeBuilder = Builder()
    }
}
