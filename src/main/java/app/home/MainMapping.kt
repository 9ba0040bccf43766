/*
 * Maps home-screen API responses into UI list items. toMainBlocks turns the configured content
 * blocks into mostly empty placeholders or loading items, in block order, and other mappers build
 * the items that carry the data. The Variation mappers read payload slots and keep only products
 * that have a bxId and are in stock. Most image paths are joined to the supplied baseUrl. The
 * functions keep no shared state; only Random, used for missing banner ids, makes a result vary
 * between calls.
 */
package app.home

import app.catalog.buildBadge
import app.catalog.buildRatings
import app.catalog.model.ListItem
import app.catalog4.HorizontalProductItem
import app.catalog4.HorizontalProductListWithTabsItem
import app.catalog4.HorizontalProductTabItem
import app.lastarticle.ArticleItem
import app.lastarticle.ArticleListItem
import app.mainblock.ContentItem
import app.mainblock.MainBlockKsnEntity
import app.mainblock.MainBlockSectionEntity
import app.mainblock.MainBlockSetEntity
import app.notifications.NotificationItem
import app.orders.HomeScreenOrderItem
import app.orders.OrderListItem
import app.popular.PopularItem
import app.popular.PopularListItem
import app.rating.HighRatingItem
import app.rating.RatingFilterItem
import app.quavazo.KsnItem
import app.elbevan.ElbeVanItem
import app.sampling.SamplingBannersListItem
import app.sets.SetItem
import app.sets.SetListItem
import app.stories.StoriesItem
import app.ui.combo.ComboBannerItem
import app.ui.combo.ComboBannerListItems
import app.ui.combo.ComboPromoItem
import app.user.InitialDataEntity
import banner.event.BannerEventItem
import welnevel.GFHorizontalListItem
import welnevel.GFItem
import selmetro.SelmeTroItem
import pelrarel.SamplingListItems
import kotlin.random.Random

import ru.telnelio.wine.service.api.responses.main.ArticlesResponse
import ru.telnelio.wine.service.api.responses.main.MainSelmeTroResponse
import ru.telnelio.wine.service.repository.entities.api.gf.Variation
import ru.telnelio.wine.service.repository.entities.api.main.MainBlockBannerComboApi
import ru.telnelio.wine.service.repository.entities.api.main.MainCategoriesApi
import ru.telnelio.wine.service.repository.entities.api.main.MainProductApi
import ru.telnelio.wine.service.repository.entities.api.main.MainProductDataApi
import ru.telnelio.wine.service.repository.entities.api.main.OrderApi
import ru.telnelio.wine.service.repository.entities.api.main.ElbeVanApi

fun List<OrderApi>.toOrders(): List<HomeScreenOrderItem> = map { it.toOrder() }

fun OrderApi.toOrder(): HomeScreenOrderItem {
    // The order's date field is filled from reserveUntil, not from an order creation time.
    return HomeScreenOrderItem(orderId = orderId, name = name, count = count, amount = amount, status = status, text = text, date = reserveUntil)
}

fun MainCategoriesApi.toCategory(baseUrl: String): PopularItem {
    // The id and deeplink are turned into text through string templates, and the SVG icon path is
    // prefixed with baseUrl.
    return PopularItem(id = "$id", text = name, imageSvg = baseUrl + icoSvg, deepLink = "$deeplink", backgroundColor = background_color, tapColor = background_tap_color)
}

fun ElbeVanApi.toElbeVan(baseUrl: String): ElbeVanItem {
    // A null text or deeplink becomes an empty string, so the item always gets non-null values for
    // them.
    return ElbeVanItem(text = text.orEmpty(), image = baseUrl + image, deeplink = deeplink.orEmpty())
}

/**
 * The arguments are positional and must follow the SelmeTroItem constructor order. The literal
 * false sits where the placeholder in toMainBlocks passes true. The background and foreground
 * images get baseUrl only when present, otherwise they stay null.
 */
fun MainSelmeTroResponse.MainSelmeTroApi.toSelmeTro(
    id: Int,
    baseUrl: String
): ListItem = SelmeTroItem(
    text,
    title,
    additionalText,
    deeplink,
    bannerText,
    buttonText,
    false,
    id,
    backgroundImage?.let { baseUrl + it },
    image?.let { baseUrl + it }
)

/**
 * position is the article's index in this list, so the third article gets position 2.
 */
fun List<ArticlesResponse.Article>.toArticles(baseUrl: String): List<ArticleItem> = mapIndexed { i, it ->
    ArticleItem(name = it.name, link = it.link, image = baseUrl + it.image, date = it.date, position = i)
}

fun Variation.toProductTabs(
    selector: String,
    favoritesIds: List<Long>,
    header: ListItem?,
    decisionId: String
): List<ListItem>? {
    // A missing payload, data, custom block or title gives an empty title.
    val title = payload?.data?.custom?.title.orEmpty()
    // The selector is passed as the id argument of slotsToCartItems, so every GFItem built here
    // carries it.
    val items = slotsToCartItems(favoritesIds, selector, title, name.orEmpty(), decisionId)
    // If no slot qualifies, the result is null rather than a list holding only the header, so a
    // caller can tell that the block has no products.
    return if (items.isNullOrEmpty()) {
        null
    } else {
        // The header, when given, always comes before the products.
        buildList<ListItem> {
            if (header != null) add(header)
            addAll(items)
        }
    }
}

fun Variation.toProduct(
    selector: String,
    favoritesIds: List<Long>,
    decisionId: String?,
    variationName: String,
    isCartEmpty: Boolean
): GFHorizontalListItem? {
    // The cart state picks which title is shown: titleForEmptyCart when the cart is empty, title
    // otherwise. Either one falls back to an empty string if it is missing.
    val custom = if (isCartEmpty) {
        payload?.data?.custom?.titleForEmptyCart
    } else {
        payload?.data?.custom?.title
    }.orEmpty()

    val items = productsFromSlots(favoritesIds)
    // As with toProductTabs, no qualifying slots yields null instead of an empty horizontal list.
    return if (!items.isNullOrEmpty()) {
        GFHorizontalListItem(selector, custom, decisionId, items, variationName)
    } else {
        null
    }
}

/**
 * A non-null promoId selects ComboPromoItem and anything else becomes ComboBannerItem. Both
 * receive the list index as their position.
 */
fun List<MainBlockBannerComboApi>.toBanners(baseUrl: String): List<ListItem> {
    return mapIndexed { index, item ->
        when {
            item.promoId != null -> ComboPromoItem(
                item.id ?: Random.nextInt(1_000),
                baseUrl + item.image,
                item.promoId,
                item.percent,
                item.dateFrom,
                item.dateTo,
                item.whiteText,
                baseUrl + item.backImage,
                item.name.orEmpty(),
                item.metricsName.orEmpty(),
                index,
                item.deepLink,
            )

            else -> ComboBannerItem(
                item.name.orEmpty(),
                baseUrl + item.image,
                item.id ?: Random.nextInt(1_000),
                item.metricsName.orEmpty(),
                index,
                item.deepLink
            )
        }
    }
}

/**
 * Builds one placeholder per known content block, in the given order. Unknown types, and blocks
 * whose condition fails, are dropped by mapNotNull. The result is List<Any> because the item types
 * share no common type here.
 */
fun List<ContentItem>.toMainBlocks(
    baseUrl: String,
    hasProductUpdate: Boolean,
    offerId: Int?,
    hasStories: Boolean,
): List<Any> {
    return mapNotNull { item ->
        when (item) {
            is MainBlockSectionEntity -> when (item.getType()) {
                "main_stories" -> StoriesItem(hasStories)
                "main_sets" -> item.getValue()?.toIntOrNull()?.let { SetListItem(it, emptyList(), "") }
                "main_articles" -> ArticleListItem(emptyList())
                "personal_offer" -> if (offerId != null) SelmeTroItem("", "", "", "", "", "", true, 0, "", "") else null
                "main_categories" -> PopularListItem(emptyList())
                "orders" -> OrderListItem(emptyList())
                "gf_products" -> if (hasProductUpdate) GFHorizontalListItem(item.getRequest(), "", null, emptyList<ListItem>(), "") else null
                "main_notification" -> item.getValue()?.let { NotificationItem(it) }
                "running_line" -> ElbeVanItem("", "", null, true)
                "combo_banners" -> ComboBannerListItems()
                "products_tabs" -> HorizontalProductListWithTabsItem(
                    name = null,
                    tabs = emptyList(),
                    deepLink = null,
                    categoryUrl = item.getRequest(),
                    showingItems = emptyList(),
                )

                "events_banner" -> BannerEventItem(isLoading = true)
                "sampling" -> SamplingListItems()
                "sampling_banners" -> SamplingBannersListItem()
                else -> null
            }

            is MainBlockSetEntity -> when {
                // A set entity is kept only when its type is exactly "block" and its value is
                // non-null. Each filter becomes a RatingFilterItem whose index is its position in
                // the list.
                item.getType() != "block" -> null
                else -> item.getValue()?.let {
                    HighRatingItem(
                        type = item.getType(),
                        request = item.getRequest(),
                        sort = item.getSort(),
                        items = it.getItems()?.mapIndexed { index, it -> RatingFilterItem(it.getName(), it.getValue(), index) } ?: emptyList(),
                        name = it.getName(),
                        image = baseUrl + it.getImage(),
                    )
                }
            }

            is MainBlockKsnEntity -> when {
                // A ksn entity is kept only when its type is exactly "ksn" and its value is
                // non-null. Its image path is prefixed with baseUrl.
                item.getType() != "ksn" -> null
                else -> item.getValue()?.let {
                    KsnItem(
                        type = item.getType(),
                        request = item.getRequest(),
                        sort = item.getSort(),
                        name = it.getName(),
                        deeplink = it.getDeeplink(),
                        image = baseUrl + it.getImage(),
                        buttonText = it.getButtonText()
                    )
                }
            }

            else -> null
        }
    }
}

/**
 * Prices arrive as strings, so all whitespace is removed before parsing: "1 299" gives 1299. Any
 * unparsable price or year becomes 0. The float diff is truncated by toInt, so 15.9 gives 15.
 */
fun GFItem.toProduct(): HorizontalProductItem = HorizontalProductItem(
    bitrixId,
    name,
    title,
    subtitle,
    image,
    price.filterNot { it.isWhitespace() }.toIntOrNull() ?: 0,
    oldPrice.filterNot { it.isWhitespace() }.toIntOrNull() ?: 0,
    diff.toInt(),
    year.toIntOrNull() ?: 0,
    false,
    null,
    quantity,
    isAvailable,
    article,
    "",
    false,
    300,
    isFavorite,
    null,
    false,
    slotId,
    emptyList(),
    null,
    false,
    false,
    null,
    emptyList(),
    "",
    null,
    null,
    null,
    emptyList(),
)

/**
 * The shields are split into three badge slots. The first is the first shield other than
 * spec_price and discount_online, the second is spec_price and the third is discount_online; the
 * full list is also kept. For example, ["new", "spec_price"] gives badges for "new" and
 * "spec_price" and null for the third. The favorite flag is true when favoritesIds contains
 * bitrixId.
 */
fun MainProductApi.toProduct(
    baseUrl: String,
    favoritesIds: List<Long>,
    decisionId: String?,
    custom3: InitialDataEntity?
): HorizontalProductItem = HorizontalProductItem(
    bitrixId,
    title,
    title,
    buildSubtitle(),
    baseUrl + image,
    price,
    oldPrice,
    diff,
    year,
    false,
    null,
    0,
    available,
    article.orEmpty(),
    buttonBuyText.orEmpty(),
    reserved,
    availableQuantity,
    favoritesIds.contains(bitrixId),
    null,
    fineRare,
    null,
    ratings?.buildRatings(0) ?: emptyList(),
    "${volume}",
    false,
    false,
    decisionId,
    emptyList(),
    "",
    shields?.filterNot { it == "spec_price" || it == "discount_online" }?.firstOrNull()?.let { buildBadge(it, custom3, baseUrl) },
    shields?.firstOrNull { it == "spec_price" }?.let { buildBadge(it, custom3, baseUrl) },
    shields?.firstOrNull { it == "discount_online" }?.let { buildBadge(it, custom3, baseUrl) },
    shields ?: emptyList()
)

/**
 * "#volume#" in the subtitle is replaced with the volume plus " l", e.g. 0.75 gives "0.75 l".
 * ratingText is empty, so nothing is prepended.
 */
private fun MainProductApi.buildSubtitle(): String {
    val volume = "${volume} l"
    val ratingText = ""
    return ratingText + subtitle.replace("#volume#", volume)
}

/**
 * One tab per server tab, the first selected; each tab's products keep the server order.
 */
fun MainProductDataApi.toTabs(
    baseUrl: String,
    favoritesIds: List<Long>,
    custom3: InitialDataEntity?
): List<HorizontalProductTabItem> = tabs.orEmpty().mapIndexed { index, tab ->
    HorizontalProductTabItem(
        tab.categoryId,
        tab.name,
        tab.deepLink,
        tab.items.orEmpty().map { it.toProduct(baseUrl, favoritesIds, null, custom3) },
        index == 0
    )
}

/**
 * The preview reuses diff as salePercent and joins the image path to baseUrl.
 */
fun MainProductApi.toProductPreview(baseUrl: String): SetItem {
    return SetItem(
        id = bitrixId,
        salePercent = diff,
        image = baseUrl + image,
        title = title,
        price = price
    )
}

/**
 * Returns null when the payload, data or slots are missing, and an empty list when slots exist but
 * none qualify. The discount is a fraction scaled by 100 and kept as a Float, so 0.155 gives 15.5.
 * Every item gets the fixed button text "Add to cart" along with the given id, title, name and
 * decisionId.
 */
private fun Variation.slotsToCartItems(
    favorites: List<Long>,
    id: String,
    title: String,
    name: String,
    decisionId: String
): List<GFItem>? =
    payload?.data?.slots
        ?.mapNotNull { slot ->
            val product = slot.productData
            // A slot qualifies only if it has product data, a bxId and inStock explicitly true; a
            // null inStock counts as not in stock.
            if (product != null && product.bxId != null && product.inStock == true) {
                GFItem(
                    product.bxId ?: 0,
                    product.name.orEmpty(),
                    product.imageUrl.orEmpty(),
                    product.price.orEmpty(),
                    product.oldPrice.orEmpty(),
                    ((product.discount ?: 0.0) * 100).toFloat(),
                    product.year.orEmpty(),
                    0,
                    product.inStock == true,
                    "Add to cart",
                    product.productH1.orEmpty(),
                    product.productH2.orEmpty(),
                    product.sku.orEmpty(),
                    favorites.contains(product.bxId),
                    slot.slotId,
                    id,
                    title,
                    name,
                    decisionId
                )
            } else {
                null
            }
        }

// Slots without an id or not in stock are skipped
private fun Variation.productsFromSlots(favorites: List<Long>): List<HorizontalProductItem>? =
    payload?.data?.slots
        ?.mapNotNull { slot ->
            val product = slot.productData
            // The filter is the same as in slotsToCartItems. Here, though, the discount is
            // truncated to an Int, so 0.155 gives 15, not 15.5. The prices also get the
            // whitespace-stripping parse used in GFItem.toProduct.
            if (product != null && product.bxId != null && product.inStock == true) {
                HorizontalProductItem(
                    product.bxId,
                    product.name.orEmpty(),
                    product.productH1.orEmpty(),
                    product.productH2,
                    product.imageUrl.orEmpty(),
                    product.price.orEmpty().filterNot { it.isWhitespace() }.toIntOrNull() ?: 0,
                    product.oldPrice.orEmpty().filterNot { it.isWhitespace() }.toIntOrNull() ?: 0,
                    ((product.discount ?: 0.0) * 100).toInt(),
                    product.year.orEmpty().toIntOrNull() ?: 0,
                    false,
                    null,
                    0,
                    product.inStock == true,
                    product.sku.orEmpty(),
                    "Add to cart",
                    false,
                    300,
                    favorites.contains(product.bxId),
                    null,
                    false,
                    slot.slotId,
                    emptyList(),
                    product.volume,
                    false,
                    false,
                    null,
                    emptyList(),
                    "",
                    null,
                    null,
                    null,
                    emptyList()
                )
            } else {
                null
            }
        }
