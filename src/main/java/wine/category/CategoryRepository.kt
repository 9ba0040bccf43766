/*
 * Provides suspending fetches for categories, one category's subcategories, one brand and all
 * brands. Each returns its response wrapped in Result, and the response inside may be null, so
 * callers check both.
 */
package wine.category

import app.result.Result
import ru.telnelio.wine.service.api.responses.brands.BrandDetailResponse
import ru.telnelio.wine.service.api.responses.brands.BrandsResponse
import ru.telnelio.wine.service.api.responses.categories.CategoriesResponse
import ru.telnelio.wine.service.api.responses.categories.SubCategoriesResponse

interface CategoryRepository {
    suspend fun fetchCategories(): Result<CategoriesResponse?>
    suspend fun fetchSubCategories(idCategory: Int): Result<SubCategoriesResponse?>
    suspend fun fetchBrand(id: Int): Result<BrandDetailResponse?>
    suspend fun fetchBrands(): Result<BrandsResponse?>
}
