/*
 * Holds one entry that Gson parses from JSON. Each property is bound to the snake_case key in its
 * @SerializedName, such as expert_name.
 */
package ru.telnelio.wine.service.repository.entities.api.product

import com.google.gson.annotations.SerializedName

data class GalvaVelApi(
    @SerializedName("comment")
    val comment: String,

    @SerializedName("expert_name")
    val expertName: String,

    @SerializedName("image_name")
    val imageName: String,

    @SerializedName("position")
    val position: String,

    @SerializedName("title")
    val title: String
)
