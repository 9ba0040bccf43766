/*
 * Picks list entries for the delegate only by whether they are a SortItem.
 */
package app.loyalty.delegate

import sorting.SortItem

class OperationItemMatcher : (Any, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any, items: List<Any>, position: Int): Boolean = item is SortItem
}
