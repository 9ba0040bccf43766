/*
 * Renders FilterListCheckboxItem entries as checkboxes. On touch release, both the checkbox and
 * the row root pass the bound item to onChecked. The checkbox never toggles itself, so its state
 * changes only when the caller updates the item and the list is rebound. On each bind, bindItem
 * copies isSelected and the name, then sets the checkbox's left margin to 32 or 16 dp depending on
 * isNeedStartMargin.
 */
package app.ui.tinted

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as DelegateScope
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.catalog2.FilterListCheckboxItem
import app.ui.binding.FlexboxCheckBinding
import app.util2.dpToPx

object CheckableItemDelegates {
    /**
     * The on check matches only FilterListCheckboxItem. Any other entry goes to another delegate.
     */
    fun createCheckableDelegate(onChecked: (FilterListCheckboxItem) -> Unit): AdapterDelegate<List<Any>> =
        adapterDelegateViewBinding<FilterListCheckboxItem, Any, FlexboxCheckBinding>(
            viewBinding = { layoutInflater: LayoutInflater, root: ViewGroup ->
                inflateBinding(layoutInflater, root)
            },
            on = { item, _, _ -> item is FilterListCheckboxItem },
            block = { bindViewHolder(onChecked, this) },
            layoutInflater = { LayoutInflater.from(it.context) },
        )

    private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup) =
        FlexboxCheckBinding.inflate(layoutInflater, root, false)

    private fun bindViewHolder(
        onChecked: (FilterListCheckboxItem) -> Unit,
        scope: DelegateScope<FilterListCheckboxItem, FlexboxCheckBinding>,
    ) {
        // Every touch is consumed; the item is reported on release.
        scope.binding.checkBox.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Because the listener consumes the touch, the CheckBox's own toggle never runs;
                // isChecked changes only through bindItem.
                onChecked.invoke(scope.item as FilterListCheckboxItem)
            }
            true
        }

        // The root has the same handler, so a release anywhere on the row reports the item, not
        // just a release on the box.
        scope.binding.root.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                onChecked.invoke(scope.item as FilterListCheckboxItem)
            }
            true
        }

        scope.bind {
            bindItem(scope)
        }
    }

    private fun bindItem(
        scope: DelegateScope<FilterListCheckboxItem, FlexboxCheckBinding>,
    ) {
        val item = scope.item as FilterListCheckboxItem
        with(scope.binding) {
            // Setting isChecked here makes the item, not the previous touch, the source of the
            // checked state.
            checkBox.isChecked = item.isSelected
            checkBox.text = item.name
            // Both branches set the left margin explicitly. Without the else branch, a recycled
            // holder that last showed an indented item would keep its 32 dp margin.
            if (item.isNeedStartMargin) {
                (checkBox.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // Only the left margin changes; the current top, right and bottom margins are
                    // passed back unchanged.
                    setMargins(
                        scope.context.dpToPx(32f),
                        topMargin,
                        rightMargin,
                        bottomMargin
                    )
                }.let(checkBox::setLayoutParams)
            } else {
                (checkBox.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // The edited params are handed back through setLayoutParams so the view lays
                    // itself out again with the new margin.
                    setMargins(
                        scope.context.dpToPx(16f),
                        topMargin,
                        rightMargin,
                        bottomMargin
                    )
                }.let(checkBox::setLayoutParams)
            }
        }
    }

}
