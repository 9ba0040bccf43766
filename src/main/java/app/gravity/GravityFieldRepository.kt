/*
 * Declares the GravityFieldRepository calls: loading products by variant, optional root segment,
 * context and cursor, and sending events given as maps of parameters. Most calls return a Result;
 * updateTrafficSeparation returns nothing.
 */
package app.gravity

import app.result.Result
import kotlinx.coroutines.flow.StateFlow
import ru.telnelio.wine.service.api.responses.GFResponse
import ru.telnelio.wine.service.api.responses.system.config.GfSessionResponse

interface GravityFieldRepository {
    /**
     * A StateFlow, so its current Boolean can be read at once without collecting.
     */
    val controlGroupFlow: StateFlow<Boolean>
    suspend fun loadProducts(variant: String, rootSegmentId: String?, context: String, cursor: String): Result<GFResponse>
    suspend fun sendEngagement(gfSegmentsActionEvent: Map<String, Any>): Result<Unit?>
    suspend fun addToWishList(id: String): Result<Any?>
    suspend fun addToCart(id: String, quantity: Float, packQty: Int): Result<Unit?>
    suspend fun removeFromCart(id: String, quantity: Float, packQty: Int): Result<Unit?>
    suspend fun sendOrder(gfOrderEvent: Map<String, Any>): Result<Unit?>
    suspend fun postRequest(parameters: Map<String, Any>): Result<Unit?>
    /**
     * Unlike the other map-taking calls, search accepts null values in its parameters.
     */
    suspend fun search(parameters: Map<String, Any?>): Result<Unit?>
    suspend fun fetchSession(): Result<GfSessionResponse>
    suspend fun updateTrafficSeparation()
}
