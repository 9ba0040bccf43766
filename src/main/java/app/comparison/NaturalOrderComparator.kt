/*
 * Ascending comparator whose reversed() returns the descending singleton rather than a new
 * wrapper.
 */
package app.comparison

internal object NaturalOrderComparator : Comparator<Comparable<Any>> {
    fun compareAscending(left: Comparable<Any>, right: Comparable<Any>): Int = left.compareTo(right)
    override fun compare(o1: Comparable<Any>, o2: Comparable<Any>) = compareAscending(o1, o2)
    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrderComparator
}
