/*
 * Float counterpart of ClosedDoubleRange: contains converts the argument with Number.floatValue,
 * so a double argument is rounded to float before the inclusive bounds check.
 */
package app.range2;

final class ClosedFloatRange implements c_2 {
    private final float a;
    private final float b;

    public ClosedFloatRange(float start, float endInclusive) {
        this.a = start;
        this.b = endInclusive;
    }

    public boolean b(float value) {
        return value >= this.a && value <= this.b;
    }

    @Override
    public Float a() {
        return this.b;
    }

    @Override
    public boolean contains(Comparable value) {
        return this.b(((Number) value).floatValue());
    }

    @Override
    public Float getStart() {
        return this.a;
    }

    public boolean isEmpty() {
        return !(this.a <= this.b);
    }

    public boolean equals(Object other) {
        if (other instanceof ClosedFloatRange) {
            // Two empty ranges skip the bound comparison and are equal whatever their bounds, so
            // 3..1 equals 5..2.
            if (!this.isEmpty() || !((ClosedFloatRange) other).isEmpty()) {
                ClosedFloatRange range = (ClosedFloatRange) other;
                if (this.a != range.a || this.b != range.b) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Every empty range hashes to -1 to match that equality; others combine the bit patterns
        // of start and end.
        return this.isEmpty() ? -1
                : Float.floatToIntBits(this.a) * 31 + Float
                        .floatToIntBits(this.b);
    }

    public String toString() {
        return this.a + ".." + this.b;
    }
}
