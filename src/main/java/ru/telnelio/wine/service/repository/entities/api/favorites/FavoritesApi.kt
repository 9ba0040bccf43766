/*
 * Gson maps the JSON "favorite_items" array into a nullable list of Long ids.
 */
package ru.telnelio.wine.service.repository.entities.api.favorites

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class FavoritesApi(@SerializedName("favorite_items") val favorites: ArrayList<Long>?)
