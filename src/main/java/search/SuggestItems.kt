package search

import app.search.SearchProductItem
import app.search.SearchSuggestItem
import ru.telnelio.wine.service.database.entity.SearchSuggestRoomEntity
import ru.telnelio.wine.service.repository.entities.api.suggests.SuggestsProductApi
import ru.telnelio.wine.service.repository.entities.api.suggests.SuggestsStApi

/**
 * A suggestion row for text with the typed word in bold where it occurs (case ignored), else the
 * whole text in bold.
 */
internal fun suggestItem(text: String, word: String): SearchSuggestItem {
    val start = if (word.isEmpty()) -1 else text.indexOf(word, ignoreCase = true)
    val range = if (start < 0) IntRange(0, text.length) else IntRange(start, start + word.length)
    return SearchSuggestItem(query = text, text = text, boldRange = range)
}

internal fun List<SuggestsStApi>.matchItems(word: String): List<SearchSuggestItem> =
    map { suggestItem(it.st, word) }

internal fun SearchSuggestRoomEntity.entityToItem(word: String): SearchSuggestItem =
    suggestItem(name, word)

/**
 * A product row; a relative image path is put after page, the static files address.
 */
internal fun productToItem(product: SuggestsProductApi, page: String?, text: String, correction: String): SearchProductItem {
    val image = product.imageUrl.orEmpty()
    val imageUrl = if (image.startsWith("http") || page == null) image else page + image
    return SearchProductItem(
        id = product.id,
        title = product.title,
        imageUrl = imageUrl,
        price = product.price ?: 0.0,
        query = text,
        correction = correction,
    )
}
