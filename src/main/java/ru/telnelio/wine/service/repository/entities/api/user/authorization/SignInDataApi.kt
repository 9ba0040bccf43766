/*
 * Maps the "socservices" JSON key to a list of strings, left null when the key is absent.
 */
package ru.telnelio.wine.service.repository.entities.api.user.authorization

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SignInDataApi(
    @SerializedName("socservices") val socServices: List<String>?
)
