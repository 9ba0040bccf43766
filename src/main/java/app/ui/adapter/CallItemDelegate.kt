/*
 * Builds a list adapter delegate that renders header entries of a mixed list as a card of order
 * details and reports taps on its call button. The on predicate claims only HeaderOrderItem
 * entries. The block runs once per created view holder to wire the click, and bind runs each time
 * a holder is given a new item. The caller decides what to do with the phone string.
 */
package app.ui.adapter

import android.graphics.Color
import androidx.core.view.isVisible
import app.items.HeaderOrderItem
import app.ui.binding.DetailsBinding
import app.ui.text.resolve
import app.util2.addRubleSign
import app.util2.formatFloat
import app.util2.setOnDebouncedClickListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object CallItemDelegate {
    fun createCallDelegate(
        onCallClicked: (String) -> Unit
    ): AdapterDelegate<List<Any>> {
        // The type arguments are the item type, the list element type and the view binding, so
        // inside bind, item is already a HeaderOrderItem.
        return adapterDelegateViewBinding<HeaderOrderItem, Any, DetailsBinding>(
            viewBinding = { layoutInflater, root ->
                DetailsBinding.inflate(layoutInflater, root, false)
            },
            on = { item: Any, _: List<Any>, _: Int -> item is HeaderOrderItem },
            block = {
                binding.callbackButton.setOnDebouncedClickListener {
                    // The listener reads item at tap time, so it uses the entry currently bound
                    // rather than the one present when the holder was created; a null phone is
                    // passed on as an empty string.
                    onCallClicked(item.feedbackPhone.orEmpty())
                }

                bind {
                    // Every view's text and visibility is set on each bind, since holders are
                    // reused and any field left untouched would keep the previous item's value.
                    binding.infoOneView.text = item.idText.resolve(resources = context.resources)
                    binding.infoThreeView.text = item.status
                    // Unparsable colors fall back to white background and black text.
                    binding.detailCard.setCardBackgroundColor(
                        try {
                            Color.parseColor(item.statusColor)
                        } catch (e: Exception) {
                            Color.WHITE
                        }
                    )
                    binding.infoThreeView.setTextColor(
                        try {
                            Color.parseColor(item.statusTextColor)
                        } catch (e: Exception) {
                            Color.BLACK
                        }
                    )
                    binding.storeUntil.text = item.reserveUntil
                    binding.storeUntil.isVisible = item.hasReserveUntil
                    binding.storeUntilText.isVisible = item.hasReserveUntil
                    // A null sale price gives null text, which clears the view, while the total
                    // price below is always formatted.
                    binding.ratingLabelView.text =
                        item.salePrice?.formatFloat()?.let(String::addRubleSign)
                    binding.infoTwoView.text = item.totalPrice.formatFloat().let(String::addRubleSign)
                    binding.date.text = item.date
                    binding.addressText.text = item.address
                    binding.posterImage.setImageResource(item.iconRes)
                    binding.fieldThreeView.text = item.textInformer
                    binding.informerContainer.isVisible = item.hasTextInformer
                    binding.bonuses.isVisible = item.hasPoints
                    binding.bonuses.text = item.pointsText.resolve(resources = context.resources)
                    binding.bonusesText.isVisible = item.hasPoints
                    // Visibility flags toggle caption and value views in pairs, such as date and
                    // dateText, so a hidden field leaves no stray caption.
                    binding.date.isVisible = item.hasDate
                    binding.dateText.isVisible = item.hasDate
                    binding.addressText.isVisible = item.hasAddress
                    binding.addressTitle.isVisible = item.hasAddress
                    binding.callbackButton.isVisible = item.hasFeedbackPhone
                    binding.divider2.isVisible = item.hasAddressFlag
                    binding.deliveryInterval.isVisible = item.hasDeliveryInterval
                    binding.deliveryInterval.text = item.deliveryInterval
                }
            }
        )
    }
}
