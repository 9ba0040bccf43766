/*
 * Keeps catalog list items in step with the cart while quantity changes are still unsynced.
 * refreshSmallCount records each change in a shared pending map and starts a delayed load.
 * applyPendingState reads that map through mergePendingItems, where a pending quantity overrides
 * the cart's. Each pending entry keeps the count from before the first unsynced change, so callers
 * get a net difference once the load finishes.
 */
package app.cart

import app.home.PendingCountChange
import cart.remote.CartSmall
import app.catalog.model.ListItem
import app.catalog3.ProductVerticalItem
import app.catalog4.HorizontalProductItem
import app.catalog4.HorizontalProductListItem
import app.catalog4.HorizontalProductListWithTabsItem
import app.logging.Logger
import app.product3.ProductRepository
import app.ui.dialogs.ChangingCountResult
import app.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import welnevel.GFHorizontalListItem
import welnevel.GFItem

/**
 * Returns a copy of a product-bearing item with its quantity from the merged cart and its favorite
 * flag from favoritesIds. A product absent from the merged list gets quantity 0, and item types
 * not listed below are returned unchanged.
 */
fun ListItem.applyPendingState(
    cartProducts: List<CartSmall>,
    pendingProducts: Map<Long, PendingCountChange>,
    isSearch: Boolean = false,
    favoritesIds: List<Long>

): ListItem {
    val mergedItems = mergePendingItems(cartProducts, pendingProducts)
    return when (this) {
        is HorizontalProductListWithTabsItem -> {
            val showing = showingItems.map { currentItem ->
                if (currentItem is HorizontalProductItem) {
                    // Only HorizontalProductItem entries of the tabbed list are updated; other
                    // showing items pass through as they are.
                    val newState = mergedItems.firstOrNull { it.id == currentItem.bitrixId.toInt() }
                    currentItem.copy(
                        quantity = newState?.quantity ?: 0,
                        isFavorite = favoritesIds.contains(currentItem.bitrixId)
                    )
                } else currentItem
            }
            copy(showingItems = showing)
        }
        is GFItem -> {
            val newState = mergedItems.firstOrNull { it.id == bitrixId.toInt() }
            copy(
                quantity = newState?.quantity ?: 0,
                isFavorite = favoritesIds.contains(bitrixId)
            )
        }
        is HorizontalProductListItem -> {
            val newList = items.map {
                val newState = mergedItems.firstOrNull { ls -> ls.id == it.bitrixId.toInt() }
                it.copy(
                    quantity = newState?.quantity ?: 0,
                    isFavorite = favoritesIds.contains(it.bitrixId)
                )
            }
            copy(items = newList)
        }
        is GFHorizontalListItem -> {
            // Unlike the tabbed case, entries that are not HorizontalProductItem are dropped from
            // the list rather than kept.
            val newList = items.filterIsInstance<HorizontalProductItem>().map {
                val newState = mergedItems.firstOrNull { ls -> ls.id == it.bitrixId.toInt() }
                it.copy(
                    quantity = newState?.quantity ?: 0,
                    isFavorite = favoritesIds.contains(it.bitrixId)
                )
            }
            copy(items = newList)
        }
        is HorizontalProductItem -> {
            val newState = mergedItems.firstOrNull { it.id == bitrixId.toInt() }
            copy(
                quantity = newState?.quantity ?: 0,
                isFavorite = favoritesIds.contains(bitrixId)
            )
        }
        is ProductVerticalItem -> {
            // Vertical items keep the count in basketQuantity instead of quantity.
            val newState = mergedItems.firstOrNull { it.id == bitrixId.toInt() }
            val currentCount = newState?.quantity ?: 0
            copy(
                isFavorite = favoritesIds.contains(bitrixId),
                basketQuantity = currentCount
            )
        }
        else -> this
    }
}

fun List<ListItem>.applyPendingStateToAll(
    cartProducts: List<CartSmall>,
    pendingProducts: Map<Long, PendingCountChange>,
    isSearch: Boolean = false,
    favoritesIds: List<Long>

): List<ListItem> = map { it.applyPendingState(cartProducts, pendingProducts,isSearch,favoritesIds) }

/**
 * Pending quantities win over cart ones: cart entries whose id is a pending key are left out, and
 * each pending entry becomes a CartSmall with that key as both id and bitrixId. For example, cart
 * [id 5 qty 2, id 7 qty 1] with pending {5: qty 3} gives [id 7 qty 1, id 5 qty 3].
 */
fun mergePendingItems(cartItems: List<CartSmall>, pendingProducts: Map<Long, PendingCountChange>): List<CartSmall> {
    val items = buildList {
        addAll(
            cartItems.filter {
                val isContain = pendingProducts.containsKey(it.id.toLong())
                !isContain
            }
        )
        addAll(
            pendingProducts.map {
                CartSmall(
                    id = it.key.toInt(),
                    bitrixId = it.key.toInt(),
                    quantity = it.value.product.quantity
                )
            }
        )
    }
    return items
}

/**
 * Expects the product to already carry its new quantity; defaultQuantity is the baseline only when
 * no earlier change for this product is still pending.
 */
internal fun MutableMap<Long, PendingCountChange>.refreshSmallCount(
    product: HorizontalProductItem,
    isSearch: Boolean,
    coroutineScope: CoroutineScope,
    productRepository: ProductRepository,
    afterChange: (ChangingCountResult) -> Unit,
    defaultQuantity: Int,
    screenName: String
) {
    // Cancelling the earlier job means only the latest change within the delay reaches
    // loadSmallCount.
    this[product.bitrixId]?.job?.cancel()
    // The baseline carries over from the replaced entry, so rapid changes from 2 to 3 to 4 are
    // still reported against 2.
    val oldCount = get(product.bitrixId)?.initQuantity ?: defaultQuantity
    remove(product.bitrixId)
    val job = coroutineScope.launch {
        // Debounce quick count changes before syncing with the server
        kotlinx.coroutines.delay(1000)
        when (val result = productRepository.loadSmallCount(product.bitrixId,product.quantity)) {
            is Result.Success -> {
                val response = result.value
                if (isSearch) {
                    product.trackAddToCartSearch(
                        screenName
                    )
                }

                // Read before removal so the difference below can still use it; by now it may
                // belong to a newer change or be gone.
                val cachedValue = this@refreshSmallCount[product.bitrixId]

                if (cachedValue?.product?.quantity == product.quantity)
                    this@refreshSmallCount.remove(product.bitrixId)

                val textMessage =
                    response.data?.getGiftText
                // Search reports new minus baseline, other screens baseline minus new: baseline 2
                // and new 5 give 3 for search and -3 otherwise, and a missing entry gives 0.
                if (isSearch)
                    afterChange.invoke(
                        ChangingCountResult(
                            (cachedValue?.product?.quantity ?: 0)
                                    - (cachedValue?.initQuantity ?: 0),
                            textMessage
                        )
                    )
                else
                    afterChange.invoke(
                        ChangingCountResult(
                            (cachedValue?.initQuantity
                                ?: 0) - (cachedValue?.product?.quantity ?: 0),
                            textMessage
                        )
                    )
            }
            is Result.Failure -> {
                Logger.logDebugThrowable(result.error)
                // The unsynced entry is cleared so the cart count from the server shows again,
                // unless a newer change for the same product replaced it.
                if (this@refreshSmallCount[product.bitrixId]?.product?.quantity == product.quantity)
                    this@refreshSmallCount.remove(product.bitrixId)
            }
        }
    }
    // The entry is stored after launch; the job reads it only after its one-second delay.
    this[product.bitrixId] = PendingCountChange(job, product, oldCount)
}
