/*
 * Builds the list-adapter delegate that shows a product's feedback block as one row. It covers a
 * single review with its author, text, date, rating, tags and like and dislike counters, plus a
 * header with the average rating. createReviewsDelegate takes the caller's callbacks and passes
 * them to bindReviews. bindReviews attaches the click listeners once, when the view holder is
 * created. Its bind block then fills the views again on every bind, from whichever
 * ProductFeedbackItem is bound at that moment.
 */
package product.feedback

import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.catalog.model.ListItem
import app.ui.binding.ProductItemBinding
import app.util2.setGoneIf
import app.util2.setOnDebouncedClickListener
import com.google.android.flexbox.FlexboxLayout
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telnelio.wine.R
import ru.telnelio.wine.ui.widget.font.SimpleTextView

object ReviewsAdapterDelegate {

    /**
     * Replaces the layout's children with one inflated view_tag per string, in list order; an
     * empty list leaves the layout with no children.
     */
    private fun FlexboxLayout.fillTags(tastes: List<String>) {
        // Rows are recycled, so tags from the previously bound item must be cleared or they would
        // pile up.
        removeAllViews()
        tastes.indices.forEach { index ->
            val tag: SimpleTextView =
                LayoutInflater.from(context).inflate(R.layout.view_tag, this, false) as SimpleTextView
            tag.text = tastes[index]
            addView(tag)
        }
    }

    /**
     * The click callbacks receive the item's review, or the whole item for onTakeReview. onShowAll
     * is always called with null from this row.
     */
    fun createReviewsDelegate(
        onShowAll: (ProductFeedbackItem.ReviewItem?) -> Unit,
        onDisliked: (ProductFeedbackItem.ReviewItem) -> Unit,
        onLiked: (ProductFeedbackItem.ReviewItem) -> Unit,
        onTakeReview: (ProductFeedbackItem) -> Unit,
    ): AdapterDelegate<List<ListItem>> =
        adapterDelegateViewBinding<ProductFeedbackItem, ListItem, ProductItemBinding>(
            ::inflateReviewsBinding
        ) { bindReviews(onLiked, onDisliked, onShowAll, onTakeReview, this) }

    private fun inflateReviewsBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ProductItemBinding {
        return ProductItemBinding.inflate(layoutInflater, parent, false)
    }

    private fun bindReviews(
        onLiked: (ProductFeedbackItem.ReviewItem) -> Unit,
        onDisliked: (ProductFeedbackItem.ReviewItem) -> Unit,
        onShowAll: (ProductFeedbackItem.ReviewItem?) -> Unit,
        onTakeReview: (ProductFeedbackItem) -> Unit,
        block: AdapterDelegateViewBindingViewHolder<ProductFeedbackItem, ProductItemBinding>
    ) = with(block.binding) {
        // These are set once per holder. The statusView click lifts them to show the full text.
        descriptionView.maxLines = 5
        descriptionView.ellipsize = TextUtils.TruncateAt.END
        // The listeners read block.item when clicked, not when attached, so they act on the item
        // currently bound. Clicks do nothing when that item has no review.
        dividerView.setOnDebouncedClickListener {
            block.item.review?.run(onLiked)
        }
        separatorView.setOnDebouncedClickListener {
            block.item.review?.run(onDisliked)
        }
        frameContainer.setOnDebouncedClickListener { onShowAll(null) }

        statusHeader.rateButton.setOnDebouncedClickListener { onTakeReview(block.item) }

        statusView.setOnDebouncedClickListener {
            descriptionView.maxLines = Int.MAX_VALUE
            descriptionView.ellipsize = null
            statusView.isVisible = false
        }

        block.bind {
            with(block.binding) {
                // With no review, the review views keep the text they last held; only the
                // visibility lines below are updated.
                block.item.review?.let { review ->
                    nameView.text = review.author
                    descriptionView.text = review.comment
                    // Once laid out, offer "show more" only if the last line got ellipsized
                    descriptionView.post {
                        // This runs after layout so lineCount is known. For example, a comment
                        // that needs 8 lines is cut to 5, line index 4 gets an ellipsis, and the
                        // expander appears. A null layout counts as 0 and hides it.
                        statusView.isVisible =
                            (descriptionView.layout?.getEllipsisCount(descriptionView.lineCount - 1) ?: 0) > 0
                    }
                    dateView.text = review.formattedDate
                    ratingView.rating = review.rating.toFloat()
                    // The assignment of tagsLayout.isVisible from hasVotes further down runs
                    // later, so that value is the one that stays.
                    tagsLayout.setGoneIf { !review.hasTastes }
                    tagsLayout.fillTags(review.tastes)

                    favoriteIcon.setColorFilter(block.context.getColor(review.likedColor),
                        PorterDuff.Mode.SRC_IN)

                    badgeIcon.setColorFilter(block.context.getColor(review.dislikedColor),
                        PorterDuff.Mode.SRC_IN)

                    countView.isVisible = review.hasLikes
                    countView.text = "${review.likesCount}"

                    priceView.isVisible = review.hasDislikes
                    priceView.text = "${review.dislikesCount}"

                    priceView.setTextColor(block.context.getColorStateList(review.dislikeTextColor))
                    countView.setTextColor(block.context.getColorStateList(review.likeTextColor))

                    dividerView.backgroundTintList =
                        block.context.getColorStateList(review.likeIconRes)
                    separatorView.backgroundTintList =
                        block.context.getColorStateList(review.dislikeIconRes)

                }

                // These flags come from the item, not the review, so they are applied even when
                // review is null.
                frameContainer.isVisible = block.item.hasVotes
                avatarView.isVisible = block.item.hasVotes
                nameView.isVisible = block.item.hasVotes
                descriptionView.isVisible = block.item.hasReviewText
                dateView.isVisible = block.item.hasVotes
                ratingView.isVisible = block.item.hasVotes
                tagsLayout.isVisible = block.item.hasVotes
                favoriteIcon.isVisible = block.item.hasVotes
                badgeIcon.isVisible = block.item.hasVotes

                with(block.binding.statusHeader) {
                    ratingView.isVisible = block.item.hasVoteCount
                    ratingValue.isVisible = block.item.hasVoteCount
                    ratingCount.isVisible = block.item.hasVoteCount
                    ratingCount.text = block.item.textReview
                    // A null average shows as zero stars.
                    ratingView.rating = block.item.averageRating?.toFloat() ?: 0f
                    ratingValue.text = block.item.ratingText
                    ratingTitle.isVisible = block.item.hasNoVotes
                    ratingTitle.text = block.item.emptyItemText
                }
            }
        }
    }
}
