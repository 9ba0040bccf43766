/*
 * Current sorting items, and whether they differ element by element from the originals.
 */
package sorting


data class SortingViewState(private val originalItems: List<SortItem>, val items: List<SortItem>) {
    val hasChanges = originalItems != items
}
