/*
 * A named set with an image and a nullable list of name/value item models.
 */
package ru.telnelio.wine.service.repository.entities.api.main

import com.google.gson.annotations.SerializedName

data class MainBlockSetValueApi(
    @SerializedName("name")
    val name: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("items")
    val items: List<MainBlockSetValueItemApi>?
)
