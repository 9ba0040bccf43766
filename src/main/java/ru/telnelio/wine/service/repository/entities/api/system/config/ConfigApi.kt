/*
 * Carries app settings that Gson reads from JSON: a static URL, the Telegram and WhatsApp chat
 * links, and flags that turn chat channels and recommendations on.
 */
package ru.telnelio.wine.service.repository.entities.api.system.config

import com.google.gson.annotations.SerializedName

/**
 * The three chat flags default to false, but showGfRecommendations stays nullable, so a missing
 * key reads as null rather than false.
 */
data class ConfigApi(
    @SerializedName("static_url")
    val staticUrl: String? = null,
    @SerializedName("telegram_chat_link")
    val telegramChatLink: String? = null,
    @SerializedName("whatsapp_chat_link")
    val whatsappChatLink: String? = null,
    @SerializedName("show_gf_recommendations")
    val showGfRecommendations: Boolean? = null,
    @SerializedName("sunflower_chat_enabled")
    val sunflowerChatEnabled: Boolean = false,
    @SerializedName("telegram_chat_enabled")
    val telegramChatEnabled: Boolean = false,
    @SerializedName("whatsapp_chat_enabled")
    val whatsappChatEnabled: Boolean = false
)
