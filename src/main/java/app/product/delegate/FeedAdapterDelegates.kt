/*
 * Builds an adapter delegate that draws each GFHorizontalListItem in a parent list as a
 * horizontally scrolling row of products. Each new view holder inflates BarrierListBinding and
 * gets its own nested AsyncListDifferDelegationAdapter, built from the product delegate. Every
 * product callback is wrapped so that it receives a CarouselProduct: the clicked
 * HorizontalProductItem paired with a GravitySource made from the row's selector, variationName
 * and title. The nested RecyclerView is set up once per holder. Each bind then pushes the row's
 * products and switches between the content views and the placeholder and shimmer views.
 */
package app.product.delegate

import android.view.Gravity
import androidx.core.view.isVisible
import app.catalog.model.ItemDiffCallback
import app.catalog.model.ListItem
import welnevel.GFHorizontalListItem
import app.catalog3.createDelegate as createProductDelegate
import app.home.CarouselProduct
import app.home.CarouselProduct.ProductSource
import app.ui.EndSpacingDecoration
import app.ui.StartSnapHelper
import app.ui.binding.BarrierListBinding
import app.util2.setShimmerVisible
import app.catalog4.HorizontalProductItem
import app.util2.dpToPx
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Each of the eight callbacks is called with a CarouselProduct rather than the raw inner item. The
 * returned delegate is typed for List<ListItem>, so it can sit next to other delegates in the
 * parent adapter.
 */
fun createDelegate(
    onProductClicked: (CarouselProduct) -> Unit,
    onAddToCartClicked: (CarouselProduct) -> Unit,
    onIncreaseQuantityClicked: (CarouselProduct) -> Unit,
    onDecreaseQuantityClicked: (CarouselProduct) -> Unit,
    onReserveClicked: (CarouselProduct) -> Unit,
    onSubscribeClicked: (CarouselProduct) -> Unit,
    onFavoriteClicked: (CarouselProduct) -> Unit,
    onCountClicked: (CarouselProduct) -> Unit,
): AdapterDelegate<List<ListItem>> {
    // The on predicate claims only GFHorizontalListItem entries. The block runs once per created
    // view holder, so the nested adapter, the item decoration and the snap helper are not added
    // again on rebind. The click lambdas read this.item when they fire, not when they are built. A
    // recycled holder therefore tags products with the row it is bound to at click time.
    return adapterDelegateViewBinding<GFHorizontalListItem, ListItem, BarrierListBinding>(
        viewBinding = { layoutInflater, root -> BarrierListBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ -> item is GFHorizontalListItem },
        block = {
            val adapter = AsyncListDifferDelegationAdapter(
                ItemDiffCallback,
                createProductDelegate(
                    onAddToCartClicked = { item ->
                        onAddToCartClicked(
                            CarouselProduct(
                                item as HorizontalProductItem,
                                ProductSource.GravitySource(
                                    this.item.selector,
                                    this.item.variationName,
                                    this.item.title
                                )
                            )
                        )
                    },
                    onIncreaseQuantityClicked = { item ->
                        onIncreaseQuantityClicked(
                            CarouselProduct(
                                item as HorizontalProductItem,
                                ProductSource.GravitySource(
                                    this.item.selector,
                                    this.item.variationName,
                                    this.item.title
                                )
                            )
                        )
                    },
                    onDecreaseQuantityClicked = { item ->
                        onDecreaseQuantityClicked(
                            CarouselProduct(
                                item as HorizontalProductItem,
                                ProductSource.GravitySource(
                                    this.item.selector,
                                    this.item.variationName,
                                    this.item.title
                                )
                            )
                        )
                    },
                    onReserveClicked = { item ->
                        onReserveClicked(
                            CarouselProduct(
                                item as HorizontalProductItem,
                                ProductSource.GravitySource(
                                    this.item.selector,
                                    this.item.variationName,
                                    this.item.title
                                )
                            )
                        )
                    },
                    onProductClicked = { item ->
                        onProductClicked(
                            CarouselProduct(
                                item as HorizontalProductItem,
                                ProductSource.GravitySource(
                                    this.item.selector,
                                    this.item.variationName,
                                    this.item.title
                                )
                            )
                        )
                    },
                    onSubscribeClicked = { item ->
                        onSubscribeClicked(
                            CarouselProduct(
                                item as HorizontalProductItem,
                                ProductSource.GravitySource(
                                    this.item.selector,
                                    this.item.variationName,
                                    this.item.title
                                )
                            )
                        )
                    },
                    onFavoriteClicked = { item ->
                        onFavoriteClicked(
                            CarouselProduct(
                                item as HorizontalProductItem,
                                ProductSource.GravitySource(
                                    this.item.selector,
                                    this.item.variationName,
                                    this.item.title
                                )
                            )
                        )
                    },
                    onCountClicked = { item ->
                        onCountClicked(
                            CarouselProduct(
                                item as HorizontalProductItem,
                                ProductSource.GravitySource(
                                    this.item.selector,
                                    this.item.variationName,
                                    this.item.title
                                )
                            )
                        )
                    }
                )
            )

            binding.recyclerView.itemAnimator = null
            binding.recyclerView.addItemDecoration(EndSpacingDecoration(context.dpToPx(8f)))
            StartSnapHelper(Gravity.START).attachToRecyclerView(binding.recyclerView)

            binding.recyclerView.adapter = adapter

            bind {
                // setItems hands the list to the async differ, which compares it with the previous
                // list using ItemDiffCallback. The nested row may therefore update a moment after
                // bind returns.
                adapter.setItems(item.items)

                // emptyText shows the row title and, like the RecyclerView, is visible only when
                // hasItems is true.
                binding.emptyText.text = item.title
                binding.emptyText.isVisible = item.hasItems
                binding.recyclerView.isVisible = item.hasItems
                // infoLayout, the footer row and the header, footer and first-row shimmers all
                // follow isEmpty, forming the placeholder state shown in place of the products.
                binding.infoLayout.isVisible = item.isEmpty
                binding.footerRow.shimmer.setShimmerVisible(item.isEmpty)
                // The overlay follows isShowIndent alone, independent of both hasItems and
                // isEmpty.
                binding.overlay.isVisible = item.isShowIndent
                binding.infoLayout.isVisible = item.isEmpty
                binding.footerRow.root.isVisible = item.isEmpty
                binding.headerRow.shimmer.setShimmerVisible(item.isEmpty)
                binding.rowOne.shimmer.setShimmerVisible(item.isEmpty)
                binding.rowOne.shimmer.setShimmerVisible(item.isEmpty)
            }
        }
    )
}
