/*
 * Pairs a session id with an authorization value, both read from snake_case JSON keys and both
 * left mutable and nullable.
 */
package ru.telnelio.wine.service.repository.entities.api.system.config

import com.google.gson.annotations.SerializedName

data class GfSessionApi(
    @SerializedName("gf_session_id")
    var gfSessionId: String? = null,
    @SerializedName("gf_authorization")
    var gfAuthorization: String? = null
)
