/*
 * Builds the adapter delegate that shows a RatingBadgeItem as a two-line card. The click listener
 * is set once per view holder at creation, and each bind writes the badge name and value into the
 * title and subtitle. A click forwards the bound item only when its hintTitle is not blank.
 */
package rating

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.catalog.model.ListItem
import app.ui.binding.TwoLineCardBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createBadgeDelegate(onClick: (RatingBadgeItem) -> Unit): AdapterDelegate<List<ListItem>> {
  return adapterDelegateViewBinding<RatingBadgeItem, ListItem, TwoLineCardBinding>(
    { layoutInflater, root -> inflateBadgeBinding(layoutInflater, root) }
  ) {
    bindBadgeView(onClick, this)
  }
}

private fun inflateBadgeBinding(layoutInflater: LayoutInflater, root: ViewGroup): TwoLineCardBinding {
  return TwoLineCardBinding.inflate(layoutInflater, root, false)
}

private fun bindBadgeView(
  onClick: (RatingBadgeItem) -> Unit,
  scope: AdapterDelegateViewBindingViewHolder<RatingBadgeItem, TwoLineCardBinding>,
) {
  // The listener reads scope.item at click time, so a recycled holder reports whichever badge is
  // bound at that moment.
  scope.binding.getRoot().setOnClickListener { onBadgeClick(scope, onClick, it) }
  scope.bind { bindBadgeTexts(scope, it) }
}

// Only badges that carry a hint react to clicks
private fun onBadgeClick(
  scope: AdapterDelegateViewBindingViewHolder<RatingBadgeItem, TwoLineCardBinding>,
  onClick: (RatingBadgeItem) -> Unit,
  it: View,
) {
  if (!scope.item.hintTitle.isNullOrBlank()) {
    onClick(scope.item)
  }
}

private fun bindBadgeTexts(
  scope: AdapterDelegateViewBindingViewHolder<RatingBadgeItem, TwoLineCardBinding>,
  payloads: List<Any>,
) {
  // Payloads are ignored; every bind sets both texts in full.
  scope.binding.titleText.text = scope.item.name
  scope.binding.subtitleText.text = scope.item.value
}
