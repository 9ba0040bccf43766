/*
 * Full-width frame container that paints a fixed-width white bubble with a downward arrow aimed at
 * a caller-given x, and stacks its children inside the bubble. updateArrowPosition stores the
 * anchor x and a vertical lift, then requests a new outline, a redraw and a new layout. onMeasure
 * adds the lift to the height, layoutChildren places the content in the bubble, and onDraw
 * rebuilds arrowPath, which dispatchDraw uses to clip the children. The bubble snaps to the start,
 * center or end depending on the anchor, and BubbleOutlineProvider repeats this geometry so
 * elevation casts a matching shadow.
 */
package ru.telnelio.wine.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import app.logging.Logger
import app.util2.dpToPx

class FlexibleArrowBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // --- Конфигурация пузыря ---
    private val cornerRadius: Float = context.dpToPx(8f).toFloat()
    private val arrowWidth = context.dpToPx(15f)
    private val bottomInset = context.dpToPx(8f)
    private val bubbleWidth = context.dpToPx(200f)
    private val sidePadding = context.dpToPx(16f)
    private val topPadding = context.dpToPx(10f)
    private val badgeOffset = context.dpToPx(8f)

    // --- Позиция стрелки по X ---
    private var arrowPosition: Float? = null
    /**
     * Lift in pixels applied to both the arrow tip and the bubble bottom, and also added to the
     * measured height.
     */
    private var arrowY: Int = 0

    // --- Paints ---
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    // --- Paths ---
    private val arrowPath = Path()

    // --- Выравнивание пузыря относительно стрелки ---
    enum class Alignment { START, CENTER, END }

    init {
        setWillNotDraw(false)
        // Тень через elevation
        elevation = context.dpToPx(2f).toFloat()
        ViewCompat.setElevation(this, elevation)
        // На API < 29 outline-тени не будет; используем ручную отрисовку ниже
        outlineProvider = BubbleOutlineProvider()
        clipToOutline = false // не режем по outline
    }

    private fun getBadgePadding(): Int {
        return arrowY + badgeOffset
    }

    /**
     * With no anchor yet, x is treated as 0, which resolves to START for any width of 2 px or
     * more.
     */
    private fun getBubbleLeft(): Int {
        val w = width
        return when (resolveAlignment(arrowPosition ?: 0f)) {
            Alignment.START -> paddingLeft
            Alignment.CENTER -> (w - bubbleWidth) / 2
            Alignment.END -> w - bubbleWidth - paddingRight
        }
    }

    /**
     * Left base of the arrow is the anchor minus half the arrow minus two corner radii, so the tip
     * lands 2 * cornerRadius left of the anchor; e.g. anchor 500, arrowWidth 15 and cornerRadius 8
     * give 500 - 7 - 16 = 477, with the tip at 484.
     */
    private fun computeArrowX(parentWidth: Int): Float {
        return (arrowPosition
            ?: (parentWidth / 2 - arrowWidth / 2).toFloat()) - arrowWidth / 2 - cornerRadius * 2
    }

    /**
     * Three zones around the center, with a tolerance of 10% of the width on each side; for width
     * 1000, x below 400 is START, x above 600 is END, and 400..600 is CENTER.
     */
    private fun resolveAlignment(anchorCenterX: Float): Alignment {
        val w = width
        val centerPad = (w / 2)
        val tolerance = (w * 0.2 / 2)
        return when {
            anchorCenterX < centerPad - tolerance -> Alignment.START
            anchorCenterX > centerPad + tolerance -> Alignment.END
            else -> Alignment.CENTER
        }
    }

    /**
     * Раскладывает дочерние вертикально внутри пузыря под padding.
     */
    private fun layoutChildren() {
        // Content starts sidePadding inside the bubble's left edge and topPadding below the view's
        // top padding; each child is forced to the bubble width minus both side paddings and keeps
        // its measured height.
        val contentLeft = getBubbleLeft() + sidePadding
        var currentTop = paddingTop + topPadding
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val childHeight = child.measuredHeight

            // Ребёнок занимает всю ширину пузыря с учётом sidePadding
            val l = contentLeft
            val r = l + bubbleWidth - sidePadding * 2
            val t = currentTop
            val b = t + childHeight

            child.layout(l, t, r, b)
            currentTop = b
        }
    }

    /**
     * Рисуем дочерние вьюхи, обрезанные по форме пузыря.
     */
    override fun dispatchDraw(canvas: Canvas) {
        val count = canvas.save()
        canvas.clipPath(arrowPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(count)
    }

    /**
     * Установить позицию стрелки.
     */
    fun updateArrowPosition(arrowX: Float, arrowY: Int) {
        Logger.logDebug("updateArrowPosition: $arrowX, $arrowY")
        this.arrowPosition = arrowX
        this.arrowY = arrowY
        // Перерасчёт геометрии на следующем measure/layout
        invalidateOutline()
        invalidate()
        // Layout is requested because arrowY feeds the measured height; the outline is invalidated
        // so the elevation shadow follows the new shape.
        requestLayout()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width
        val bubbleLeft = getBubbleLeft()
        val badgePadding = getBadgePadding()
        // Прямоугольник тела ПУЗЫРЯ (без стрелки)
        val rect = RectF(
            bubbleLeft.toFloat(),
            0f,
            (bubbleLeft + bubbleWidth).toFloat(),
            (height.toFloat()) - bottomInset - badgePadding
        )

        // Геометрия пузыря + стрелка
        arrowPath.reset()
        arrowPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        val aX = computeArrowX(width)
        arrowPath.moveTo(aX, rect.bottom)
        // The body ends bottomInset above the tip, so the arrow is bottomInset tall; at density 1,
        // height 200 and arrowY 0 give a body bottom of 184 and a tip at 192.
        arrowPath.lineTo(aX + arrowWidth / 2, (height - badgePadding).toFloat()) // вершина НИЗОМ
        arrowPath.lineTo(aX + arrowWidth, rect.bottom)
        arrowPath.close()

        // Ручная тень на API < 29 (в 29+ она приходит из outline/elevation)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.BLACK
                style = Paint.Style.FILL
                setShadowLayer(10f, 0f, 0f, Color.BLACK)
            }
            canvas.drawPath(arrowPath, shadowPaint)
        }

        // Заливка
        canvas.drawPath(arrowPath, fillPaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        layoutChildren()

        // Если стрелку никто не двигал — дефолтно по центру
        if (arrowPosition == null) {
            updateArrowPosition(width / 2f, arrowY)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Делаем контейнер шириной окна
        val desiredWidth = View.MeasureSpec.getSize(widthMeasureSpec)

        // Контентная ширина для детей = ширина пузыря минус sidePadding слева/справа
        val contentWidth = (bubbleWidth - sidePadding * 2) - 0
        val childWidthSpec = View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY)

        // Height is the children plus topPadding above and below, the view padding, the arrow's
        // bottomInset and the lift; width is always the spec size, whatever its mode.
        var totalHeight = topPadding*2 + paddingTop + paddingBottom + bottomInset + getBadgePadding()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // The exact content-width spec is still reduced by this view's padding and the child's
            // margins and adjusted by its layout params, while height follows the parent's spec.
            measureChildWithMargins(child, childWidthSpec, 0, heightMeasureSpec, 0)
            totalHeight += child.measuredHeight
        }

        val desiredHeight = totalHeight
        setMeasuredDimension(desiredWidth, View.resolveSize(desiredHeight, heightMeasureSpec))
    }

    /**
     * Returns true for every event except ACTION_UP, which runs performClick and returns its
     * result; consuming ACTION_DOWN keeps the rest of the gesture coming to this view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            return performClick()
        }
        return true
    }

    /**
     * Outline.setPath exists only from API 30, so older versions get the rounded body without the
     * arrow as their elevation outline.
     */
    private inner class BubbleOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val w = width
            val bubbleLeft = getBubbleLeft()
            val rect = android.graphics.Rect(
                bubbleLeft,
                0,
                bubbleLeft + bubbleWidth,
                (height) - bottomInset - getBadgePadding()
            )
            // Для стрелки в outline
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val path = Path()
                path.addRoundRect(
                    RectF(rect),
                    cornerRadius,
                    cornerRadius,
                    Path.Direction.CW
                )
                val aX = computeArrowX(w)
                path.moveTo(aX, rect.bottom.toFloat())
                path.lineTo(aX + arrowWidth / 2, (height - getBadgePadding()).toFloat())
                path.lineTo(aX + arrowWidth, rect.bottom.toFloat())
                path.close()
                outline.setPath(path)
            } else {
                // Для API < 30 оставляем просто прямоугольник со скруглением
                outline.setRoundRect(rect, cornerRadius)
            }
        }
    }
}
