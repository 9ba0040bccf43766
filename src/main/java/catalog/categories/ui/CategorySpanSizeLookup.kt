package catalog.categories.ui

import androidx.recyclerview.widget.GridLayoutManager
import app.catalog.model.ListItem
import app.ui.binding.ChoiceListBinding
import category.CategoryItem
import category.CategoryRootItem
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * [GridLayoutManager.SpanSizeLookup] for the nested choice RecyclerView inside a CategoryRootItem.
 *
 * Items whose class is CategoryItem get span=1 (half width) unless
 * [CategoryItem.longBlock] is true (span=2). Any other item type gets span=2.
 *
 * [scope] is the view holder of the enclosing ChoiceListBinding delegate, whose
 * bind block submits [CategoryRootItem.items] to [choiceAdapter]; lookups read
 * the list that [choiceAdapter] currently holds.
 */
internal class CategorySpanSizeLookup(
    private val scope: AdapterDelegateViewBindingViewHolder<CategoryRootItem, ChoiceListBinding>,
    private val choiceAdapter: Lazy<AsyncListDifferDelegationAdapter<ListItem>>,
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        // The element and its class are both read from the adapter's list. The exact class must
        // match, so subclasses get the full width.
        val listItem = choiceAdapter.value.items[position]
        if (listItem.javaClass == CategoryItem::class.java) {
            val item = listItem as CategoryItem

            // Example: three CategoryItems with longBlock false, false, true give spans 1, 1, 2,
            // so the first two share a row and the third fills one.
            return if (item.longBlock) {
                2
            } else {
                1
            }
        }

        return 2
    }
}
