/*
 * Builds the list adapter delegate that draws OrdersBigCardItem entries as large cards in
 * CardListBinding, with views inflated through CardInflater. createDelegate claims items of that
 * type only. initViewHolder runs once per created holder: it wires root clicks through handleClick
 * to onItemClicked and registers bindCard, which runs on each bind.
 */
package ui.delegates

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.catalog.model.ListItem
import app.ui.binding.CardListBinding
import app.ui.text.resolve
import app.util2.formatFloat
import app.util2.setOnDebouncedClickListener
import app.util2.addRubleSign
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import orders2.OrdersBigCardItem

object CardDelegate {

	fun createDelegate(
        onItemClicked: (OrdersBigCardItem) -> Unit
    ): AdapterDelegate<List<ListItem>> =
		adapterDelegateViewBinding<OrdersBigCardItem, ListItem, CardListBinding>(
			::inflateBinding,
			{ item, _, _ -> item is OrdersBigCardItem },
			CardInflater
		) { initViewHolder(onItemClicked, this) }

	/**
	 * attachToParent is false because RecyclerView adds the holder's view to the list itself.
	 */
	private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup) =
		CardListBinding.inflate(layoutInflater, root, false)

	private fun initViewHolder(
        onItemClicked: (OrdersBigCardItem) -> Unit,
        scope: AdapterDelegateViewBindingViewHolder<OrdersBigCardItem, CardListBinding>
    ) {
		val binding = scope.binding

        // The listener is set once, but scope.item is read at click time, so a recycled card
        // reports the item it shows now.
        binding.root.setOnDebouncedClickListener { view -> handleClick(onItemClicked,scope, view) }
		scope.bind { items -> bindCard(scope,items) }
	}

	private fun handleClick(
        onItemClicked:(OrdersBigCardItem) -> Unit,
        scope: AdapterDelegateViewBindingViewHolder<OrdersBigCardItem, CardListBinding>,
        it: View
    ) {

        onItemClicked.invoke(scope.item)
    }

	private fun bindCard(
		scope: AdapterDelegateViewBindingViewHolder<OrdersBigCardItem, CardListBinding>,
		items: List<Any>
	) {
		val binding = scope.binding

		// For example, an idShow of 1024 is shown as №1024.
		binding.firstText.text = "№" + scope.item.idShow

        binding.secondText.text = scope.item.amount.formatFloat().addRubleSign()

        binding.titleText.text = scope.item.quantityBadge.resolve(scope.context.resources)

        binding.reserveUntil.text = scope.item.deliveryText
        // Visibility is set both ways on every bind, so a recycled card never keeps the reserve
        // line from an earlier item; false hides it as GONE.
        binding.reserveUntil.isVisible = scope.item.hasReserveOrDelivery
        binding.fourthText.text = scope.item.status

        // Unparseable color strings fall back to white background / black text
        val statusColor: Int = try {
            // parseColor accepts forms such as #4CAF50 or #804CAF50; a string like 4CAF50 without
            // the hash throws, so the card turns white.
            Color.parseColor(scope.item.statusColor)
        } catch (e: Exception) { Color.WHITE }
        binding.cardSecond.setCardBackgroundColor(statusColor)

        val statusTextColor: Int = try {
            // Parsed on its own, so a bad text color leaves the background chosen above untouched.
            Color.parseColor(scope.item.statusTextColor)
        } catch (e: Exception) { Color.BLACK }
        binding.fourthText.setTextColor(statusTextColor)

        binding.image.setImageResource(scope.item.iconRes)

        binding.lastText.text = scope.item.textInformer
        binding.informerContainer.isVisible = scope.item.hasTextInformer
	}
}
