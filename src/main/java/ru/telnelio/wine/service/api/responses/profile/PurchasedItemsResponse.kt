/*
 * Wraps PurchasedItemsData under the top-level data key, and callers must handle a null payload.
 */
package ru.telnelio.wine.service.api.responses.profile

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse

data class PurchasedItemsResponse(
    @SerializedName("data")
    val data: PurchasedItemsData?
) : BaseResponse()
