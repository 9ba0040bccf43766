/*
 * Builds an adapter delegate that renders a ReviewItem as a review card with like and dislike
 * buttons, a report menu, a tag strip and a tap that opens the offer. Click listeners are attached
 * once per view holder and read the item bound at click time. The bind block refreshes every view
 * from the item's fields on each rebind, and bindTags rebuilds the tag strip from scratch each
 * time.
 */
package app.review

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import app.catalog.model.ListItem
import app.ui.binding.RatingItemBinding
import app.util2.setOnDebouncedClickListener
import com.google.android.flexbox.FlexboxLayout
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telnelio.wine.R
import ru.telnelio.wine.ui.widget.font.SimpleTextView

fun makeReviewDelegate(
    onLikeClicked: (ReviewItem) -> Unit,
    onDislikeClicked: (ReviewItem) -> Unit,
    onReportClicked: () -> Unit,
    onReviewClicked: (ReviewItem.Offer) -> Unit
): AdapterDelegate<List<ListItem>> {
    return adapterDelegateViewBinding<ReviewItem, ListItem, RatingItemBinding>(::inflateReviewBinding) {

        // Likes and dislikes are ignored while voting is disabled for this review
        binding.image.setOnDebouncedClickListener { if (!item.isUserReview) onLikeClicked(item) }
        binding.icon.setOnDebouncedClickListener { if (!item.isUserReview) onDislikeClicked(item) }
        // The overflow badge opens a popup menu in which only the popup_more entry is handled and
        // calls onReportClicked; any other entry returns false, so the menu treats it as
        // unhandled.
        binding.badge.setOnDebouncedClickListener {
            val popup = PopupMenu(context, binding.badge).also {
                it.inflate(R.menu.popup_reviews_more)
                it.setOnMenuItemClickListener { item ->
                    if (item.itemId == R.id.popup_more) {
                        onReportClicked()
                        true
                    } else {
                        false
                    }
                }
            }
            popup.show()
        }
        // Tapping the card opens the offer only when the review has one; a null offer makes the
        // tap do nothing.
        binding.root.setOnDebouncedClickListener { item.offer?.also { onReviewClicked(it) } }

        bind {
            // Every bind sets both visibility and content for each field, so a recycled holder
            // keeps nothing from its previous item.
            with(this.binding) {
                with(item) {
                    ratingRow.isVisible = isModeration
                    priceText.text = displayName
                    ratingText.text = subtitle
                    titleText.isVisible = hasComment
                    binding.subtitleText.isVisible = hasComment
                    binding.subtitleText.text = comment
                    ratingView.rating = rating.toFloat()
                    tagsLayout.isVisible = hasTastes
                    sellerText.isVisible = hasTastes
                    // A null tastes list is bound as empty, which clears the strip instead of
                    // leaving the previous item's tags.
                    bindTags(tagsLayout, tastes ?: emptyList())
                    reviewsText.text = flagsText
                    brandText.text = likes.toString()
                    votesText.text = dislikes.toString()
                    image.setImageResource(likeIcon)
                    icon.setImageResource(dislikeIcon)
                    // likeTint and dislikeTint are colour resource ids, resolved here without a
                    // theme.
                    brandText.setTextColor(ResourcesCompat.getColor(context.resources, likeTint, null))
                    votesText.setTextColor(ResourcesCompat.getColor(context.resources, dislikeTint, null))
                    deliveryText.isVisible = hasYear
                    dateText.isVisible = hasYear
                    dateText.text = yearText
                    stockText.isVisible = expert
                    badge.isVisible = isNotInUserScreen
                }
            }
        }
    }
}

private fun inflateReviewBinding(layoutInflater: LayoutInflater, root: ViewGroup) =
    RatingItemBinding.inflate(layoutInflater, root, false)

/**
 * Removes all existing chips first, so rebinding replaces tags instead of appending them; each tag
 * gets a freshly inflated SimpleTextView with the bg_tag background.
 */
private fun bindTags(layout: FlexboxLayout, list: List<String>) {
    layout.removeAllViews()
    list.forEach { tag ->
        val view = LayoutInflater.from(layout.context)
            .inflate(R.layout.view_tag_item, layout, false) as SimpleTextView
        view.text = tag
        view.background = ResourcesCompat.getDrawable(layout.resources, R.drawable.bg_tag, null)
        layout.addView(view)
    }
}
