/*
 * Builds the adapter delegate that draws OrderItem entries as order rows in SixTextsBinding, with
 * views inflated through ParentInflater. Root clicks pass the item bound at click time to
 * onItemClicked. On each bind, bindOrder maps the order's fields onto the numbered text slots.
 */
package ui.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.catalog.model.ListItem
import app.ui.binding.SixTextsBinding
import app.ui.text.resolve
import app.util2.formatFloat
import app.util2.setOnDebouncedClickListener
import app.util2.addRubleSign
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import orders2.OrderItem

object OrderDelegate {

    fun createDelegate(
        onItemClicked: (OrderItem) -> Unit
    ): AdapterDelegate<List<ListItem>> =
        adapterDelegateViewBinding<OrderItem, ListItem, SixTextsBinding>(
            ::inflateBinding,
            { item, _, _ -> item is OrderItem },
            ParentInflater,
        ) { initViewHolder(onItemClicked, this) }

    /**
     * Inflated detached, because RecyclerView attaches the holder view itself.
     */
    private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup) =
        SixTextsBinding.inflate(layoutInflater, root, false)

    private fun initViewHolder(
        onItemClicked: (OrderItem) -> Unit,
        scope: AdapterDelegateViewBindingViewHolder<OrderItem, SixTextsBinding>
    ) {
        val binding = scope.binding

        binding.root.setOnDebouncedClickListener { view -> handleClick(onItemClicked,scope, view) }
        scope.bind { items -> bindOrder(scope,items) }
    }

    private fun handleClick(
        onItemClicked:(OrderItem) -> Unit,
        scope: AdapterDelegateViewBindingViewHolder<OrderItem, SixTextsBinding>,
        view: View
    ) {

        onItemClicked.invoke(scope.item)
    }

    private fun bindOrder(
        scope: AdapterDelegateViewBindingViewHolder<OrderItem, SixTextsBinding>,
        items: List<Any>
    ) {
        val binding = scope.binding

        // Slots are filled out of order: fourth holds the number, third the date, sixth the
        // status, fifth the amount and second the quantity badge.
        binding.fourthText.text = "№" + scope.item.idShow
        binding.thirdText.text = scope.item.date
        binding.sixthText.text = scope.item.status

        binding.fifthText.text = scope.item.amount.formatFloat().addRubleSign()

        // Both badges are resolved against the holder's context resources at bind time.
        binding.secondText.text = scope.item.quantityBadge.resolve(scope.context.resources)
        binding.bonuses.text = scope.item.pointsBadge.resolve(scope.context.resources)

        // The points line is shown or hidden on every bind, so recycled rows never keep it.
        binding.bonuses.isVisible = scope.item.hasPoints
    }

}
