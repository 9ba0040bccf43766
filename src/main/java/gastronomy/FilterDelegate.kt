/*
 * Renders a GastronomyItem as a nested list of food icons. Each view holder owns its own
 * delegation adapter, and that adapter's icon delegate passes tapped deeplinks straight to
 * onFilterClicked. Setup runs once per holder, and each bind only swaps in the new icon list.
 */
package gastronomy

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.ListBinding
import app.catalog.model.ItemDiffCallback
import app.catalog.model.ListItem
import app.ui.EndSpacingDecoration
import app.util2.dpToPx

fun filterDelegate(
    onFilterClicked: (deeplink: String) -> Unit,
): AdapterDelegate<List<ListItem>> {
    return adapterDelegateViewBinding<GastronomyItem, ListItem, ListBinding>(
        { inflater, root -> ListBinding.inflate(inflater, root, false) }
    ) {
        // The adapter is created once per holder and reused across binds, so setItems diffs the
        // new icons against the previously bound ones.
        val adapter = AsyncListDifferDelegationAdapter<ListItem>(
            ItemDiffCallback,
            gastronomyDelegate(onFilterClicked)
        )
        binding.icons.run {
            this.adapter = adapter
            // spacing is measured with the holder's context
            val spacing = this@adapterDelegateViewBinding.context.dpToPx(8f)
            // The decoration is added at creation rather than in bind, because adding it on each
            // rebind would stack the spacing.
            addItemDecoration(EndSpacingDecoration(spacing))
        }
        bind {
            binding.icons.let {
                adapter.setItems(item.icons)
                // With no icons, for example GastronomyItem(emptyList()), the list is hidden
                // instead of left as an empty gap.
                it.isVisible = item.isNotEmpty()
            }
        }
    }
}
