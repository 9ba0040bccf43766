/*
 * Suspending product and filter reads; every read but getFilters is paged by a page number, each
 * takes the query as one urlParameters string, and results come wrapped in Result.
 */
package products

import app.result.Result
import ru.telnelio.wine.service.api.responses.product.FiltersResponse
import ru.telnelio.wine.service.api.responses.product.ProductsResponse

interface ProductDataSource {
    suspend fun getProducts(categoryId: Int?, page: Int, urlParameters: String): Result<ProductsResponse?>
    suspend fun getCashback(page: Int, urlParameters: String): Result<ProductsResponse?>
    /**
     * Here alone the success value is declared non-null.
     */
    suspend fun searchProducts(page: Int, urlParameters: String): Result<ProductsResponse>
    suspend fun getProductsByPath(page: Int, urlParameters: String): Result<ProductsResponse?>
    suspend fun getProductsPage(page: Int, urlParameters: String): Result<ProductsResponse?>
    suspend fun getFilters(categoryId: Int?, urlParameters: String): Result<FiltersResponse?>
    /**
     * Not suspending; returns a string built from the inputs getFilters takes.
     */
    fun buildFiltersUrl(categoryId: Int?, urlParameters: String): String
}
