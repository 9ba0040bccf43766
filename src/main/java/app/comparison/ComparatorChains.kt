/*
 * Compares values by applying key selectors in turn and stopping at the first one that tells them
 * apart. Nulls order first. Also exposes the shared natural-order comparator.
 */
package app.comparison

/**
 * An empty selector list fails with IllegalArgumentException when the comparator is created, not
 * when it compares.
 */
fun comparatorOf(vararg selectors: (Any?) -> Comparable<Any>?): Comparator<Any> {
    require(selectors.isNotEmpty())
    return Comparator { left, right -> compareBySelectors(left, right, *selectors) }
}

private fun compareBySelectors(
    left: Any?,
    right: Any?,
    vararg selectors: (Any?) -> Comparable<Any>?,
): Int = compareWithSelectors(left, right, selectors)

fun compareUsingSelectors(
    left: Any?,
    right: Any?,
    vararg selectors: (Any?) -> Comparable<Any>?,
): Int {
    require(selectors.isNotEmpty())
    return compareWithSelectors(left, right, selectors)
}

private fun compareWithSelectors(
    left: Any?,
    right: Any?,
    selectors: Array<out (Any?) -> Comparable<Any>?>,
): Int {
    // A later selector is called only when every earlier key ties, and two null keys count as a
    // tie.
    selectors.forEach { selector ->
        val result = compareNullableComparables(
            left = selector(left),
            right = selector(right),
        )
        if (result != 0) return result
    }
    return 0
}

// Nulls sort before any non-null value.
fun compareNullableComparables(left: Comparable<Any>?, right: Comparable<Any>?): Int = when {
    // The identity check runs first, so two nulls give 0 before either null branch is reached.
    left === right -> 0
    left == null -> -1
    right == null -> 1
    else -> left.compareTo(right)
}

fun naturalOrderComparator(): Comparator<Comparable<Any>> = NaturalOrderComparator
