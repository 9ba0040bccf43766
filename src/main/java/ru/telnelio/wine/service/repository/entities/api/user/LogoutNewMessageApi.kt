/*
 * Gson model with one nullable text read from the sim_title_authorization_rationale key.
 */
package ru.telnelio.wine.service.repository.entities.api.user

import com.google.gson.annotations.SerializedName

data class LogoutNewMessageApi(
    @SerializedName("sim_title_authorization_rationale")
    val simTitleAuthorizationRationale: String?
)
