/*
 * Remote config model; Gson reads the "standslist" JSON array into standsList.
 */
package ru.telnelio.wine.service.api.responses.remote_config

import com.google.gson.annotations.SerializedName

data class ServerListConfig(@SerializedName("standslist") val standsList: List<String>)
