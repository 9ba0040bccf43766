/*
 * Holds the parcelable start arguments for the reviews screen: one product's reviews (by id) or
 * the user's, and whether to scroll down (false by default).
 */
package ru.telnelio.wine.features.reviews

import app.ui.base.ParcelableState
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReviewsArguments(
    val reviewType: ReviewType,
    val isScrollToDown: Boolean = false
) : ParcelableState {

  sealed class ReviewType : ParcelableState {
    @Parcelize
    data class ProductReviewType(
        val id: Long
    ) : ReviewType() {
      override fun toString(): String {
        return "Product(id=${id})"
      }
    }

    @Parcelize
    data object UserReviewType : ReviewType() {
      override fun toString(): String {
        return "User"
      }
    }
  }
}
