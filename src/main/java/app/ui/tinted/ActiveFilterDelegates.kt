/*
 * Renders CatalogQuickFilterItem entries from a mixed list as image-and-text cards.
 * createActiveFilterDelegate connects inflation, a type check and a setup block. The block
 * attaches the tap listeners once per view holder, and bindCard refreshes the icon, its
 * visibility, the text colour, the title and the padding on every bind. The listeners read
 * scope.item only when tapped, so a recycled holder always reports the item it currently shows.
 */
package app.ui.tinted

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as DelegateScope
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.catalog2.CatalogQuickFilterItem
import app.ui.dpToPx
import app.ui.binding.CardImageTextBinding2
import app.util2.setOnDebouncedClickListener

object ActiveFilterDelegates {

    fun createActiveFilterDelegate(
        onClick: (CatalogQuickFilterItem) -> Unit,
        onRemoveFilterItem: (CatalogQuickFilterItem) -> Unit,
    ): AdapterDelegate<List<Any>> =
        adapterDelegateViewBinding<CatalogQuickFilterItem, Any, CardImageTextBinding2>(
            viewBinding = { layoutInflater: LayoutInflater, root: ViewGroup ->
                inflateCard(layoutInflater, root)
            },
            on = { item: Any, _, _ -> item is CatalogQuickFilterItem },
            block = {
                bindCardAdapter(
                    onClick,
                    onRemoveFilterItem,
                    this
                )
            },
            layoutInflater = { LayoutInflater.from(it.context) },
        )

    private fun inflateCard(layoutInflater: LayoutInflater, root: ViewGroup) =
        CardImageTextBinding2.inflate(layoutInflater, root, false)

    private fun bindCardAdapter(
        onClick: (CatalogQuickFilterItem) -> Unit,
        onRemoveFilterItem: (CatalogQuickFilterItem) -> Unit,
        scope: DelegateScope<*, CardImageTextBinding2>,
    ) {
        // The listeners are set here rather than inside bind, so they are created once per holder.
        // The cast happens on each tap, not at setup.
        scope.binding.root.setOnDebouncedClickListener {
            onClick.invoke(scope.item as CatalogQuickFilterItem)
        }
        // A tap on the close icon reports removal separately from a tap on the card body. Both go
        // through the debounced listener.
        scope.binding.ivClose.setOnDebouncedClickListener {
            onRemoveFilterItem.invoke(scope.item as CatalogQuickFilterItem)
        }

        scope.bind {
            bindCard(scope)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindCard(
        scope: DelegateScope<*, CardImageTextBinding2>,
    ) {
        val item = scope.item as CatalogQuickFilterItem
        with(scope.binding) {
            // iconRes is a drawable: the chip's icon.
            ivClose.setImageResource(
                item.iconRes
            )
            // The icon stays in the layout even when hidden, so only isQuickFilterVisible decides
            // whether it shows.
            ivClose.isVisible = item.isQuickFilterVisible
            text.setTextColor(
                scope.getColor(
                    item.textColorRes
                )
            )
            text.text = item.shortTitle
            // startMarginDp is converted by dpToPx and applied as right padding of the text. Left,
            // top and bottom padding stay as they were.
            text.updatePadding(right = dpToPx(item.startMarginDp))
        }
    }

}
