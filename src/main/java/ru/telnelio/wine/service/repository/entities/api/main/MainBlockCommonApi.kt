/*
 * Base Gson model for main-screen blocks, and subclasses add a typed values property.
 */
package ru.telnelio.wine.service.repository.entities.api.main

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

open class MainBlockCommonApi {

        @SerializedName("request")
        var request: String? = null

        @SerializedName("type")
        var type: String? = null

        @SerializedName("value")
        var value: JsonElement? = null

        /**
         * It has no annotation, so Gson binds it by its field name, sort.
         */
        var sort: Int = 0
}
