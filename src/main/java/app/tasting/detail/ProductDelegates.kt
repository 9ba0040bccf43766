/*
 * Builds a list delegate that shows each FaqItem as a text card with no click handling, so its
 * bind step only copies four FaqItem strings into the card's labels.
 */
package app.tasting.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.event.FaqItem
import app.ui.binding.CardTextBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Delegate for the product items in the tasting details list.
 */
object ProductDelegates {

    fun createDelegate() =
        adapterDelegateViewBinding<FaqItem, Any, CardTextBinding>(
            { inflater, parent -> CardTextBinding.inflate(inflater, parent, false) },
            { item, _, _ -> item is FaqItem },
            Inflater,
        ) {
            bind { bindProduct(this) }

        }


    private fun bindProduct(it: AdapterDelegateViewBindingViewHolder<FaqItem, CardTextBinding>) {
        val binding = it.binding

        // Titles go to labels three and four and texts to labels one and two, so the label numbers
        // do not follow the field order.
        binding.labelThree.text = it.item.title
        binding.labelOne.text = it.item.text
        binding.labelFour.text = it.item.titleMax
        binding.labelTwo.text = it.item.textMax

    }


    private object Inflater : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
    }
}
