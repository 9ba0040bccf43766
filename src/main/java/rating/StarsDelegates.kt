/*
 * Builds the delegate that shows a RatingStarsItem in a rating card. The debounced click listener
 * is attached once per holder and reports the currently bound item. Each bind sets the star view,
 * the resolved vote-count text and the numeric rating title.
 */
package rating

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.catalog.model.ListItem
import app.ui.binding.CardRatingBinding
import app.ui.text.resolve
import app.util2.setOnDebouncedClickListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createStarsDelegate(onClicked: (RatingStarsItem) -> Unit): AdapterDelegate<List<ListItem>> {
  return adapterDelegateViewBinding<RatingStarsItem, ListItem, CardRatingBinding>(
    { layoutInflater, root -> inflateStarsBinding(layoutInflater, root) }
  ) {
    bindStarsView(onClicked, this)
  }
}

private fun inflateStarsBinding(layoutInflater: LayoutInflater, root: ViewGroup): CardRatingBinding {
  return CardRatingBinding.inflate(layoutInflater, root, false)
}

private fun bindStarsView(
  onClicked: (RatingStarsItem) -> Unit,
  scope: AdapterDelegateViewBindingViewHolder<RatingStarsItem, CardRatingBinding>,
) {
  val root = scope.binding.getRoot()
  root.setOnDebouncedClickListener { view ->
    onStarsClick(onClicked, scope, view)
  }
  scope.bind { bindStarsTexts(scope, it) }
}

private fun onStarsClick(
  onClicked: (RatingStarsItem) -> Unit,
  scope: AdapterDelegateViewBindingViewHolder<RatingStarsItem, CardRatingBinding>,
  it: View,
) {
  // Unlike badges, every stars card forwards clicks, with no hint check.
  onClicked(scope.item)
}

private fun bindStarsTexts(
  scope: AdapterDelegateViewBindingViewHolder<RatingStarsItem, CardRatingBinding>,
  payloads: List<Any>,
) {
  val item = scope.item
  val ratingView = scope.binding.rating
  // A null rating draws zero stars, while the title below gets null text rather than 0.0.
  ratingView.setRating(item.rating ?: 0.0f)
  scope.binding.subtitle.text = item.votesText.resolve(scope.context.resources)
  // Float.toString gives 4.5 as "4.5" and 4.0 as "4.0".
  scope.binding.title.text = (item.rating)?.toString()
}
