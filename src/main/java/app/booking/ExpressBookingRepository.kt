/*
 * Declares the express-booking calls (read status, fetch, enable for a store, disable), each
 * returning an app Result of a nullable BaseResponse.
 */
package app.booking

import app.result.Result
import ru.telnelio.wine.service.api.responses.BaseResponse

interface ExpressBookingRepository {
    suspend fun getExpressBookingStatus(): Result<BaseResponse?>
    suspend fun fetchExpressBooking(source: String?): Result<BaseResponse?>
    suspend fun enableExpressOrderMode(storeId: String?, storeName: String?, source: String?): Result<BaseResponse?>
    suspend fun disableExpressOrderMode(): Result<BaseResponse?>
}
