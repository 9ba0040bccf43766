/*
 * Gson-filled answer whose "data" field holds the discount card, or null; @Keep stops shrinking
 * from removing the class.
 */
package ru.telnelio.wine.service.api.responses.user.discount

import ru.telnelio.wine.service.repository.entities.api.user.discount.UserDiscountApi
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import ru.telnelio.wine.service.api.responses.BaseResponse

@Keep
class ResponseGetDiscountCard(@SerializedName("data") val data: UserDiscountApi? = null) : BaseResponse()
