/*
 * Builds the delegate for a ProductRatingItem row that hosts a nested RecyclerView. Each holder
 * gets its own AsyncListDifferDelegationAdapter with the badge and stars delegates, and each bind
 * submits the item's ratings list to it. Badge clicks go to onRatingClicked and stars clicks to
 * onUserRatingClicked.
 */
package rating

import android.view.LayoutInflater
import android.view.ViewGroup
import app.catalog.model.ItemDiffCallback
import app.catalog.model.ListItem
import app.ui.EndSpacingDecoration
import app.ui.binding.RecyclerListBinding2
import app.util2.dpToPx
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createUserRatingDelegate(
  onUserRatingClicked: (RatingStarsItem) -> Unit,
  onRatingClicked: (RatingBadgeItem) -> Unit,
): AdapterDelegate<List<ListItem>> {
  return adapterDelegateViewBinding<ProductRatingItem, ListItem, RecyclerListBinding2>(
    { layoutInflater, root -> inflateRatingBinding(layoutInflater, root) }
  ) {
    bindRatingViews(onRatingClicked, onUserRatingClicked, this)
  }
}

private fun inflateRatingBinding(layoutInflater: LayoutInflater, root: ViewGroup): RecyclerListBinding2 {
  return RecyclerListBinding2.inflate(layoutInflater, root, false)
}

private fun bindRatingViews(
  onRatingClicked: (RatingBadgeItem) -> Unit,
  onUserRatingClicked: (RatingStarsItem) -> Unit,
  scope: AdapterDelegateViewBindingViewHolder<ProductRatingItem, RecyclerListBinding2>,
) {
  // Nested list: badges first, then the stars card
  val adapter = AsyncListDifferDelegationAdapter<ListItem>(ItemDiffCallback, createBadgeDelegate(onRatingClicked), createStarsDelegate(onUserRatingClicked))
  val recyclerView = scope.binding.recyclerView
  recyclerView.adapter = adapter
  // The spacing decoration is added once per holder at creation; adding it in bind would stack
  // another decoration on every rebind.
  scope.binding.recyclerView.addItemDecoration(EndSpacingDecoration(scope.context.dpToPx(6.0f)))
  scope.bind { submitRatings(adapter, scope, it) }
}

private fun submitRatings(
  adapter: AsyncListDifferDelegationAdapter<ListItem>,
  scope: AdapterDelegateViewBindingViewHolder<ProductRatingItem, RecyclerListBinding2>,
  payloads: List<Any>,
) {
  // Only RatingBadgeItem and RatingStarsItem entries have a delegate in this adapter; a null list
  // is assigned as it is.
  adapter.items = scope.item.ratings
}
