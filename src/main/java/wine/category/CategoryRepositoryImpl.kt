/*
 * Fetches categories, subcategories, brands and a single brand from the backend, and wraps each
 * answer in a Result. Every call follows the same path. A null response becomes a success holding
 * null. Any other response first goes to the error handler, then becomes a success when isSuccess
 * is set, or a failure carrying the first error text otherwise. Thrown errors go to the error
 * handler, are logged and are returned as failures, except cancellation, which is rethrown.
 */
package wine.category

import app.backend.CategoryApi2
import app.local.ErrorHandler
import app.logging.Logger
import app.result.Result
import java.util.concurrent.CancellationException
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.api.responses.brands.BrandDetailResponse
import ru.telnelio.wine.service.api.responses.brands.BrandsResponse
import ru.telnelio.wine.service.api.responses.categories.CategoriesResponse
import ru.telnelio.wine.service.api.responses.categories.SubCategoriesResponse

class CategoryRepositoryImpl(
    private val requestProcessor: ErrorHandler,
    private val categoryApiService: CategoryApi2
): CategoryRepository {

    override suspend fun fetchCategories(): Result<CategoriesResponse?> {
        return try {
            // A missing response is passed on as a success without further checks
            val response = categoryApiService.getCategories()
                ?: return Result.Success(null)
            // Runs for failed responses too, before the success check decides the result.
            requestProcessor.handleResponse(response)
            if (response.isSuccess) {
                Result.Success(response)
            } else {
                // With an empty errors list and an innerCode of 500, the message becomes "server
                // error 500".
                Result.Failure(Exception(response.errors.firstOrNull() ?: "server error ${response.innerCode}"))
            }
        } catch (t: Throwable) {
            // Rethrown so coroutine cancellation is not turned into a failed result. kotlinx's
            // CancellationException is this same Java class.
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logError(t, "")
            Result.Failure(t)
        }
    }

    /**
     * The Int id is widened to Long for the API call.
     */
    override suspend fun fetchSubCategories(idCategory: Int): Result<SubCategoriesResponse?> {
        return try {
            // A missing response is passed on as a success without further checks
            val response = categoryApiService.getSubCategories(idCategory.toLong())
                ?: return Result.Success(null)
            requestProcessor.handleResponse(response)
            if (response.isSuccess) {
                Result.Success(response)
            } else {
                Result.Failure(Exception(response.errors.firstOrNull() ?: "server error ${response.innerCode}"))
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logError(t, "")
            Result.Failure(t)
        }
    }

    /**
     * Goes through fetch, which passes the Int id to the API unchanged.
     */
    override suspend fun fetchBrand(id: Int): Result<BrandDetailResponse?> = fetch { categoryApiService.getBrand(id) }

    override suspend fun fetchBrands(): Result<BrandsResponse?> = fetch { categoryApiService.getBrands() }

    /** The brands' requests answered as the categories' are. */
    private suspend fun <T : BaseResponse> fetch(request: suspend () -> T?): Result<T?> {
        return try {
            // request() is suspending, so its exceptions, cancellation included, land in the catch
            // below.
            val response = request() ?: return Result.Success(null)
            requestProcessor.handleResponse(response)
            if (response.isSuccess) {
                Result.Success(response)
            } else {
                Result.Failure(Exception(response.errors.firstOrNull() ?: "server error ${response.innerCode}"))
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logError(t, "")
            Result.Failure(t)
        }
    }
}
