/*
 * Turns a string list into JSON text with Gson and parses it back, so a list can be kept as one
 * string.
 */
package ru.telnelio.wine.service.database.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ListConverter {

    fun toJson(list: List<String>?): String? = Gson().toJson(list)

    fun fromString(value: String?): List<String>? {
        // TypeToken keeps the List<String> element type, which a plain class literal would erase.
        val listType = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(value, listType)
    }
}
