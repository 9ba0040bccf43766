/*
 * An inclusive integer range with step 1 that also exposes its bounds through RangeBounds.
 * Membership, emptiness, equality and text are all built on first and last.
 */
package app.range2

public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), RangeBounds<Int> {
    override val start: Int get() = first
    override val endInclusive: Int get() = last

    override fun contains(value: Int): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    /**
     * All empty ranges are equal whatever their bounds, so 5..2 equals EMPTY (1..0), and hashCode
     * returns -1 for every empty range to match.
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * first + last

    override fun toString(): String = "$first..$last"

    public companion object {
        /** An empty range of values of type Int. */
        public val EMPTY: IntRange = IntRange(1, 0)
    }
}
