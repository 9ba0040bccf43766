/*
 * Maps API data into list items. toProductItem builds one product card from ProductApi. toTabsItem
 * turns each API tab into a HorizontalProductTabItem, mapping its products through toProduct, and
 * wraps the tabs in a carousel item. The base URL, favorites, extra text and initial data are
 * passed to every product mapping.
 */
package app.catalog4

import androidx.annotation.StringRes
import app.meltanor.CircleItem
import app.catalog.buildBadge
import app.catalog.buildRatings
import app.catalog.model.ListItem
import app.home.toProduct
import app.ui.text.TextResource
import app.user.InitialDataEntity
import ru.telnelio.wine.service.repository.entities.api.main.MainProductDataApi
import ru.telnelio.wine.service.repository.entities.api.product.ProductApi

/**
 * isFavorite comes from favoritesIds membership. Missing names, titles, article, button text,
 * section and shields become empty, and vintages is always empty.
 */
fun ProductApi.toProductItem(
    baseUrl: String,
    favoritesIds: List<Long>,
    extra: String?,
    initialData: InitialDataEntity?
): HorizontalProductItem = HorizontalProductItem(
    bitrixId = bitrixId,
    name = name.orEmpty(),
    title = title.orEmpty(),
    description = subtitle,
    image = baseUrl + image,
    price = price,
    oldPrice = oldPrice,
    diff = diff,
    year = year,
    simpleCollection = false,
    sale = null,
    isAvailable = available,
    article = article.orEmpty(),
    buttonBuyText = buttonBuyText.orEmpty(),
    canReserved = canReserved,
    availableQuantity = availableQuantity,
    isFavorite = favoritesIds.contains(bitrixId),
    fineRare = fineRare,
    slotId = null,
    ratings = ratings?.buildRatings(voteCount ?: 0).orEmpty(),
    volume = volume,
    isVolumeOutsize = volumeOutsize,
    floatingDiscountShortText = extra,
    vintages = emptyList(),
    section = section.orEmpty(),
    topShield = shields?.filter {
        // The top badge is the first shield that is neither spec_price nor discount_online; for
        // ["spec_price", "new"] it is built from "new".
        it != "spec_price" && it != "discount_online"
    }?.firstOrNull()?.let { buildBadge(it, initialData, baseUrl) },
    specPriceShield = shields?.firstOrNull {
        // Each special badge uses only its first matching entry, so a duplicate entry adds no
        // second badge.
        it == "spec_price"
    }?.let { buildBadge(it, initialData, baseUrl) },
    discountOnlineShield = shields?.firstOrNull {
        it == "discount_online"
    }?.let { buildBadge(it, initialData, baseUrl) },
    shields = shields.orEmpty(),
)

/**
 * The first tab becomes the initial selection and supplies showingItems, so null or empty tabs
 * give a carousel with no tabs and nothing showing.
 */
fun MainProductDataApi.toTabsItem(
    baseUrl: String,
    @StringRes circleCardTitle: Int,
    favoritesIds: List<Long>,
    categoryUrl: String,
    extra: String?,
    initialData: InitialDataEntity?
): HorizontalProductListWithTabsItem {
    val tabItems = tabs.orEmpty()
        .mapIndexed { tabIndex, tab ->
            val categoryId = tab.categoryId
            val name = tab.name
            val deepLink = tab.deepLink
            // Products come first and the optional circle card is appended after them.
            val list = buildList<ListItem> {
                val items = tab
                    .items
                    .orEmpty()
                    .map { item ->
                        item.toProduct(
                            baseUrl,
                            favoritesIds,
                            extra,
                            initialData
                        )
                    }
                addAll(items)
                // A tab with a deep link gets one trailing circle card titled from
                // circleCardTitle, so three products plus a link give four items.
                if (deepLink != null) {
                    add(
                        CircleItem.MeltaNorItem(
                            name = TextResource.createResource(circleCardTitle),
                            appDeepLink = deepLink
                        )
                    )
                }
            }
            // isSelected is true only at index 0, which also picks that tab's selected chip icon.
            HorizontalProductTabItem(
                categoryId = categoryId,
                name = name,
                deepLink = deepLink,
                items = list,
                isSelected = tabIndex == 0
            )
        }
    // showingItems reuses the first tab's list, including its circle card if present.
    return HorizontalProductListWithTabsItem(
        name = name,
        tabs = tabItems,
        deepLink = deepLink,
        categoryUrl = categoryUrl,
        showingItems = tabItems.firstOrNull()?.items.orEmpty()
    )
}
