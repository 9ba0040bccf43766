/*
 * Gson model for a product reviews payload: a nullable list of reviews and a nullable new-messages
 * block, read from "reviews" and "new_messages".
 */
package ru.telnelio.wine.service.repository.entities.api.product

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import reviews.ProductReview
import reviews.ReviewsNewMessages

@Keep
data class ProductReviewsData(
        @SerializedName("reviews") val reviews: List<ProductReview> ?,
        @SerializedName("new_messages") val newMessages: ReviewsNewMessages?

)
