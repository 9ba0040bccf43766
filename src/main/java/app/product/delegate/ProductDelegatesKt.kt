/*
 * Builds a list adapter delegate that shows any GFItem as a product row inflated from
 * OrderDetailsBinding. The row is inflated with the inflater from ProductLayoutInflater. When a
 * view holder is created, bindProductViews attaches the click listeners and sets the row
 * background once. After that, bindProductData refills the texts, visibility, strike-through and
 * image every time the holder is bound to an item. Every click wraps the holder's current item
 * into a CarouselProduct with a GravitySource built from its selector, variation and group names,
 * then passes it to the callback for that control.
 */
package app.product.delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import android.graphics.Paint
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.OrderDetailsBinding
import com.bumptech.glide.request.RequestOptions
import androidx.core.view.isVisible
import ru.telnelio.wine.R
import app.home.CarouselProduct
import app.home.toProduct
import welnevel.GFItem
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.ui.text.resolve
import app.util2.loadThumbnail
import app.util2.setOnDebouncedClickListener

/**
 * The highlighted flag is fixed per delegate, so every row this delegate creates gets the same
 * background. The second lambda claims an item only when it is a GFItem, ignoring payloads and
 * position.
 */
fun productAdapterDelegate(
    onAddToCartClicked: (CarouselProduct) -> Unit,
    onIncreaseQuantityClicked: (CarouselProduct) -> Unit,
    onDecreaseQuantityClicked: (CarouselProduct) -> Unit,
    onReserveClicked: (CarouselProduct) -> Unit,
    onProductClicked: (CarouselProduct) -> Unit,
    onSubscribeClicked: (CarouselProduct) -> Unit,
    onFavoriteClicked: (CarouselProduct) -> Unit,
    onCountClicked: (CarouselProduct) -> Unit,
    highlighted: Boolean
): com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<Any>> = adapterDelegateViewBinding<GFItem, Any, OrderDetailsBinding>(
        { layoutInflater: LayoutInflater, root: ViewGroup -> inflateBinding(layoutInflater, root) },
        { item: Any, _: List<Any>, _: Int -> item is GFItem },
        block = { bindProductViews(highlighted, onAddToCartClicked, onIncreaseQuantityClicked, onDecreaseQuantityClicked, onCountClicked, onProductClicked, onSubscribeClicked, onFavoriteClicked, this) },
        layoutInflater = ProductLayoutInflater
    )

/**
 * Passes false for attachToParent because the RecyclerView attaches the row view itself.
 */
private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup): OrderDetailsBinding {
    return OrderDetailsBinding.inflate(layoutInflater, root, false)
}

/**
 * Runs once per created view holder, not per bind. That is why listeners and the background are
 * set here and item data is left to the bind callback.
 */
private fun bindProductViews(
    highlighted: Boolean,
    onAddToCartClicked: (CarouselProduct) -> Unit,
    onIncreaseQuantityClicked: (CarouselProduct) -> Unit,
    onDecreaseQuantityClicked: (CarouselProduct) -> Unit,
    onCountClicked: (CarouselProduct) -> Unit,
    onProductClicked: (CarouselProduct) -> Unit,
    onSubscribeClicked: (CarouselProduct) -> Unit,
    onFavoriteClicked: (CarouselProduct) -> Unit,
    scope: AdapterDelegateViewBindingViewHolder<GFItem, OrderDetailsBinding>
) {
    val binding = scope.binding

    // The listeners capture scope rather than an item, so they read scope.item at click time. A
    // recycled holder therefore reports whichever item it currently shows.
    binding.actionButton.setOnDebouncedClickListener { view -> onAddToCartClick(onAddToCartClicked, scope, view) }
    binding.closeButton.setOnDebouncedClickListener { view -> onIncreaseQuantityClick(onIncreaseQuantityClicked, scope, view) }
    binding.trailingButton.setOnDebouncedClickListener { view -> onDecreaseQuantityClick(onDecreaseQuantityClicked, scope, view) }
    binding.valueView.setOnDebouncedClickListener { view -> onCountClick(onCountClicked, scope, view) }
    binding.root.setOnDebouncedClickListener { view -> onProductClick(onProductClicked, scope, view) }
    binding.submitButton.setOnDebouncedClickListener { view -> onSubscribeClick(onSubscribeClicked, scope, view) }

    binding.leadingButton.setOnDebouncedClickListener { view -> onFavoriteClick(onFavoriteClicked, scope, view) }

    // Both branches set the background, so a container never keeps a drawable from an earlier
    // state.
    if (highlighted) {
        binding.container.setBackgroundResource(R.drawable.highlighted_item_background)
    } else {
        // Clearing the resource with 0 removes any drawable before the plain tile colour is
        // applied.
        binding.container.setBackgroundResource(0)
        binding.container.setBackgroundColor(scope.context.getColor(R.color.background_tile))
    }

    // Registered once but invoked on every bind; the payload list is not consulted, so partial
    // updates redraw the whole row.
    scope.bind { items -> bindProductData(scope, items) }
}

/**
 * Works only from scope.item, so it must run after the adapter has assigned the item, which the
 * bind callback guarantees.
 */
private fun bindProductData(scope: AdapterDelegateViewBindingViewHolder<GFItem, OrderDetailsBinding>, items: List<*>) {
    val binding = scope.binding

    binding.labelView.text = scope.item.title
    binding.titleView.text = scope.item.subtitle
    binding.captionView.text = scope.item.priceFormatted

    binding.footerHeader.text.text = scope.item.discountText

    // The discount footer follows hasDiscount, the same flag that drives the strike-through below.
    binding.footerHeader.root.isVisible = isPriceStruckThrough(scope)

    binding.subtitleView.text = scope.item.oldPriceFormatted
    // Strike through the old price when the product is discounted
    if (scope.item.hasDiscount) {
        // The flag is both set and cleared because views are recycled; without the else branch, a
        // row reused for a full-price item would keep the strike.
        binding.subtitleView.paintFlags = binding.subtitleView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
        binding.subtitleView.paintFlags = binding.subtitleView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }

    // This header follows showDiscountBadge, a separate flag from hasDiscount, so the two can
    // disagree.
    binding.headerLayout.isVisible = isPriceOldLayoutVisible(scope)

    binding.leadingButton.setImageResource(scope.item.favoriteIconRes)
    // The same placeholder shows while loading and on failure, and DiskCacheStrategy.ALL keeps
    // both source and resized images on disk.
    val options = RequestOptions().fitCenter().dontAnimate().placeholder(R.drawable.placeholder__g).error(R.drawable.placeholder__g).diskCacheStrategy(DiskCacheStrategy.ALL)
    binding.imageView.loadThumbnail(scope.item.image, options)
    // The action button shows only for out-of-stock items, while contentFrame depends on inStock,
    // a separate property.
    binding.actionButton.visibility = if (scope.item.isOutOfStock) View.VISIBLE else View.GONE
    binding.contentFrame.visibility = if (scope.item.inStock) View.VISIBLE else View.GONE
    // quantityLevel is resolved against the context's resources to produce the shown text.
    binding.valueView.text = scope.item.quantityLevel.resolve(scope.context.resources)
    binding.actionButton.text = scope.item.buttonBuyText
}

private fun isPriceOldLayoutVisible(scope: AdapterDelegateViewBindingViewHolder<GFItem, OrderDetailsBinding>): Boolean {
    return scope.item.showDiscountBadge
}

private fun isPriceStruckThrough(scope: AdapterDelegateViewBindingViewHolder<GFItem, OrderDetailsBinding>): Boolean {
    return scope.item.hasDiscount
}

/**
 * This and the six handlers below build an identical CarouselProduct from the current item; they
 * differ only in which callback receives it.
 */
private fun onAddToCartClick(onClick: (CarouselProduct) -> Unit, scope: AdapterDelegateViewBindingViewHolder<GFItem, OrderDetailsBinding>, view: View) {
    onClick(CarouselProduct(scope.item.toProduct(), CarouselProduct.ProductSource.GravitySource(scope.item.selector, scope.item.variationName, scope.item.groupName)))
}

private fun onIncreaseQuantityClick(onClick: (CarouselProduct) -> Unit, scope: AdapterDelegateViewBindingViewHolder<GFItem, OrderDetailsBinding>, view: View) {
    onClick(CarouselProduct(scope.item.toProduct(), CarouselProduct.ProductSource.GravitySource(scope.item.selector, scope.item.variationName, scope.item.groupName)))
}

private fun onDecreaseQuantityClick(onClick: (CarouselProduct) -> Unit, scope: AdapterDelegateViewBindingViewHolder<GFItem, OrderDetailsBinding>, view: View) {
    onClick(CarouselProduct(scope.item.toProduct(), CarouselProduct.ProductSource.GravitySource(scope.item.selector, scope.item.variationName, scope.item.groupName)))
}

private fun onCountClick(onClick: (CarouselProduct) -> Unit, scope: AdapterDelegateViewBindingViewHolder<GFItem, OrderDetailsBinding>, view: View) {
    onClick(CarouselProduct(scope.item.toProduct(), CarouselProduct.ProductSource.GravitySource(scope.item.selector, scope.item.variationName, scope.item.groupName)))
}

private fun onProductClick(onClick: (CarouselProduct) -> Unit, scope: AdapterDelegateViewBindingViewHolder<GFItem, OrderDetailsBinding>, view: View) {
    onClick(CarouselProduct(scope.item.toProduct(), CarouselProduct.ProductSource.GravitySource(scope.item.selector, scope.item.variationName, scope.item.groupName)))
}

private fun onSubscribeClick(onClick: (CarouselProduct) -> Unit, scope: AdapterDelegateViewBindingViewHolder<GFItem, OrderDetailsBinding>, view: View) {
    onClick(CarouselProduct(scope.item.toProduct(), CarouselProduct.ProductSource.GravitySource(scope.item.selector, scope.item.variationName, scope.item.groupName)))
}

private fun onFavoriteClick(onClick: (CarouselProduct) -> Unit, scope: AdapterDelegateViewBindingViewHolder<GFItem, OrderDetailsBinding>, view: View) {
    onClick(CarouselProduct(scope.item.toProduct(), CarouselProduct.ProductSource.GravitySource(scope.item.selector, scope.item.variationName, scope.item.groupName)))
}
