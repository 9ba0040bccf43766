/*
 * Groups four nullable URL strings, each mapped by Gson from its own JSON key.
 */
package ru.telnelio.wine.service.repository.entities.api.user

import com.google.gson.annotations.SerializedName

/**
 * Reached through InitialData.links, which may itself be null.
 */
data class LinksApi(
    @SerializedName("user_terms_url")
    val userTermsUrl: String?,
    @SerializedName("consent_to_pd2_url")
    val consentToPd2Url: String?,
    @SerializedName("processing_policy_url")
    val processingPolicyUrl: String?,
    @SerializedName("consent_to_pd1_url")
    val consentToPd1Url: String?,
)
