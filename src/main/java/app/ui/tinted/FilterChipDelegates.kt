/*
 * Renders the CatalogFilterStateItem as a card that shows the number of applied filters, with
 * colours taken from the item. A tap anywhere on the card calls onClicked with no argument. That
 * listener is set once per holder, independent of the bound item. On every bind, bindChip writes
 * the count, shows or hides filtersCount, recolours the stroke, background, title and icon tint,
 * and sets the right padding.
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
import app.catalog2.CatalogFilterStateItem
import app.ui.dpToPx
import app.ui.binding.MaterialCardMultiTextBinding
import app.util2.setOnDebouncedClickListener

object FilterChipDelegates {
    fun createChipDelegate(onClicked: () -> Unit): AdapterDelegate<List<Any>> =
        adapterDelegateViewBinding<CatalogFilterStateItem, Any, MaterialCardMultiTextBinding>(
            viewBinding = { layoutInflater: LayoutInflater, parent: ViewGroup ->
                inflateChip(layoutInflater, parent)
            },
            on = { item: Any, _, _ -> item is CatalogFilterStateItem },
            block = {
                bindChipAdapter(onClicked, this)
            },
            layoutInflater = { LayoutInflater.from(it.context) },
        )

    private fun inflateChip(layoutInflater: LayoutInflater, parent: ViewGroup) =
        MaterialCardMultiTextBinding.inflate(layoutInflater, parent, false)

    private fun bindChipAdapter(onClicked: () -> Unit, scope: DelegateScope<*, MaterialCardMultiTextBinding>) {
        // No item is passed, so the caller must already know the filter state it is responding to.
        scope.binding.root.setOnDebouncedClickListener { onClicked.invoke() }
        scope.bind {
            bindChip(scope)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindChip(
        scope: DelegateScope<*, MaterialCardMultiTextBinding>,
    ) {
        val item: CatalogFilterStateItem = scope.item as CatalogFilterStateItem
        with(scope.binding) {
            // The count is written as plain digits; for example, 3 becomes "3".
            subtitleText.text = item.appliedFiltersCount.toString()
            // filtersCount is shown only while isApplied is true. The subtitle text is written
            // either way.
            filtersCount.isVisible = item.isApplied

            card.strokeColor =
                scope.getColor(
                    item.primaryColorRes
                )
            card.setCardBackgroundColor(
                scope.getColor(
                    item.secondaryColorRes
                )
            )
            titleText.setTextColor(
                scope.getColor(
                    item.accentColorRes
                )
            )
            // The icon tint and the title colour both come from accentColorRes, so they always
            // match.
            icon.imageTintList = scope.context.getColorStateList(item.accentColorRes)
            // paddingDp is converted by dpToPx and applied only on the right of the container.
            filterStateContainer.updatePadding(right = dpToPx(item.paddingDp))
        }
    }
}
