/*
 * Descending comparator that swaps its operands. Because reversed() returns
 * NaturalOrderComparator, reversing twice gives back the original object.
 */
package app.comparison

internal object ReverseOrderComparator : Comparator<Comparable<Any>> {
    fun compareDescending(left: Comparable<Any>, right: Comparable<Any>): Int = right.compareTo(left)
    override fun compare(o1: Comparable<Any>, o2: Comparable<Any>): Int = compareDescending(o1, o2)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
