/*
 * Builds a RecyclerView adapter delegate that renders a ReviewsSummaryItem into a rating card.
 * createDelegate claims only ReviewsSummaryItem entries of a ListItem list, inflates
 * RatingCardBinding through inflateBinding and runs setupDelegate once per view holder.
 * setupDelegate registers a bind block that the library runs each time an item is bound to that
 * holder. Both click callbacks receive the item the holder holds at click time.
 */
package app.review

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as DelegateScope
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.catalog.model.ListItem
import app.ui.binding.RatingCardBinding
import app.util2.setOnDebouncedClickListener

object ReviewsSummaryDelegate {

    private object ReviewsInflater : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
    }

    private fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RatingCardBinding {
        // attachToParent is false because RecyclerView adds the item view itself; the parent is
        // passed only so that the layout params are resolved against it.
        return RatingCardBinding.inflate(layoutInflater, parent, false)
    }

    private fun DelegateScope<ReviewsSummaryItem, RatingCardBinding>.onGiveFeedbackClick(
        onTakeReview: (ReviewsSummaryItem) -> Unit,
        v: View
    ) {
        onTakeReview(item)
    }

    private fun DelegateScope<ReviewsSummaryItem, RatingCardBinding>.onSummaryClick(
        onInfoClicked: (ReviewsSummaryItem) -> Unit,
        v: View
    ) {
        onInfoClicked(item)
    }

    private fun DelegateScope<ReviewsSummaryItem, RatingCardBinding>.setupDelegate(
        onTakeReview: (ReviewsSummaryItem) -> Unit, onInfoClicked: (ReviewsSummaryItem) -> Unit
    ) {
        bind {
            // Click listeners are attached again on every bind
            binding.ratingBlock.rateButton.setOnDebouncedClickListener {
                onGiveFeedbackClick(onTakeReview, it)
            }

            binding.ratingBlock.root.setOnDebouncedClickListener {
                onSummaryClick(onInfoClicked, it)
            }

            val reviewsSummaryItem = item

            binding.ratingBlock.ratingImage.isVisible = true

            // The stars, the value and the title follow one rule: they are shown only when there
            // is at least one vote. Setting isGone on the title to the negated flag gives the same
            // result as setting isVisible.
            binding.ratingBlock.ratingView.isVisible = reviewsSummaryItem.hasVotes
            binding.ratingBlock.ratingValue.isVisible = reviewsSummaryItem.hasVotes
            binding.ratingBlock.ratingTitle.isGone = reviewsSummaryItem.hasVotes.not()

            binding.ratingBlock.ratingTitle.text = reviewsSummaryItem.textReview
            // A null averageRating shows zero stars, which matches the "0.0" ratingText.
            binding.ratingBlock.ratingView.rating = reviewsSummaryItem.averageRating ?: 0F
            binding.ratingBlock.ratingValue.text = reviewsSummaryItem.ratingText
        }
    }

    fun createDelegate(
        onTakeReview: (ReviewsSummaryItem) -> Unit,
        onInfoClicked: (ReviewsSummaryItem) -> Unit
    ): AdapterDelegate<List<ListItem>> =
        adapterDelegateViewBinding<ReviewsSummaryItem, ListItem, RatingCardBinding>(::inflateBinding, { item, _, _ ->
            item is ReviewsSummaryItem
        }, block = { setupDelegate(onTakeReview, onInfoClicked) }, layoutInflater = ReviewsInflater)

}
