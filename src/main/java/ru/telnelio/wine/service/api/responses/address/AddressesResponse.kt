/*
 * Maps the JSON "data" object to AddressesData, parsed alongside any fields BaseResponse declares.
 */
package ru.telnelio.wine.service.api.responses.address

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.data.address.AddressesData

data class AddressesResponse(
    @SerializedName("data")
    val data: AddressesData? = null
) : BaseResponse()
