/*
 * Gson model for a paged product reviews reply, with everything nested under the "data" key. The
 * inner class carries the review list, paging counters, optional sort options and texts, and an
 * optional star breakdown.
 */
package ru.telnelio.wine.service.api.responses.reviews

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.repository.entities.api.product.ProductReviewApi
import ru.telnelio.wine.service.repository.entities.api.product.sort.ListSortApi

data class ProductReviewsResponse(

    @SerializedName("data") val data: ProductReviewsResponseData

) {

    /**
     * The reviews list and the four Int counters are non-null, while the texts, sort options and
     * rating breakdown may be missing from the reply.
     */
    data class ProductReviewsResponseData(
        @SerializedName("reviews") val reviews: List<ProductReviewApi>,
        @SerializedName("new_messages") val newMessages: ProductReviewsNewMessageApi?,
        @SerializedName("list_sort") val listSort: List<ListSortApi>?,
        @SerializedName("total_reviews") val totalReviews: Int,
        @SerializedName("total_pages") val totalPages: Int,
        @SerializedName("page") val page: Int,
        @SerializedName("vote_count") val voteCount: Int,
        @SerializedName("rating_value") val ratingValue: RatingValue?

    ) {

        /**
         * Per-star review counts from five JSON keys; the one-star key is spelled "one_stars".
         */
        data class RatingValue(
            @SerializedName("five_stars") val fiveStars: Int,
            @SerializedName("four_stars") val fourStars: Int,
            @SerializedName("three_stars") val threeStars: Int,
            @SerializedName("two_stars") val twoStars: Int,
            @SerializedName("one_stars") val oneStars: Int
        )
    }
}
