/*
 * Frame container that paints a white rounded card with a small downward arrow at its horizontal
 * center, casts a grey blurred shadow around that shape, and stacks its children top to bottom
 * inside it. onMeasure sizes the view from the children plus padding, and onLayout places them.
 * onDraw rebuilds arrowPath and paints it, and dispatchDraw then clips the children to that same
 * path. This relies on View.draw running onDraw before dispatchDraw, so the path is current when
 * children draw.
 */
package ru.telnelio.wine.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.util2.dpToPx

/**
 * Контейнер с белым закруглённым фоном и маленькой стрелкой книзу.
 * Стрелка ВСЕГДА по центру. Высота зависит от детей.
 */
class CenteredArrowBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // --- Bubble геометрия ---
    private val cornerRadius: Float = context.dpToPx(8f).toFloat()
    private val arrowWidth = context.dpToPx(15f)
    private val arrowHeight = context.dpToPx(8f)
    private val inset: Float = context.dpToPx(8f).toFloat()
    private val shadowInset = context.dpToPx(8f)
    private val badgeInset = context.dpToPx(8f)
    private var badgeOffset: Int = 0

    // --- Paints/paths ---
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        setShadowLayer(8f, 0f, 0f, Color.GRAY)
    }
    private val arrowPath = Path()

    // Отступы для дочерних контролов
    private val padding = (inset + shadowInset).toInt()

    init {
        setWillNotDraw(false)
        // A shadow layer on a non-text path is not drawn by older hardware-accelerated canvases,
        // so the view renders into a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, shadowPaint)
        // Внутренние padding: сверху — как обычно, снизу — как обычно ЕЩЕ + высота стрелки
        setPadding(padding, padding, padding, padding + arrowHeight)
    }

    /**
     * Returns the arrow's left base x; the arrow spans arrowWidth from here, so its tip lands
     * mid-width, e.g. width 300 and arrowWidth 40 give 130 with the tip at 150.
     */
    private fun computeArrowX(parentWidth: Int): Float {
        return (parentWidth / 2 - arrowWidth / 2).toFloat()
    }

    private fun getBadgePadding(): Int {
        return badgeOffset + badgeInset
    }

    override fun dispatchDraw(canvas: Canvas) {
        val count = canvas.save()
        canvas.clipPath(arrowPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(count)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width
        val h = height

        // Прямоугольник тела с отступом
        val rect = RectF(inset, inset, (w - inset), h - inset - arrowHeight)

        // Собираем path: скруглённый прямоугольник + стрелка посередине
        arrowPath.reset()
        arrowPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)

        val cx = computeArrowX(w)
        arrowPath.moveTo(cx, rect.bottom)
        // The tip sits badgeOffset plus badgeInset above the bottom edge; with badgeOffset 0 and
        // 8dp insets the base is at h - 16dp and the tip at h - 8dp, one arrowHeight lower.
        arrowPath.lineTo(cx + arrowWidth / 2, h - getBadgePadding().toFloat()) // вершина
        arrowPath.lineTo(cx + arrowWidth, rect.bottom)
        arrowPath.close()
        // тень
        canvas.drawPath(arrowPath, shadowPaint)

        // заливка
        canvas.drawPath(arrowPath, fillPaint)
    }

    /**
     * Children keep their measured size and are stacked from the top padding down; the FrameLayout
     * layout is not called, so gravity and margins have no effect.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Делаем простую вертикальную раскладку детей в нашем padding
        val childLeft = paddingLeft
        var currentTop = paddingTop

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Раскладываем ребёнка по его measured размерам
            child.layout(
                childLeft,
                currentTop,
                childLeft + child.measuredWidth,
                currentTop + child.measuredHeight
            )
            currentTop += child.measuredHeight
        }
    }

    /**
     * Children are measured against this view's specs minus its padding; the widest child and the
     * summed heights plus padding, including the extra arrowHeight at the bottom, are then
     * resolved against the parent's constraints.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Считаем суммарную высоту детей в текущей ширине
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        var maxChildW = 0
        var sumChildH = 0
        for (i in 0 until childCount) {
            val ch = getChildAt(i)
            maxChildW = maxOf(maxChildW, ch.measuredWidth)
            sumChildH += ch.measuredHeight
        }
        val desiredWidth = maxChildW + paddingLeft + paddingRight
        val desiredHeight = sumChildH + paddingTop + paddingBottom

        val resolvedW = resolveSize(desiredWidth, widthMeasureSpec)
        val resolvedH = resolveSize(desiredHeight, heightMeasureSpec)
        setMeasuredDimension(resolvedW, resolvedH)
    }
}
