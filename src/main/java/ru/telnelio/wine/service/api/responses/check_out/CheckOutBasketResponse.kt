/*
 * Wraps a checkout reply whose JSON "data" object Gson maps onto CheckOutBasketApi, next to the
 * fields inherited from BaseResponse.
 */
package ru.telnelio.wine.service.api.responses.check_out

import com.google.gson.annotations.SerializedName

import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutBasketApi

data class CheckOutBasketResponse(
  @SerializedName("data")
  val data: CheckOutBasketApi?
) : BaseResponse()
