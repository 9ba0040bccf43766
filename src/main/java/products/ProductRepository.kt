/*
 * Fetches product lists and filter data by building relative API paths, turns each response into a
 * Result, and sends analytics operations through MindboxManager for category views and searches.
 * Every fetch passes the response to the ErrorHandler first, then maps the success flag to Success
 * or to a Failure carrying the first error message or the inner code. Any throwable other than
 * CancellationException is reported to the handler, logged and returned as a Failure. A null API
 * response becomes Success(null), except in search.
 */
package products

import app.util2.MindboxManager
import android.content.Context
import app.backend.ProductListApi2
import cloud.mindbox.mobile_sdk.models.operation.CustomFields
import cloud.mindbox.mobile_sdk.models.operation.Ids
import cloud.mindbox.mobile_sdk.models.operation.request.CustomerActionRequest
import cloud.mindbox.mobile_sdk.models.operation.request.OperationBodyRequest
import cloud.mindbox.mobile_sdk.models.operation.request.ProductCategoryRequest
import cloud.mindbox.mobile_sdk.models.operation.request.ViewProductCategoryRequest
import app.result.Result
import java.util.concurrent.CancellationException
import app.logging.Logger
import app.local.ErrorHandler
import ru.telnelio.wine.service.api.responses.product.FiltersResponse
import ru.telnelio.wine.service.api.responses.product.ProductsResponse

class ProductRepository(private val productsApi: ProductListApi2,
                        private val requestProcessor: ErrorHandler,
                        private val context: Context
):
    ProductDataSource {

    companion object {
        /**
         * Page size sent with every product request; the filters request takes no paging.
         */
        private const val PRODUCTS_PER_PAGE = 100
    }

    /**
     * Reports a category view, keying the category id under "website" in the Ids.
     */
    private fun sendViewCategoryEvent(categoryId: String) {
        MindboxManager.trackOperation(
            context,
            name = "Mobile.ViewCategory",
            body = OperationBodyRequest(
                viewProductCategory = ViewProductCategoryRequest(
                    productGroup = ProductCategoryRequest(
                        ids = Ids("website" to categoryId)
                    )
                )
            )
        )
    }

    private fun sendSearchEvent(searchResult: String?) {
        // A missing search event means no operation is sent at all.
        searchResult ?: return
        MindboxManager.trackOperation(
            context,
            name = "Mobile.SearchEvent",
            body = OperationBodyRequest(
                customerAction = CustomerActionRequest(
                    customFields = CustomFields("searchResult" to searchResult)
                )
            )
        )
    }

    override suspend fun getProducts(
        categoryId: Int?,
        page: Int,
        urlParameters: String
    ): Result<ProductsResponse?> {
        // The view event goes out before the request, so it is sent even when the fetch then
        // fails.
        categoryId?.let { sendViewCategoryEvent(it.toString()) }
        // For example, categoryId 12 with parameters "sort=price" gives
        // "api/v3/products/12/?sort=price"; a null category drops the id segment.
        val url = if (categoryId == null) "api/v3/products/?$urlParameters" else "api/v3/products/$categoryId/?$urlParameters"
        return try {
            productsApi.getProducts(url, page, PRODUCTS_PER_PAGE)?.let {
                requestProcessor.handleResponse(it)
                if (it.isSuccess) {
                    Result.Success(it)
                } else {
                    // When the errors list is empty, the message falls back to the inner code,
                    // e.g. "server error 500".
                    val error = it.errors.firstOrNull() ?: "server error ${it.innerCode}"
                    Result.Failure(
                        Exception(error)
                    )
                }
            } ?: Result.Success(null)
        } catch (throwable: Throwable) {
            // The catch takes every Throwable, so cancellation must be rethrown here or the
            // coroutine would carry on as if it had only failed.
            if (throwable is CancellationException) throw throwable
            requestProcessor.handleThrowable(throwable)
            Logger.logError(throwable, "")
            Result.Failure(throwable)
        }
    }

    override suspend fun getCashback(
        page: Int,
        urlParameters: String
    ): Result<ProductsResponse?> {
        return try {
            productsApi.getProducts(
                "api/v3/products/cashback/?$urlParameters",
                page,
                PRODUCTS_PER_PAGE
            )?.let {
                requestProcessor.handleResponse(it)
                if (it.isSuccess) {
                    Result.Success(it)
                } else {
                    val error = it.errors.firstOrNull() ?: "server error ${it.innerCode}"
                    Result.Failure(
                        Exception(error)
                    )
                }
            } ?: Result.Success(null)
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            requestProcessor.handleThrowable(throwable)
            Logger.logError(throwable, "")
            Result.Failure(throwable)
        }
    }

    /**
     * Returns a non-null response type: the !! below turns a null response into a
     * NullPointerException, which the catch returns as a Failure instead of Success(null).
     */
    override suspend fun searchProducts(page: Int, urlParameters: String): Result<ProductsResponse> {
        return try {
            productsApi.getProducts("api/v3/products/search/?$urlParameters", page, PRODUCTS_PER_PAGE)!!.let {
                // The search event is sent before the success check, so a failed response that
                // still carries an event is tracked too.
                sendSearchEvent(it.data?.mindboxEvent)
                requestProcessor.handleResponse(it)
                if (it.isSuccess) {
                    Result.Success(it)
                } else {
                    val error = it.errors.firstOrNull() ?: "server error ${it.innerCode}"
                    Result.Failure(
                        Exception(error)
                    )
                }
            }
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            requestProcessor.handleThrowable(throwable)
            Logger.logError(throwable, "")
            Result.Failure(throwable)
        }
    }

    /**
     * urlParameters is used as the whole path, with no prefix added, so the caller must pass a
     * complete relative URL with its query.
     */
    override suspend fun getProductsByPath(
        page: Int,
        urlParameters: String
    ): Result<ProductsResponse?> {
        return try {
            productsApi.getProducts(urlParameters, page, PRODUCTS_PER_PAGE)?.let {
                requestProcessor.handleResponse(it)
                if (it.isSuccess) {
                    Result.Success(it)
                } else {
                    val error = it.errors.firstOrNull() ?: "server error ${it.innerCode}"
                    Result.Failure(
                        Exception(error)
                    )
                }
            } ?: Result.Success(null)
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            requestProcessor.handleThrowable(throwable)
            Logger.logError(throwable, "")
            Result.Failure(throwable)
        }
    }

    /**
     * Same request as getProducts with a null category, but no view event is sent.
     */
    override suspend fun getProductsPage(
        page: Int,
        urlParameters: String
    ): Result<ProductsResponse?> {
        return try {
            productsApi.getProducts(
                "api/v3/products/?$urlParameters", page, PRODUCTS_PER_PAGE
            )?.let {
                requestProcessor.handleResponse(it)
                if (it.isSuccess) {
                    Result.Success(it)
                } else {
                    val error = it.errors.firstOrNull() ?: "server error ${it.innerCode}"
                    Result.Failure(
                        Exception(error)
                    )
                }
            } ?: Result.Success(null)
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            requestProcessor.handleThrowable(throwable)
            Logger.logError(throwable, "")
            Result.Failure(throwable)
        }
    }

    /**
     * The filters endpoint shares the same response handling; only the URL building differs.
     */
    override suspend fun getFilters(categoryId: Int?, urlParameters: String): Result<FiltersResponse?> {
        return try {
            productsApi.getFilters(
                url = buildFiltersUrl(categoryId, urlParameters)
            )?.let {
                requestProcessor.handleResponse(it)
                if (it.isSuccess) {
                    Result.Success(it)
                } else {
                    val error = it.errors.firstOrNull() ?: "server error ${it.innerCode}"
                    Result.Failure(
                        Exception(error)
                    )
                }
            } ?: Result.Success(null)
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            requestProcessor.handleThrowable(throwable)
            Logger.logError(throwable, "")
            Result.Failure(throwable)
        }
    }

    override fun buildFiltersUrl(categoryId: Int?, urlParameters: String): String {
        return buildString {
            append("api/v3/filters/")
            // && binds tighter than ||, so "?" is added when the parameters are non-empty and lack
            // a leading '?', or whenever a category is given. For example, "brand=1" with no
            // category gives "api/v3/filters/?brand=1", and an empty string with category 5 gives
            // "api/v3/filters/?categoryId=5".
            if (urlParameters.isNotEmpty() && urlParameters.first() != '?' || categoryId != null) {
                append("?")
            }
            // Only one leading "&" is stripped, so "&brand=1" with category 5 becomes
            // "api/v3/filters/?brand=1&categoryId=5".
            append(urlParameters.removePrefix("&"))

            if (categoryId != null) {
                // The separator depends on the original parameters being non-empty, not on what
                // was appended after stripping.
                if (urlParameters.isNotEmpty()) {
                    append("&")
                }
                append("categoryId=$categoryId")
            }
        }
    }
}
