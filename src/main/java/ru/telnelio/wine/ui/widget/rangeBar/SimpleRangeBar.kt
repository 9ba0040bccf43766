/*
 * Wraps Material's RangeSlider so that callers see pin indexes and texts rather than float values.
 * Drags report onRangeMoving on every change, and releasing the touch reports onRangeChanged.
 * setTickRange moves any pins that fall outside the new range onto its bounds. setPinValues does
 * the reverse and widens the range to reach the pins.
 */
package ru.telnelio.wine.ui.widget.rangeBar

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.slider.RangeSlider

/**
 * Two-pin range bar. Pin indexes count ticks from the start of the range; pin texts are the
 * values as whole numbers.
 */
class SimpleRangeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RangeSlider(context, attrs) {

    interface OnRangeBarChangeListener {
        fun onRangeMoving(bar: SimpleRangeBar, index1: Int, index2: Int, text1: String?, text2: String?)
        fun onRangeChanged(bar: SimpleRangeBar, index1: Int, index2: Int, text1: String?, text2: String?)
    }

    /**
     * Each call adds listeners and replaces none, so calling this twice reports every change to
     * both listeners.
     */
    fun setOnRangeBarChangeListener(listener: OnRangeBarChangeListener) {
        // fromUser leaves out the changes made by setPinValues and setTickRange, so only drags
        // reach onRangeMoving.
        addOnChangeListener { _, _, fromUser ->
            if (fromUser) listener.onRangeMoving(this, index(0), index(1), text(0), text(1))
        }
        addOnSliderTouchListener(object : OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: RangeSlider) = Unit

            // Runs once for each finished touch, even when the pins ended where they started.
            override fun onStopTrackingTouch(slider: RangeSlider) =
                listener.onRangeChanged(this@SimpleRangeBar, index(0), index(1), text(0), text(1))
        })
    }

    /** The range widens to take pins outside it. */
    fun setPinValues(left: Float, right: Float) {
        if (left < valueFrom) valueFrom = left
        if (right > valueTo) valueTo = right
        // The range is widened first, so the new values already lie within it.
        values = listOf(left, right)
    }

    fun setTickRange(start: Float, end: Float, interval: Float) {
        valueFrom = start
        valueTo = end
        stepSize = interval
        // Clamps each pin into the new range: pins 100 and 900 in a 200..800 range become 200 and
        // 800.
        values = values.map { it.coerceIn(start, end) }
    }

    fun setDrawTicks(draw: Boolean) {
        isTickVisible = draw
    }

    /**
     * With valueFrom 100 and stepSize 50, a pin at 275 gives (175 / 50) = 3.5, truncated to 3.
     * With stepSize 0 the value itself is truncated.
     */
    private fun index(pin: Int): Int =
        if (stepSize > 0) ((values[pin] - valueFrom) / stepSize).toInt() else values[pin].toInt()

    /**
     * Truncates, so 1499.9 reads "1499".
     */
    private fun text(pin: Int): String = values[pin].toInt().toString()
}
