package app.backend

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.telnelio.wine.service.api.responses.SimpleResponse
import ru.telnelio.wine.service.api.responses.reviews.ProductReviewsResponse

interface ReviewsService {

    /**
     * One page of a product's reviews in the given sort order.
     */
    @GET("api/v3/reviews/{Id}/")
    suspend fun fetchMessages(
        @Path("Id") productId: Long,
        @Query("page") page: Int,
        @Query("sort") sort: String?
    ): ProductReviewsResponse

    /**
     * The signed-in user's own reviews.
     */
    @GET("api/v3/user/reviews/")
    suspend fun fetchProfile(): ProductReviewsResponse

    @FormUrlEncoded
    @POST("api/v3/reviews/{Id}/")
    suspend fun submitOrder(
        @Path("Id") productId: Long,
        @Field("rating") star: Int?,
        @Field("comment") comment: String?,
        @Field("tastes[]") tastes: ArrayList<String>?,
        @Field("flags[]") flags: ArrayList<String>?
    ): SimpleResponse

    /**
     * reaction is "like" or "dislike"; quantity 1 sets it, 0 takes it back.
     */
    @FormUrlEncoded
    @POST("api/v3/reviews/react/{Id}/")
    suspend fun react(
        @Path("Id") reviewId: Int,
        @Field("reaction") reaction: String,
        @Field("quantity") quantity: Int
    ): SimpleResponse
}
