package app.catalog4

import androidx.annotation.DrawableRes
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
 * Products start outside the cart; favorite is true only when favoritesIds contains bitrixId.
 */
fun ProductApi.toProductItem(
    baseUrl: String,
    favoritesIds: List<Long>,
    extra: String?,
    initialData: InitialDataEntity?
): ProductItem = ProductItem(
    id = bitrixId,
    name = name.orEmpty(),
    title = title.orEmpty(),
    extendedTitle = subtitle,
    imageUrl = baseUrl + image,
    price = price,
    oldPrice = oldPrice,
    priceDiff = diff,
    year = year,
    inCart = false,
    liquidId = null,
    available = available,
    article = article.orEmpty(),
    buttonBuyText = buttonBuyText.orEmpty(),
    canReserved = canReserved,
    availableQuantity = availableQuantity,
    favorite = favoritesIds.contains(bitrixId),
    fineRare = fineRare,
    winemakerName = null,
    ratings = ratings?.buildRatings(voteCount ?: 0).orEmpty(),
    volume = volume,
    volumeOutsize = volumeOutsize,
    filter = extra,
    tags = emptyList(),
    slug = getSection().orEmpty(),
    badge = getShields()?.filter {
        // General badge: the first shield other than the two that get their own badge slots below.
        it != "spec_price" && it != "discount_online"
    }?.firstOrNull()?.buildBadge(initialData, baseUrl),
    badgeSpecPrice = getShields()?.firstOrNull {
        it == "spec_price"
    }?.buildBadge(initialData, baseUrl),
    badgeDiscountOnline = getShields()?.firstOrNull {
        it == "discount_online"
    }?.buildBadge(initialData, baseUrl),
    shields = getShields().orEmpty(),
)

fun MainProductDataApi.toTabsItem(
    baseUrl: String,
    @DrawableRes drawableFilteredItemShow: Int,
    favoritesIds: List<Long>,
    categoryUrl: String,
    extra: String?,
    initialData: InitialDataEntity?
): HorizontalProductListWithTabsItem {
    // Only the first tab starts selected; a missing tab list gives no tabs.
    val tabItems = getTabs().orEmpty()
        .mapIndexed { tabIndex, tab ->
            val categoryId = tab.getCategoryId()
            val name = tab.getName()
            val deepLink = tab.getDeepLink()
            // Products keep the tab's item order; a null item list leaves only the optional card.
            val list = buildList<ListItem> {
                val items = tab
                    .getItems()
                    .orEmpty()
                    .map { item ->
                        toProduct(
                            item,
                            baseUrl,
                            favoritesIds,
                            extra,
                            initialData
                        )
                    }
                addAll(items)
                // A tab with a deep link ends with a circle card opening it, after all its
                // products.
                if (deepLink != null) {
                    add(
                        CircleItem.MeltaNorItem(
                            icon = TextResource.createResource(drawableFilteredItemShow),
                            deepLink = deepLink
                        )
                    )
                }
            }
            HorizontalProductTabItem(
                categoryId = categoryId,
                name = name,
                deepLink = deepLink,
                items = list,
                isSelected = tabIndex == 0
            )
        }
    // showingItems mirrors the first tab's items, so with no tabs the item reports empty.
    return HorizontalProductListWithTabsItem(
        name = getName(),
        tabs = tabItems,
        deepLink = getDeepLink(),
        categoryUrl = categoryUrl,
        showingItems = tabItems.firstOrNull()?.items.orEmpty()
    )
}
