/*
 * Gson model of one article content block: optional HTML, products and a header block, each null
 * when its JSON key is absent.
 */
package ru.telnelio.wine.service.repository.entities.api.articles

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.repository.entities.api.product.ProductApi

data class ResponseArticleDetailApi(
    @SerializedName(value = "html") val html: String?,
    @SerializedName(value = "product") val products: List<ProductApi>?,
    @SerializedName(value = "header_block") val headerBlock: ResponseArticlesHeaderBlockApi?

)
