/*
 * Base class for filter entries that Gson parses from JSON. Its no-argument constructor runs the
 * initializers, so any key missing from the JSON keeps the default shown.
 */
package ru.telnelio.wine.service.repository.entities.api.product.filter

import com.google.gson.annotations.SerializedName

open class FilterCommonApi {

    @SerializedName("slug")
    val slug: String = ""

    @SerializedName("count")
    var count: Int = 0
        /**
         * These setters are private, so outside code can only read these values. Gson writes the
         * fields directly through reflection.
         */
        private set

    @SerializedName("fast")
    var fast: Boolean = false
        private set

    @SerializedName("fast_title")
    var fastTitle: String? = null
        private set

    @SerializedName("hint_text")
    var hintText: String? = null
        private set

    @SerializedName("hint_title")
    var hintTitle: String? = null
        private set

    @SerializedName("is_fast_items")
    var isFastItems: Boolean = false
        private set

    @SerializedName("only_fast_filter")
    var onlyFastFilter: Boolean = false
        private set

    var sort: Int = 0
        private set

    @SerializedName("sort_top_filter")
    var sortTopFilter: Int? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("type")
    var type: String? = null
        private set

    var value: String? = null
        private set
}
