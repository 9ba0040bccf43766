/*
 * Holds one product review as Gson parses it from JSON, binding each property to its key through
 * @SerializedName. Every parameter has a default, so Kotlin also emits a no-argument constructor,
 * and keys missing from the payload keep these defaults.
 */
package ru.telnelio.wine.service.repository.entities.api.product

import com.google.gson.annotations.SerializedName

/**
 * Counts and flags default to 0 or false rather than null, so a review without them reads as
 * having no rating and no votes.
 */
data class ProductReviewApi(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("timestamp")
    val timestamp: Long? = null,
    @SerializedName("user_name")
    val userName: String? = null,
    @SerializedName("comment")
    val comment: String? = null,
    @SerializedName("rating")
    val rating: Int = 0,
    @SerializedName("is_moderation")
    val isModeration: Boolean = false,
    @SerializedName("user_avatar")
    val userAvatar: String? = null,
    @SerializedName("expert")
    val expert: Boolean = false,
    @SerializedName("flags")
    val flags: List<String>? = null,
    @SerializedName("tastes")
    val tastes: List<String>? = null,
    @SerializedName("likes")
    val likes: Int = 0,
    @SerializedName("dislikes")
    val dislikes: Int = 0,
    @SerializedName("hasUserLike")
    val hasUserLike: Boolean = false,
    @SerializedName("hasUserDislike")
    val hasUserDislike: Boolean = false,
    @SerializedName("is_user_review")
    val isUserReview: Boolean = false,
    @SerializedName("offer")
    val offer: ProductOfferApi? = null
)
