/*
 * One name/value string pair in a set, where both properties are mutable and nullable.
 */
package ru.telnelio.wine.service.repository.entities.api.main

import com.google.gson.annotations.SerializedName

data class MainBlockSetValueItemApi(
                @SerializedName("name")
        var name: String?,

                @SerializedName("value")
        var value: String?
)
