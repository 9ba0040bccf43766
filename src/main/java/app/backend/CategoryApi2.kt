/*
 * Declares category and brand endpoints as Retrofit suspend calls. Subcategories are fetched by a
 * Long id and a brand by an Int id; each id is substituted into the URL path.
 */
package app.backend

import retrofit2.http.GET
import retrofit2.http.Path
import ru.telnelio.wine.service.api.responses.brands.BrandDetailResponse
import ru.telnelio.wine.service.api.responses.brands.BrandsResponse
import ru.telnelio.wine.service.api.responses.categories.CategoriesResponse
import ru.telnelio.wine.service.api.responses.categories.SubCategoriesResponse

interface CategoryApi2 {

    @GET("api/v3/categories/{Id}/")
    suspend fun getSubCategories(
        @Path("Id") itemId: Long
    ): SubCategoriesResponse

    /**
     * The fixed segment "list" gives this its own path next to the id-based
     * api/v3/categories/{Id}/.
     */
    @GET("api/v3/categories/list/")
    suspend fun getCategories(): CategoriesResponse

    @GET("api/v3/brands/{Id}/")
    suspend fun getBrand(
        @Path("Id") itemId: Int
    ): BrandDetailResponse

    @GET("api/v3/brands/")
    suspend fun getBrands(): BrandsResponse
}
