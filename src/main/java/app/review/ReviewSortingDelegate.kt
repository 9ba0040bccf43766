/*
 * Builds the list adapter delegate for the review header row. It inflates the header binding, and
 * on each bind it copies the selected sort title and the plural vote count into the views. Each
 * part is hidden when there is nothing to show. Tapping the sorting area passes the item's full
 * sort list to the caller's callback.
 */
package app.review

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.catalog.model.ListItem
import sorting.SortItem
import app.ui.binding.ItemReviewSortingCountBinding
import app.ui.text.resolve
import app.util2.setOnDebouncedClickListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createSortingDelegate(
  onSortingClicked: (List<SortItem>) -> Unit
): AdapterDelegate<List<ListItem>> {
  return adapterDelegateViewBinding<ReviewSortingCountItem, ListItem, ItemReviewSortingCountBinding>(
    { layoutInflater, parent -> inflateBinding(layoutInflater, parent) }
  ) { setupDelegateBinding(onSortingClicked, this) }
}

private fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ItemReviewSortingCountBinding {
  // Passes false so the view is not attached to the parent, because the list adds the row view
  // itself.
  return ItemReviewSortingCountBinding.inflate(layoutInflater, parent, false)
}

private fun setupDelegateBinding(
  onSortingClicked: (List<SortItem>) -> Unit,
  delegate: AdapterDelegateViewBindingViewHolder<ReviewSortingCountItem, ItemReviewSortingCountBinding>
) {
  delegate.bind { payloads ->
    bindSortingItem(delegate, onSortingClicked, payloads)
  }
}

/**
 * The payloads are not read, so every bind, including a partial update, rewrites the whole row.
 */
private fun bindSortingItem(
  delegate: AdapterDelegateViewBindingViewHolder<ReviewSortingCountItem, ItemReviewSortingCountBinding>,
  onSortingClicked: (List<SortItem>) -> Unit,
  payloads: List<Any>
) {
  val binding = delegate.binding
  val item = delegate.item

  binding.secondaryText.text = item.sortingTitle
  binding.layoutSorting.apply {
    // The listener reads delegate.item when the tap happens, so it reports the item bound at that
    // moment.
    setOnDebouncedClickListener { onSortingClick(onSortingClicked, delegate, it) }
    isVisible = item.hasSorting
  }
  binding.reviewsCount.apply {
    // Resolving against the resources picks the plural form that matches the count, for example 1
    // vote versus 5 votes.
    text = item.voteCountText.resolve(delegate.context.resources)
    isVisible = item.hasVotes
  }
}

private fun onSortingClick(
  onSortingClicked: (List<SortItem>) -> Unit,
  delegate: AdapterDelegateViewBindingViewHolder<ReviewSortingCountItem, ItemReviewSortingCountBinding>,
  view: View
) {
  onSortingClicked(delegate.item.sorting)
}
