/*
 * Turns catalog API data into the UI models for filters, sort options, ratings and product cards.
 * buildFilters is the entry point for filters. It walks raw JSON filter elements, reads each one's
 * slug, type and fast flag, parses it with Gson into the matching API class, and passes it to one
 * builder per type. Every builder takes selection state from currentFilters by id first, and falls
 * back to initialFiltersMap keys of the form "filter[slug]" only when no current filter has that
 * id. Product cards come from toProductItem, which adds the static URL prefix to image paths and
 * resolves shields through buildBadge against the initial data.
 */
package app.catalog

import app.catalog.model.ListItem
import app.catalog2.CatalogBannerItem
import app.catalog2.CatalogQuickFilterItem
import app.catalog2.FilterListCheckboxItem
import app.catalog3.CatalogProductRatingItem
import app.catalog3.CatalogProductUserRatingItem
import app.catalog3.DividerItem
import app.catalog3.ProductVerticalItem
import app.catalog3.ShieldProductSnippetItem
import app.logging.Logger
import app.user.InitialDataEntity
import com.google.gson.Gson
import com.google.gson.JsonElement
import ru.telnelio.wine.service.repository.entities.api.product.ProductApi
import ru.telnelio.wine.service.repository.entities.api.product.ProductRatingApi
import ru.telnelio.wine.service.repository.entities.api.product.filter.FilterCommonApi
import ru.telnelio.wine.service.repository.entities.api.product.filter.FilterListApi
import ru.telnelio.wine.service.repository.entities.api.product.filter.FilterMultiListApi
import ru.telnelio.wine.service.repository.entities.api.product.filter.LanvoVioApi
import ru.telnelio.wine.service.repository.entities.api.product.sort.ListSortApi
import ui.favorites.FavoriteAuthItem
import ui.favorites.FavoriteEmptyItem
import sorting.SortItem

// Appends a divider to an odd-sized list unless a favorites placeholder is present.
internal fun List<ListItem>.normalizeDividers(): List<ListItem> {

    // Existing dividers are dropped before the parity check, so calling this again does not stack
    // dividers: three items plus a divider give base size 3, which is odd, so the result is again
    // three items and one divider.
    val base = filterNot { it is DividerItem }

    val hasFavoriteEmtpy = base.any { it is FavoriteEmptyItem }
    val hasFavoriteAuth = base.any { it is FavoriteAuthItem }

    // For example, five items give one appended divider, four items give none, and an empty list
    // gives none.
    val needDivider = !hasFavoriteEmtpy && !hasFavoriteAuth && base.isNotEmpty() && base.size % 2 == 1

    return buildList<ListItem> {
        addAll(base)
        if (needDivider) {
            add(DividerItem)
        }
    }
}

/**
 * The filter title falls back from fastTitle to title to "unknown". The checkbox fields are filled
 * only when monoSort is passed. checkBoxChecked reads only a previous CheckList with this id,
 * never the initial map, so it is false on first build.
 */
private fun buildListFilter(
    id: String,
    api: FilterListApi,
    currentFilters: List<FilterItem>,
    initialFiltersMap: Map<String, String>?,
    search: Boolean,
    fastItems: Boolean,
    monoSort: MonoSortFilter?,
): FilterItem.CheckList {
    // A hint is built only when both hintTitle and hintText are non-null.
    return FilterItem.CheckList(
        id2 = id,
        filterTitle = api.fastTitle ?: api.title ?: "unknown",
        checkBoxTitle = monoSort?.title,
        checkBoxChecked = currentFilters.any { it.id == id && it is FilterItem.CheckList && it.isCheckBoxChecked },
        checkBoxId = monoSort?.id,
        checkboxHintTitle = monoSort?.hintTitle,
        checkboxHintText = monoSort?.hintText,
        items = api.items.map {
            FilterItem.CheckList.CheckItem(
                id = it.value,
                title = it.name,
                isSelected = isFilterChecked(
                    currentFilters,
                    initialFiltersMap,
                    id,
                    it.value
                )
            )
        },
        haveSearch = search,
        quickFilter2 = fastItems,
        hint2 = api.hintTitle?.let { title ->
            api.hintText?.let { text -> FilterItem.CatalogFilterHint(title = title, text = text) }
        },
        sortTop2 = api.sortTopFilter,
    )
}

/**
 * Builds a two-level checklist whose children are attached to a parent through their binding
 * value.
 */
private fun buildMultiListFilter(
    api: FilterMultiListApi,
    currentFilters: List<FilterItem>,
    id: String,
    initialFiltersMap: Map<String, String>?,
    fastItems: Boolean,
): FilterItem.MultiList {

    val subItems = api.subItems
    val subSlug = subItems.slug
    // Children are grouped by binding, so a parent whose value no child binds to gets an empty
    // subItems list.
    val subItemsMap = subItems.items.groupBy { it.binding }

    val prevFilter = currentFilters.firstOrNull { it.id == id }

    return FilterItem.MultiList(
        id3 = id,
        filterTitle = api.fastTitle ?: api.title ?: "unknown",
        items = api.items.map { item ->
            val subItem = subItemsMap[item.value]
            val subItemList = subItem?.map { sub ->
                val isSubSelected = when (prevFilter) {
                    // With no previous state, a child is preselected only when the initial value
                    // for "filter[subSlug]" equals its value exactly, so at most one child per
                    // subSlug can start selected.
                    null -> {
                        initialFiltersMap?.get("filter[${subSlug}]") == sub.value
                    }

                    is FilterItem.MultiList -> {
                        // Earlier child selection is kept by matching first the parent value and
                        // then the child value. A child that was not there before starts
                        // unselected.
                        prevFilter.items.find { it.value == item.value }?.subItems?.find { it.value == sub.value }?.isSelected
                            ?: false
                    }

                    else -> false
                }
                FilterItem.MultiList.CheckItem.SubCheckItem(
                    subSlug,
                    sub.value,
                    sub.name,
                    isSubSelected
                )
            }
            // A parent counts as selected when it is checked itself or when any of its children is
            // selected.
            FilterItem.MultiList.CheckItem(
                value = item.value,
                title = item.name,
                subItems = subItemList ?: emptyList(),
                isSelected = isFilterChecked(
                    currentFilters,
                    initialFiltersMap,
                    id,
                    item.value
                ) || (subItemList?.any { it.isSelected } ?: false)
            )
        },
        quickFilter3 = fastItems,
        sortTop3 = api.sortTopFilter
    )
}

/**
 * Builds an integer range filter. The bounds come from the previous Range or from the API items,
 * and the selected values come from the previous state or from the initial map.
 */
private fun buildRangeFilter(
    currentFilters: List<FilterItem>,
    id: String,
    initialFiltersMap: Map<String, String>?,
    api: LanvoVioApi,
    fastItems: Boolean
): FilterItem.Range {

    val prevFilter = currentFilters.firstOrNull { it.id == id }

    // Earlier bounds are reused only when the previous filter with this id is a Range. Any other
    // type gives nulls.
    val (prevMin, prevMax) = if (prevFilter is FilterItem.Range) {
        Pair(prevFilter.min, prevFilter.max)
    } else {
        Pair<Int?, Int?>(null, null)
    }

    // Selected bounds come from the previous filter state or from an initial "min-max" value
    val (_prevMin, _prevMax) = if (prevFilter == null) {
        // The initial value is split on "-". "10-50" gives 10 and 50, "-50" gives null and 50,
        // "10-" gives 10 and null, and "10" gives 10 for both, because first and last are the same
        // piece.
        initialFiltersMap?.get("filter[${id}]")?.let { str ->
            val split = str.split("-")
            Pair(
                split.firstOrNull()?.takeIf { it.isNotEmpty() }?.toIntOrNull(),
                split.lastOrNull()?.takeIf { it.isNotEmpty() }?.toIntOrNull(),
            )
        } ?: Pair<Int?, Int?>(null, null)
    } else {
        // A previous filter of another type resets both selections to null.
        if (prevFilter is FilterItem.Range) Pair(
            prevFilter.selectedMin,
            prevFilter.selectedMax
        ) else Pair(null, null)
    }

    // The value stored in min here is passed as the max bound below.
    var min: Int
    val tmpMax = prevMax

    // A missing or zero earlier max falls back to the largest API item as an Int, or to 100 when
    // items is empty. For example, items 5.0 and 40.0 give 40.
    if (tmpMax == null || tmpMax == 0) {
        min = 100
        api.items.maxOrNull()?.let { min = it.toInt() }
    } else {
        min = tmpMax
    }

    // The lower bound uses the earlier min, then the smallest API item, then 0.
    return FilterItem.Range(
        id4 = id,
        filterTitle = api.fastTitle,
        max = min,
        min = prevMin ?: api.items.minOrNull()?.toInt() ?: 0,
        selectedMin = _prevMin,
        selectedMax = _prevMax,
        quickFilter4 = fastItems,
        sortTop4 = api.sortTopFilter,
    )
}

/**
 * Builds the float range with preset splits and an optional checkbox. buildFilters passes the sale
 * title and id only for price, but it passes the sale checked state for every range_combo.
 */
private fun buildRangeComboFilter(
    currentFilters: List<FilterItem>,
    id: String,
    initialFiltersMap: Map<String, String>?,
    saleFilter: SaleFilter?,
    api: LanvoVioApi,
    fastItems: Boolean,
    isChecked: Boolean,
): FilterItem.RangeCombo {

    val prevFilter = currentFilters.firstOrNull { it.id == id }

    val (prevMin, prevMax) = if (prevFilter == null) {
        // split always returns at least one piece, so first() and last() do not throw. "100-"
        // gives 100 and null, because the empty piece does not parse.
        initialFiltersMap?.get("filter[${id}]")?.let { str ->
            val split = str.split("-")
            Pair(
                split.first().toFloatOrNull(),
                split.last().toFloatOrNull()
            )
        } ?: Pair<Float?, Float?>(null, null)
    } else {
        if (prevFilter is FilterItem.RangeCombo) Pair(
            prevFilter.selectedMin,
            prevFilter.selectedMax
        ) else Pair(null, null)
    }

    // Unlike buildRangeFilter, the bounds here always come from the API items and never from
    // earlier state. Empty items give 0f.
    val min = api.items.minOrNull() ?: 0f
    val max = api.items.maxOrNull() ?: 0f

    return FilterItem.RangeCombo(
        id5 = id,
        filterTitle = api.fastTitle,
        split = api.split.orEmpty().map {
            // The API field hight maps to the model's high.
            FilterItem.RangeCombo.Split(
                low = it.low,
                high = it.hight,
                title = it.title
            )
        },
        min = min,
        max = max,
        symbol = api.symbol,
        selectedMin = prevMin,
        selectedMax = prevMax,
        checkBoxTitle = saleFilter?.title,
        checkBoxChecked = isChecked,
        checkBoxId = saleFilter?.id,
        quickFilter5 = fastItems,
        maxDigitsInput = api.maxSymbols,
        separatorThousand = api.separatorThousand,
        maxSymbolsAfterDot = api.symbolsAfterDot,
        sortTop5 = api.sortTopFilter,
    )
}

/**
 * Returns the first element whose slug and type both match. A missing key gives null, so that
 * element does not match.
 */
private fun findFilterElement(elements: List<JsonElement>, slug: String, type: String) =
    elements.firstOrNull {
        val jsonObject = it.asJsonObject
        jsonObject["slug"]?.asString == slug && jsonObject["type"]?.asString == type
    }

/**
 * Differs from isFilterChecked in that it also accepts any key starting with "filter[promo_sales"
 * and a value of "1", and it does not split values on "-".
 */
private fun isFilterActive(
    currentFilters: List<FilterItem>,
    initialFiltersMap: Map<String, String>?,
    id: String,
    value: String,
): Boolean {
    val item = currentFilters.firstOrNull { it.id == id }
    // The initial map is consulted only when no current filter has this id. Once state exists,
    // that state alone decides.
    if (item == null && !initialFiltersMap.isNullOrEmpty()) {
        initialFiltersMap.forEach { filter ->
            if ((filter.key.startsWith("filter[${id}]") || filter.key.startsWith(
                    "filter[promo_sales"
                )) && (filter.value == value || filter.value == "1")
            ) {
                return true
            }
        }
    } else if (item == null) {
        return false
    } else {
        // For promo items buildFilters passes the item value as the id, so the lookup finds the
        // SelectableItem whose id equals that value.
        return when (item) {
            is FilterItem.CheckList -> item.items.firstOrNull { it.id == value }?.isSelected ?: false
            is FilterItem.SelectableItem -> item.isChecked
            is FilterItem.MultiList -> item.items.firstOrNull { it.value == value }?.isSelected ?: false
            else -> false
        }
    }
    return false
}

/**
 * Reports whether a value is selected, using current state first and then the initial map.
 * checkOneValue also lets a stored "1" count as selected.
 */
private fun isFilterChecked(
    currentFilters: List<FilterItem>,
    initialFiltersMap: Map<String, String>?,
    id: String,
    value: String,
    checkOneValue: Boolean = false,
): Boolean {
    val item = currentFilters.firstOrNull { it.id == id }
    if (item == null && !initialFiltersMap.isNullOrEmpty()) {
        initialFiltersMap.forEach { filter ->
            val splitValues = filter.value.split("-")
            // The key is matched by prefix, so "filter[color][]" also matches id color. A stored
            // "red-white" selects both red and white, because each "-" piece is compared.
            if (filter.key.startsWith("filter[${id}]") && (filter.value == value || splitValues.contains(
                    value
                ) || (checkOneValue && filter.value == "1"))
            ) {
                return true
            }
        }
    } else if (item == null) {
        return false
    } else {
        return when (item) {
            is FilterItem.CheckList -> item.items.firstOrNull { it.id == value }?.isSelected ?: false
            is FilterItem.SelectableItem -> item.isChecked
            is FilterItem.MultiList -> item.items.firstOrNull { it.value == value }?.isSelected ?: false
            else -> false
        }
    }
    return false
}

/**
 * Copies a checkbox entry into a CheckItem: value becomes id and name becomes title. toFilterValue
 * below reverses this.
 */
internal fun FilterListCheckboxItem.toFilterItem(): FilterItem.CheckList.CheckItem {
    return FilterItem.CheckList.CheckItem(
        id = this.value,
        title = this.name,
        isSelected = this.isSelected
    )
}

internal fun FilterItem.CheckList.CheckItem.toFilterValue(): FilterListCheckboxItem {
    return FilterListCheckboxItem(
        value = this.id,
        name = this.title,
        isSelected = this.isSelected
    )
}

/**
 * An entry in currentList with the same code keeps its earlier selection. Otherwise the entry is
 * selected only when its code equals sort.
 */
internal fun ListSortApi.toSortItem(currentList: List<SortItem>?, sort: String?): SortItem {
    val isSelected = if (currentList != null) {
        currentList.firstOrNull { it.code == this.code }?.isSelected ?: (sort == this.code)
    } else {
        sort == this.code
    }
    return SortItem(this.code, this.title, isSelected)
}

/**
 * Entries of type "rating_simplewine" become user-rating items that carry the passed rating.
 * Entries missing the needed value or name are skipped.
 */
internal fun List<ProductRatingApi>.buildRatings(rating: Int): List<ListItem> {
    return mapNotNull {
        if (it.type == "rating_simplewine") {
            val value = it.value ?: return@mapNotNull null
            CatalogProductUserRatingItem(
                value,
                rating
            )
        } else {
            CatalogProductRatingItem(
                it.name ?: return@mapNotNull null,
                it.value
            )
        }
    }.sortedWith(compareBy { it !is CatalogProductUserRatingItem })
}

/**
 * Guarantees one selection when any options exist: if none came out selected, the first is marked
 * selected. An empty list stays empty.
 */
internal fun List<ListSortApi>.buildSortList(
    currentSorting: List<SortItem>,
    sort: String?,
): List<SortItem> {
    val list = this.map { it.toSortItem(currentSorting, sort) }
    if (list.any { it.isSelected }) return list
    return list.mapIndexed { index, sortValue ->
        if (index == 0) {
            sortValue.copy(isSelected = true)
        } else {
            sortValue
        }
    }
}

/**
 * The output order is the express item, then the promo items, then the remaining elements in input
 * order.
 */
internal fun List<JsonElement>.buildFilters(
    currentFilters: List<FilterItem>,
    initialFiltersMap: Map<String, String>?,
    gson: Gson,
    express: String?,
): List<FilterItem> {

    // A non-null express title adds an always-checked quick filter.
    val expressFilter = express?.let {
        FilterItem.SelectableItem(
            id6 = "express",
            slug = "express",
            filterTitle = it,
            checked = true,
            quickFilter6 = true,
            query2 = "",
            sortTop6 = null,
        )
    }

    // The sale check element is read once here so it can become the checkbox of the price
    // range_combo. It is not skipped below, so it also produces its own SelectableItem.
    val saleFilter = findFilterElement(this, "sale", "check")?.let {
        val api = gson.fromJson(it, FilterCommonApi::class.java)
        SaleFilter(
            id = api.slug,
            title = api.fastTitle ?: api.title ?: "unknown",
        )
    }
    val saleFilterChecked = isFilterChecked(currentFilters, initialFiltersMap, "sale", "1")

    // The monosort check element becomes the checkbox of the grape list, and it likewise still
    // produces its own SelectableItem below.
    val monoSort = findFilterElement(this, "monosort", "check")?.let {
        val api = gson.fromJson(it, FilterCommonApi::class.java)
        MonoSortFilter(
            id = api.slug,
            title = api.fastTitle ?: api.title ?: "unknown",
            hintTitle = api.hintTitle,
            hintText = api.hintText
        )
    }

    // Each promo_sales entry becomes its own toggle, keyed by its value, with a query fragment
    // that appends that value.
    val promo = findFilterElement(this, "promo_sales", "list")?.let {
        val api = gson.fromJson(it, FilterListApi::class.java)
        api.items.map {
            FilterItem.SelectableItem(
                id6 = it.value,
                slug = "promo_sales",
                filterTitle = it.name,
                checked = isFilterActive(
                    currentFilters,
                    initialFiltersMap,
                    it.value,
                    it.value
                ),
                quickFilter6 = api.isFastItems,
                query2 = "&filter[promo_sales][]=${it.value}",
                sortTop6 = api.sortTopFilter
            )
        }
    } ?: emptyList()

    return buildList<FilterItem> {
        if (expressFilter != null) {
            add(expressFilter)
        }
        addAll(promo)

        addAll(this@buildFilters.mapNotNull {
            val type = it.asJsonObject["type"]?.asString
            // These slugs get no search field in their list filter.
            val ignoreIsSearch = listOf("color", "rating", "volume", "sugar_type")
            // An element without a readable slug is logged and dropped.
            val slug = try {
                it.asJsonObject["slug"].asString
            } catch (e: Exception) {
                Logger.logDebugThrowable(e)
                return@mapNotNull null
            }
            val isSearchEnabled = slug != null && slug !in ignoreIsSearch
            // A missing or unreadable fast flag counts as false.
            val fastItems = try {
                it.asJsonObject["fast"].asBoolean
            } catch (e: Exception) {
                Logger.logDebugThrowable(e)
                false
            }
            // Elements of any other type are dropped by mapNotNull.
            when (type) {
                "list" -> {
                    val api = try {
                        gson.fromJson(it, FilterListApi::class.java)
                    } catch (e: Exception) {
                        Logger.logDebugThrowable(e)
                        return@mapNotNull null
                    }
                    // Promo entries were already added as separate toggles above, so the list
                    // element is not built a second time.
                    if (api.slug == "promo_sales") return@mapNotNull null
                    buildListFilter(
                        slug,
                        api,
                        currentFilters,
                        initialFiltersMap,
                        isSearchEnabled,
                        fastItems,
                        if (slug == "grape") monoSort else null
                    )
                }
                "check" -> {
                    val api = try {
                        gson.fromJson(it, FilterCommonApi::class.java)
                    } catch (e: Exception) {
                        Logger.logDebugThrowable(e)
                        return@mapNotNull null
                    }
                    // checkOneValue is true, so an initial value of "1" marks the check as
                    // selected.
                    FilterItem.SelectableItem(
                        id6 = api.slug,
                        slug,
                        filterTitle = api.fastTitle ?: api.title ?: "unknown",
                        checked = isFilterChecked(
                            currentFilters,
                            initialFiltersMap,
                            slug,
                            api.slug,
                            true
                        ),
                        quickFilter6 = fastItems,
                        query2 = "&filter[${slug}]=true",
                        sortTop6 = api.sortTopFilter
                    )
                }
                "range" -> {
                    val api = try {
                        gson.fromJson(it, LanvoVioApi::class.java)
                    } catch (e: Exception) {
                        Logger.logDebugThrowable(e)
                        return@mapNotNull null
                    }
                    // Each typed branch logs and drops an element that Gson cannot parse, and only
                    // then calls its builder.
                    buildRangeFilter(currentFilters, slug, initialFiltersMap, api, fastItems)
                }
                "range_combo" -> {
                    val api = try {
                        gson.fromJson(it, LanvoVioApi::class.java)
                    } catch (e: Exception) {
                        Logger.logDebugThrowable(e)
                        return@mapNotNull null
                    }
                    buildRangeComboFilter(
                        currentFilters,
                        slug,
                        initialFiltersMap,
                        if (slug == "price") saleFilter else null,
                        api,
                        fastItems,
                        saleFilterChecked
                    )
                }
                "multi_list" -> {
                    val api = try {
                        gson.fromJson(it, FilterMultiListApi::class.java)
                    } catch (e: Exception) {
                        Logger.logDebugThrowable(e)
                        return@mapNotNull null
                    }
                    buildMultiListFilter(api, currentFilters, slug, initialFiltersMap, fastItems)
                }
                else -> null
            }
        })
    }
}

/**
 * Wraps a filter for the quick-filter row. The filter itself is kept as type so it can be read
 * back later.
 */
internal fun FilterItem.toFilterState(): CatalogQuickFilterItem {
    return CatalogQuickFilterItem(
        id = this.id,
        title = this.title,
        type = this,
        isQuickFilter = quickFilter,
    )
}

/**
 * Returns null when badge is null, when there is no initial data, or when no shield has this id.
 * Otherwise the icon path gets the baseUrl prefix.
 */
internal fun buildBadge(
    badge: String?,
    initialData: InitialDataEntity?,
    baseUrl: String,
): ShieldProductSnippetItem? {
    return if (badge != null) {
        val shield = initialData?.shieldsData?.filterIsInstance<InitialDataEntity.ShieldDataEntity>()?.firstOrNull { it.shieldId == badge }
        if (shield != null) {
            ShieldProductSnippetItem(
                shieldId = shield.shieldId,
                shieldColor = shield.shieldColor,
                shieldTextColor = shield.shieldTextColor,
                shieldLabel = shield.shieldLabel,
                icon = shield.shieldIcon?.let { baseUrl + it }
            )
        } else null
    } else null
}

/**
 * A banner item returns early, so none of the product mapping below applies to it.
 */
internal fun ProductApi.toProductItem(
    staticUrl: String,
    favorites: List<Long>,
    listTitle: String?,
    listProgramTitle: String?,
    initialData: InitialDataEntity?,
    name: String? = null,
    searchKeyword: String? = null,
    searchPos: String? = null,
): ListItem {
    if (this.itemType == "banner") {
        return CatalogBannerItem(
            name = this.text.orEmpty(),
            image = staticUrl + this.image,
            deeplink = this.deeplink,
            categoryName = listTitle
        )
    }

    // isFavorite is true when bitrixId appears in favorites.
    return ProductVerticalItem(
        article = this.article,
        bitrixId = this.bitrixId,
        name = this.name,
        manufacturer = this.manufacturer,
        image = staticUrl + this.image,
        price = this.price,
        oldPrice = this.oldPrice,
        oldPricePerUnit = this.oldPricePerUnit,
        discountPricePerUnit = this.discountPricePerUnit,
        diff = this.diff,
        pack = this.pack,
        rating = this.rating,
        voteCount = this.voteCount,
        year = this.year,
        volume = this.volume,
        countryName = this.countryName,
        sugar = this.sugar,
        sugarType = this.sugarType,
        color = this.color,
        ratings = ratings?.buildRatings(voteCount ?: 0) ?: emptyList(),
        sale = this.sale,
        isFavorite = favorites.contains(this.bitrixId),
        available = this.available,
        canReserved = this.canReserved,
        isSet = this.isSet,
        basketQuantity = this.basketQuantity,
        basketItemId = this.basketItemId,
        availableQuantity = this.availableQuantity,
        morePhotos = buildList {
            // The main image always comes first in the gallery, followed by the extra photos, each
            // with the static URL prefix.
            add(staticUrl + this@toProductItem.image)
            addAll(this@toProductItem.morePhotos.orEmpty().map { staticUrl + it })
        },
        dyProduct = this.dyProduct,
        isNonAlcoholic = this.isNonAlcoholic,
        showStatusDiscount = this.showStatusDiscount,
        volumeOutsize = this.volumeOutsize,
        buttonBuyText = this.buttonBuyText.orEmpty(),
        fineRare = this.fineRare,
        itemAddPoints = this.itemAddPoints,
        title = this.title ?: "",
        subtitle = this.subtitle ?: "",
        floatingDiscountShortText = listProgramTitle,
        galvaVel = null,
        topShield = this.shields?.filter { it != "spec_price" && it != "discount_online" }
            ?.firstOrNull()
            ?.let {
                // The top shield is the first shield that is neither spec_price nor
                // discount_online. Those two are resolved into their own fields below.
                buildBadge(it, initialData, staticUrl)
            },
        specPriceShield = this.shields?.firstOrNull { it == "spec_price" }?.let {
            buildBadge(it, initialData, staticUrl)
        },
        discountOnlineShield = this.shields?.firstOrNull { it == "discount_online" }?.let {
            buildBadge(it, initialData, staticUrl)
        },
        shields = this.shields.orEmpty(),
        searchInfo = if (searchPos != null) {
            // Search info is attached only when searchPos is non-null, though only name and
            // searchKeyword are stored.
            ProductVerticalItem.SearchInfo(
                name,
                searchKeyword
            )
        } else null
    )
}
