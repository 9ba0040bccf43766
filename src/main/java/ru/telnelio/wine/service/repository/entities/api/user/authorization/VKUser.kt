/*
 * Builds a VK user from a JSONObject; any missing key becomes an empty string, as in the defaults.
 */
package ru.telnelio.wine.service.repository.entities.api.user.authorization

import org.json.JSONObject

data class VKUser(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val bdate: String = "",
    val email: String = ""
) {
    companion object {
        @JvmStatic
        fun parse(json: JSONObject): VKUser {
            // Arguments are positional, so their order must match the constructor's properties.
            return VKUser(
                json.optString("id", ""),
                json.optString("first_name", ""),
                json.optString("last_name", ""),
                json.optString("bdate", ""),
                json.optString("email", "")
            )
        }
    }
}
