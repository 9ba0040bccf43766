/*
 * A custom View that draws one line of text over and over across its width and shifts it left by a
 * few pixels each frame, giving an endless marquee. onDraw draws enough copies to cover the view,
 * moves scrollOffset, wraps it after one full cycle and calls invalidate to ask for the next
 * frame. setText swaps the string, applies colour, style and underline from the spans to the
 * single shared Paint, and measures textWidth again. onDraw then uses that width as the cycle
 * length.
 */
package ru.telnelio.wine.features.home.running_line

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import kotlin.math.ceil
import app.util2.dpToPx
import app.util2.spToPx

class ScrollingText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private var text = "scrolling text"
    private var textWidth: Float = 0f
    private var scrollOffset = 0f
    private val scrollStep = 2f // пикселей за кадр
    private val paint = Paint().apply {
        isAntiAlias = true
        color = Color.BLACK
        textSize = context.spToPx(16f)
    }

    init {
        textWidth = paint.measureText(text)
    }
    override fun onDraw(canvas: Canvas) {
        val gap = context.dpToPx(32f)
        // Places the baseline so the ascent-to-descent box sits in the vertical middle; for height
        // 100, ascent -40 and descent 10 this gives (100 + 50) / 2 - 10 = 65.
        val startY = (height + (paint.descent() - paint.ascent())) / 2 - paint.descent()

        // Сколько копий текста нужно, чтобы покрыть всю ширину + запас
        val cycleWidth = textWidth + gap
        // For width 1000 and cycleWidth 200 this gives ceil(1200 / 200) + 1 = 7 copies, so the
        // strip still fills the view while the first copy is sliding off to the left.
        val totalText = ceil((width + cycleWidth) / cycleWidth).toInt() + 1
        // +1 — запас на случай, если текущие копии "уехали" за левый край

        // Стартовая позиция первой копии
        val start = if (scrollOffset <= -cycleWidth) width.toFloat() else scrollOffset % cycleWidth  - cycleWidth
        for (i in 0 until totalText) {
            canvas.drawText(text, start + i * cycleWidth, startY, paint)
        }

        // Обновляем смещение для следующего кадра
        scrollOffset -= scrollStep
        // Wrapping by exactly one cycle leaves the picture unchanged, because every copy moves
        // into its neighbour's place, and it keeps the offset from growing without bound.
        if (scrollOffset <= -(textWidth + gap)) {
            scrollOffset += textWidth + gap
        }

        // Invalidating from inside onDraw redraws the view continuously, so the speed is
        // scrollStep pixels per drawn frame and depends on the frame rate.
        invalidate()
    }

    /**
     * Only the plain characters are kept, and every span is applied to the whole line through the
     * one Paint. A later span of the same kind overwrites an earlier one.
     */
    fun setText(span: Spanned) {
        text = span.toString()

        // reset paint
        paint.apply {
            textSize = context.spToPx(16f)
            typeface = Typeface.DEFAULT
            isUnderlineText = false
        }

        span.getSpans(0, span.length, Any::class.java).forEach {
            when (it) {
                is ForegroundColorSpan -> paint.color = it.foregroundColor
                is BackgroundColorSpan -> {
                }

                is StyleSpan -> {
                    when (it.style) {
                        Typeface.ITALIC -> paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
                        Typeface.BOLD -> paint.typeface = Typeface.DEFAULT_BOLD
                        Typeface.BOLD_ITALIC -> paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
                    }
                }

                is UnderlineSpan -> paint.isUnderlineText = true
                else -> {}
            }
        }

        // The width must be measured after the typeface changes, because bold or italic text has a
        // different width and onDraw uses it for the cycle length.
        textWidth = paint.measureText(text)

        invalidate()
    }
}
