/*
 * Lacking @SerializedName, the JSON key must match the property name data exactly.
 */
package ru.telnelio.wine.service.api.responses.user

import ru.telnelio.wine.service.api.responses.BaseResponse

data class ResponseProfileBanners(val data: List<BannerApi>?): BaseResponse()
