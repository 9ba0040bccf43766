/*
 * Closed interval of doubles: contains casts its argument to Number and tests both bounds
 * inclusively, a() returns the end and getStart returns the start. Empty ranges, where the start
 * exceeds the end or a bound is NaN, all equal each other and hash to -1.
 */
package app.range2;

final class ClosedDoubleRange implements c_2 {
    private final double a;
    private final double b;

    public ClosedDoubleRange(double start, double endInclusive) {
        this.a = start;
        this.b = endInclusive;
    }

    public boolean b(double value) {
        return value >= this.a && value <= this.b;
    }

    @Override
    public Double a() {
        return this.b;
    }

    @Override
    public boolean contains(Comparable value) {
        return this.b(((Number) value).doubleValue());
    }

    @Override
    public Double getStart() {
        return this.a;
    }

    public boolean isEmpty() {
        // The negated <= makes a NaN bound count as empty; for example 2.0..1.0 is empty, while
        // 1.0..1.0 holds exactly one point.
        return !(this.a <= this.b);
    }

    public boolean equals(Object other) {
        if (other instanceof ClosedDoubleRange) {
            if (!this.isEmpty() || !((ClosedDoubleRange) other).isEmpty()) {
                ClosedDoubleRange range = (ClosedDoubleRange) other;
                if (this.a != range.a
                        || this.b != range.b) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        return this.isEmpty() ? -1
                : Double.hashCode(this.a) * 31
                + Double.hashCode(this.b);
    }

    public String toString() {
        return this.a + ".." + this.b;
    }
}
