/*
 * Declares product list and filter requests whose target is a full caller-supplied URL instead of
 * a fixed path.
 */
package app.backend

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import ru.telnelio.wine.service.api.responses.product.FiltersResponse
import ru.telnelio.wine.service.api.responses.product.ProductsResponse

interface ProductListApi2 {

    /**
     * The page and limit values are appended as query parameters after any query the url already
     * carries.
     */
    @GET
    suspend fun getProducts(
        @Url url: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ProductsResponse

    @GET
    suspend fun getFilters(
        @Url url: String
    ): FiltersResponse
}
