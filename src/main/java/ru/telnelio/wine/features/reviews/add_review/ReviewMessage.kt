/*
 * Content updates: a loaded product, or a sent review with its optional star rating and product.
 */
package ru.telnelio.wine.features.reviews.add_review

import app.product2.ProductDetailedEntity
import app.ui.base.ContentState

sealed class ReviewMessage : ContentState {

    data class OnReviewSent(val star: Int?, val product: ProductDetailedEntity) : ReviewMessage()

    data class OnProductLoaded(val product: ProductDetailedEntity) : ReviewMessage()

}
