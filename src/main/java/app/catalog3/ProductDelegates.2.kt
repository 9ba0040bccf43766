package app.catalog3

import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL
import app.catalog.model.ItemDiffCallback
import app.catalog.model.ListItem
import app.catalog4.HorizontalProductListItem
import app.home.CarouselProduct
import app.ui.EndSpacingDecoration
import app.ui.binding.RecyclerFrameBinding
import app.util2.dpToPx
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telnelio.wine.ui.widget.CenterItemLinearLayoutManager
import snap.StartSnapHelper

/**
 * The horizontal product list with:
 * - LinearLayoutManager (horizontal), or CenterItemLinearLayoutManager when centered
 * - EndSpacingDecoration
 * - StartSnapHelper
 * - ProductDelegate with all click listeners
 * - ItemDiffCallback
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
    centered: Boolean
): AdapterDelegate<List<ListItem>> = adapterDelegateViewBinding<HorizontalProductListItem, ListItem, RecyclerFrameBinding>(
    { layoutInflater, root -> RecyclerFrameBinding.inflate(layoutInflater, root, false) }
) {
    // Built once per view holder, so each row keeps its own inner adapter and bind only swaps its
    // items. Every callback wraps the clicked product with OrdinaryBackendSource.
    val adapter = AsyncListDifferDelegationAdapter(
        ItemDiffCallback,
        ProductDelegate(
            onProductClicked = { productItem -> onProductClicked(CarouselProduct(productItem, CarouselProduct.ProductSource.OrdinaryBackendSource)) },
            onAddToCartClicked = { productItem -> onAddToCartClicked(CarouselProduct(productItem, CarouselProduct.ProductSource.OrdinaryBackendSource)) },
            onIncreaseQuantityClicked = { productItem -> onIncreaseQuantityClicked(CarouselProduct(productItem, CarouselProduct.ProductSource.OrdinaryBackendSource)) },
            onDecreaseQuantityClicked = { productItem -> onDecreaseQuantityClicked(CarouselProduct(productItem, CarouselProduct.ProductSource.OrdinaryBackendSource)) },
            onReserveClicked = { productItem -> onReserveClicked(CarouselProduct(productItem, CarouselProduct.ProductSource.OrdinaryBackendSource)) },
            onSubscribeClicked = { productItem -> onSubscribeClicked(CarouselProduct(productItem, CarouselProduct.ProductSource.OrdinaryBackendSource)) },
            onFavoriteClicked = { productItem -> onFavoriteClicked(CarouselProduct(productItem, CarouselProduct.ProductSource.OrdinaryBackendSource)) },
            onCountClicked = { productItem -> onCountClicked(CarouselProduct(productItem, CarouselProduct.ProductSource.OrdinaryBackendSource)) }
        )
    )

    with(binding) {
        // The centered flag is fixed per delegate, so every row it creates uses the same layout
        // manager type.
        recyclerView.layoutManager = if (centered) {
            CenterItemLinearLayoutManager(recyclerView.context, HORIZONTAL, false)
        } else {
            LinearLayoutManager(recyclerView.context, HORIZONTAL, false)
        }
        // Added here rather than in bind, where each rebind would stack another 8dp (converted to
        // pixels) of end spacing.
        recyclerView.addItemDecoration(
            EndSpacingDecoration(spacing = recyclerView.context.dpToPx(8f))
        )
        // With no item animator, differ updates are applied without change animations.
        recyclerView.itemAnimator = null
        StartSnapHelper(Gravity.START).attachToRecyclerView(recyclerView)
        recyclerView.adapter = adapter
    }

    bind {
        // The differ compares the new list with the previous one off the main thread using
        // ItemDiffCallback, then dispatches only the changes.
        adapter.items = item.items
    }
}
