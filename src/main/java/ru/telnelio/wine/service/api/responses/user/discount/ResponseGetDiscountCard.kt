package ru.telnelio.wine.service.api.responses.user.discount

import androidx.annotation.Keep
import ru.telnelio.wine.service.api.responses.BaseResponse

@Keep
class ResponseGetDiscountCard : BaseResponse()
