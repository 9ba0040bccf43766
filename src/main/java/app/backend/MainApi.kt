/*
 * Declares the main-screen endpoints as Retrofit suspend calls. These cover banners, blocks, a
 * running line, a personal offer, sampling, categories and articles. Some paths are fixed, while
 * others are completed by a caller-supplied route segment or a full URL. A link is converted
 * through a form POST.
 */
package app.backend

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import ru.telnelio.wine.service.api.responses.link_converter.LinkConverterResponse
import ru.telnelio.wine.service.api.responses.main.ArticlesResponse
import ru.telnelio.wine.service.api.responses.main.BannerComboResponse
import ru.telnelio.wine.service.api.responses.main.EventBannerResponse
import ru.telnelio.wine.service.api.responses.main.MainBlocksResponse
import ru.telnelio.wine.service.api.responses.main.MainCategoriesResponse
import ru.telnelio.wine.service.api.responses.main.MainSelmeTroResponse
import ru.telnelio.wine.service.api.responses.main.MainProductResponse
import ru.telnelio.wine.service.api.responses.main.MainSamplingResponse
import ru.telnelio.wine.service.api.responses.main.ElbeVanResponse

interface MainApi {

    /**
     * With encoded = true the value goes in verbatim and must bring its own leading slash, so
     * "/sampling/3/" requests api/v3/sampling/3/.
     */
    @GET("api/v3{sampling}")
    suspend fun getSampling(
        @Path("sampling", encoded = true) sampling: String
    ): MainSamplingResponse

    @GET("api/v3/events_banner/")
    suspend fun getEventBanner(): EventBannerResponse

    /**
     * The route is percent-encoded as one path segment, so any slash it contains is escaped rather
     * than adding a segment; getArticlesBlock works the same way.
     */
    @GET("api/v3/{CategoriesRoute}")
    suspend fun getCategoriesBlock(
        @Path("CategoriesRoute") route: String
    ): MainCategoriesResponse

    @GET("api/v3/running_line/")
    suspend fun getElbeVan(): ElbeVanResponse

    /**
     * A null segmentId omits the query, giving plain api/v3/personal_offer/.
     */
    @GET("api/v3/personal_offer/")
    suspend fun getSelmeTro(
        @Query("segment_id") segmentId: Int?
    ): MainSelmeTroResponse

    @GET("api/v3/main_blocks/")
    suspend fun getMainBlocks(): MainBlocksResponse

    @GET
    suspend fun getProductByUrl(
        @Url url: String
    ): MainProductResponse

    @FormUrlEncoded
    @POST("api/v3/link/")
    suspend fun convertLink(
        @Field("link") link: String
    ): LinkConverterResponse

    @GET("api/v3/sampling/")
    suspend fun getMainSampling(): MainSamplingResponse

    @GET("api/v3/banners/combo/")
    suspend fun getBannerCombo(): BannerComboResponse

    @GET("api/v3/{ArticlesRoute}")
    suspend fun getArticlesBlock(
        @Path("ArticlesRoute") route: String
    ): ArticlesResponse

    @GET("api/v3/main_products/{Id}/")
    suspend fun getMainProduct(
        @Path("Id") itemId: Int
    ): MainProductResponse
}
