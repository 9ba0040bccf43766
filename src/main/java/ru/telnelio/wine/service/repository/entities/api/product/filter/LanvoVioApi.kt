/*
 * Holds one product filter definition as Gson reads it from JSON, with each property bound by
 * @SerializedName to its snake_case key. The nested Split type describes the entries of the
 * optional list under the split key.
 */
package ru.telnelio.wine.service.repository.entities.api.product.filter

import com.google.gson.annotations.SerializedName

/**
 * Only split and sortTopFilter are declared nullable, and only sortTopFilter has a default, so
 * Kotlin callers can leave that argument out.
 */
data class LanvoVioApi(
    @SerializedName("fast")
    val fast: Boolean,
    @SerializedName("fast_title")
    val fastTitle: String,
    @SerializedName("group")
    val group: String,
    @SerializedName("group_main")
    val groupMain: Boolean,
    @SerializedName("items")
    val items: List<Float>,
    @SerializedName("max_symbols")
    val maxSymbols: Int,
    @SerializedName("separator_thousand")
    val separatorThousand: Boolean,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("sort")
    val sort: Int,
    @SerializedName("split")
    val split: List<Split>?,
    @SerializedName("symbol")
    val symbol: String,
    @SerializedName("symbols_after_dot")
    val symbolsAfterDot: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: String,

    @SerializedName("sort_top_filter")
    val sortTopFilter: Int? = null,
) {
    /**
     * Both bounds may be null, and the hight property maps to the JSON key spelled exactly hight.
     */
    data class Split(
        @SerializedName("hight")
        val hight: Float?,
        @SerializedName("low")
        val low: Float?,
        @SerializedName("title")
        val title: String
    )
}
