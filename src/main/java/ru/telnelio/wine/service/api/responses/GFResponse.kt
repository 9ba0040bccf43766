/*
 * Gson reads a JSON "choices" array into ChoiceApi items; an absent key leaves choices null, and
 * unlike its neighbours it extends no BaseResponse.
 */
package ru.telnelio.wine.service.api.responses

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.repository.entities.api.gf.ChoiceApi

data class GFResponse(
    @field:SerializedName("choices")
    val choices: List<ChoiceApi>?

)
