/*
 * Reads the data key into a nullable list of MainBlockBannerComboApi items, alongside the
 * BaseResponse fields.
 */
package ru.telnelio.wine.service.api.responses.main

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.main.MainBlockBannerComboApi

data class BannerComboResponse(
    @SerializedName("data")
    val data: List<MainBlockBannerComboApi>?
) : BaseResponse()
