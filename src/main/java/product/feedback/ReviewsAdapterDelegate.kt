package product.feedback

import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.catalog.model.ListItem
import app.ui.binding.ProductItemBinding
import app.util2.goneIf
import app.util2.setDebouncedClick
import com.google.android.flexbox.FlexboxLayout
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telnelio.wine.R
import ru.telnelio.wine.ui.widget.font.SimpleTextView

object ReviewsAdapterDelegate {

    /**
     * Cleared first because a recycled layout still holds the previous review's tags.
     */
    private fun FlexboxLayout.fillTags(tastes: List<String>) {
        removeAllViews()
        tastes.indices.forEach { index ->
            val tag: SimpleTextView =
                LayoutInflater.from(context).inflate(R.layout.view_tag, this, false) as SimpleTextView
            tag.text = tastes[index]
            addView(tag)
        }
    }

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
        // This block runs once per view holder, not per bind. The collapsed 5-line state is set
        // only here.
        text.maxLines = 5
        text.ellipsize = TextUtils.TruncateAt.END
        // block.item is read at click time, so the click acts on the currently bound item. It does
        // nothing when the item has no review.
        likeBackground.setDebouncedClick {
            block.item.review?.run(onLiked)
        }
        disLikeBackground.setDebouncedClick {
            block.item.review?.run(onDisliked)
        }
        // A null review asks for the full review list without a specific review.
        reviewsClickable.setDebouncedClick { onShowAll(null) }

        statusHeader.btnGiveFeedback.setDebouncedClick { onTakeReview(block.item) }

        // Expanding lifts the line limit and the ellipsis, then hides the button.
        showMoreText.setDebouncedClick {
            text.maxLines = Int.MAX_VALUE
            text.ellipsize = null
            showMoreText.isVisible = false
        }

        block.bind {
            with(block.binding) {
                block.item.review?.let { review ->
                    userName.text = review.author
                    text.text = review.comment
                    // Once laid out, offer "show more" only if the last line got ellipsized
                    text.post {
                        // Before layout, text.layout is null and the button stays hidden.
                        showMoreText.isVisible =
                            (text.layout?.getEllipsisCount(text.lineCount - 1) ?: 0) > 0
                    }
                    date.text = review.formattedDate
                    rating.rating = review.rating
                    fblTags.goneIf { !review.hasTastesValue }
                    // Tags are filled even when the container is gone, so the next bind that shows
                    // it starts from this list.
                    fblTags.fillTags(review.tastes)

                    // SRC_IN recolours only the icon's opaque pixels and keeps its shape.
                    like.setColorFilter(block.context.getColor(review.likedColor),
                        PorterDuff.Mode.SRC_IN)

                    disLike.setColorFilter(block.context.getColor(review.dislikedColor),
                        PorterDuff.Mode.SRC_IN)

                    likeCount.isVisible = review.hasLikesValue
                    likeCount.text = "${review.likesCount}"

                    disLikeCount.isVisible = review.hasDislikesValue
                    disLikeCount.text = "${review.dislikesCount}"

                    disLikeCount.setTextColor(block.context.getColorStateList(review.dislikeTextColor))
                    likeCount.setTextColor(block.context.getColorStateList(review.likeTextColor))

                    likeBackground.backgroundTintList =
                        block.context.getColorStateList(review.likeIconRes)
                    disLikeBackground.backgroundTintList =
                        block.context.getColorStateList(review.dislikeIconRes)

                }

                // These run outside the review block, so visibility is reset even when the item
                // has no review.
                reviewsClickable.isVisible = block.item.hasVotesValue
                next.isVisible = block.item.hasVotesValue
                userName.isVisible = block.item.hasVotesValue
                // Text visibility depends on whether there is review text, not on whether there
                // are votes.
                text.isVisible = block.item.hasReviewTextValue
                date.isVisible = block.item.hasVotesValue
                rating.isVisible = block.item.hasVotesValue
                fblTags.isVisible = block.item.hasVotesValue
                like.isVisible = block.item.hasVotesValue
                disLike.isVisible = block.item.hasVotesValue

                with(block.binding.statusHeader) {
                    averageRating.isVisible = block.item.hasVoteCountPositive
                    averageRatingTitle.isVisible = block.item.hasVoteCountPositive
                    averageRatingSummary.isVisible = block.item.hasVoteCountPositive
                    averageRatingSummary.text = block.item.textReview
                    // A null average shows zero stars.
                    averageRating.rating = block.item.averageRating?.toFloat() ?: 0f
                    averageRatingTitle.text = block.item.ratingText
                    emptyFeedback.isVisible = block.item.hasNoVotesValue
                    emptyFeedback.text = block.item.emptyItemText
                }
            }
        }
    }
}
