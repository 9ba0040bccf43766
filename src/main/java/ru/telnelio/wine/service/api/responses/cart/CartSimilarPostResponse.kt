/*
 * A single-instance reply type that adds nothing beyond BaseResponse and that @Keep retains
 * through code shrinking.
 */
package ru.telnelio.wine.service.api.responses.cart

import androidx.annotation.Keep
import ru.telnelio.wine.service.api.responses.BaseResponse

@Keep
object CartSimilarPostResponse: BaseResponse()
