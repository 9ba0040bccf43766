/*
 * The Float and Double rangeTo operators build closed floating-point ranges, and
 * checkStepIsPositive throws IllegalArgumentException for a step that is not positive.
 */
package app.range2

public operator fun Float.rangeTo(that: Float): FloatingPointRange<Float> = ClosedFloatRange(this, that)

public operator fun Double.rangeTo(that: Double): FloatingPointRange<Double> = ClosedDoubleRange(this, that)

internal inline fun checkStepIsPositive(isPositive: Boolean, step: Number) {
    if (!isPositive)
        throw IllegalArgumentException("Step must be positive, was: $step.")
}
