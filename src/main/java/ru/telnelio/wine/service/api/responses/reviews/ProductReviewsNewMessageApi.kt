/*
 * Gson model for the three optional texts a reviews reply can carry; each property stays null when
 * its key is absent.
 */
package ru.telnelio.wine.service.api.responses.reviews

import com.google.gson.annotations.SerializedName

data class ProductReviewsNewMessageApi(
    @SerializedName("empty_review_title") val emptyReviewTitle: String?,
    @SerializedName("empty_review_description") val emptyReviewDescription: String?,
    @SerializedName("text_without_review") val textWithoutReview: String?
)
