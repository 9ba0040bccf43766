/*
 * Builds two AdapterDelegates list delegates: one binds a single HorizontalProductItem into a
 * product card, and one hosts a horizontal RecyclerView of those cards for a
 * HorizontalProductListItem. The card delegate connects each button to a caller callback once per
 * view holder. On every bind it copies the item's fields into views, loads the image with Glide
 * options, fills a nested ratings adapter, and starts a posted chain that lowers the line limits
 * of titleText and subtitleText until they fit. The list delegate builds its inner adapter from
 * the card delegate, wrapping each callback's item into a CarouselProduct. On bind it hands that
 * adapter the item's list.
 */
package app.catalog3

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.catalog.model.ItemDiffCallback
import app.catalog4.HorizontalProductItem
import app.ui.LastItemSpacingDecoration
import app.ui.binding.ProductCardBinding
import app.ui.dpToPx
import app.ui.text.resolve
import app.util2.loadImage
import app.util2.loadThumbnail
import app.util2.setOnDebouncedClickListener
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import ru.telnelio.wine.R
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL
import app.catalog.model.ListItem
import app.catalog4.HorizontalProductListItem
import app.home.CarouselProduct
import app.ui.EndSpacingDecoration
import app.ui.binding.RecyclerFrameBinding
import app.util2.dpToPx
import ru.telnelio.wine.ui.widget.CenterItemLinearLayoutManager
import app.ui.StartSnapHelper

/**
 * Each of these forwarders reads scope.item when the click happens rather than when the listener
 * is set. The callback therefore gets whatever item the recycled holder is bound to at that
 * moment.
 */
private fun onQuantityTextClick(
    onClick: (Any) -> Unit,
    scope: AdapterDelegateViewBindingViewHolder<HorizontalProductItem, ProductCardBinding>,
    view: View
) {
    onClick(scope.item)
}

private fun onQuantityRemoveClick(
    onClick: (Any) -> Unit,
    scope: AdapterDelegateViewBindingViewHolder<HorizontalProductItem, ProductCardBinding>,
    view: View
) {
    onClick(scope.item)
}

private fun onQuantityAddClick(
    onClick: (Any) -> Unit,
    scope: AdapterDelegateViewBindingViewHolder<HorizontalProductItem, ProductCardBinding>,
    view: View
) {
    onClick(scope.item)
}

private fun onSubscribeClick(
    onClick: (Any) -> Unit,
    scope: AdapterDelegateViewBindingViewHolder<HorizontalProductItem, ProductCardBinding>,
    view: View
) {
    onClick(scope.item)
}

private fun onCardClick(
    onClick: (Any) -> Unit,
    scope: AdapterDelegateViewBindingViewHolder<HorizontalProductItem, ProductCardBinding>,
    view: View
) {
    onClick(scope.item)
}

private fun onFavoriteClick(
    onClick: (Any) -> Unit,
    scope: AdapterDelegateViewBindingViewHolder<HorizontalProductItem, ProductCardBinding>,
    view: View
) {
    onClick(scope.item)
}

/**
 * The first call to value builds the adapter. bindViewHolder calls this while the holder is being
 * created, so each card gets its own ratings adapter up front, and later binds reuse it.
 */
private fun getAdapter(adapter: Lazy<AsyncListDifferDelegationAdapter<ListItem>>): AsyncListDifferDelegationAdapter<ListItem> {
    return adapter.value
}

/**
 * Holds the measured heights in pixels. freeSpace is a Float because it is derived from view y
 * positions, which are floats. Both text heights include the view's top margin.
 */
private class TextMeasure(val freeSpace: Float, val nameHeight: Int, val descriptionHeight: Int)

// Vertical space left for the name and description once the other parts of the card are laid out.
private fun measureTextSpace(
    binding: ProductCardBinding
): TextMeasure {
    val root = binding.root

    val imageBottom = binding.avatarImage.y + binding.avatarImage.height
    val barrierTop = binding.barrier.y

    val bottomLimit = root.height.toFloat()
    /**
     * The first three terms reduce to barrierTop minus imageBottom, so the value is the gap
     * between the image and the barrier minus the blocks stacked in it. Example: imageBottom 300
     * and barrierTop 520 give 220. Subtracting a price of 30 with an 8 bottom margin, a 0 content
     * layout, a 20 status line and a 0 footer leaves 162.
     */
    val freeSpace =
        bottomLimit -
            imageBottom -
            (bottomLimit - barrierTop) -
            (binding.priceText.height +
                ((binding.priceText.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)) -
            binding.contentLayout.height -
            binding.statusText.height -
            binding.footerBlock.root.height

    val nameHeight = binding.subtitleText.height +
        ((binding.subtitleText.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
    val descriptionHeight = binding.titleText.height +
        ((binding.titleText.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)

    return TextMeasure(freeSpace, nameHeight, descriptionHeight)
}

// Each step shortens the description, then the name, and re-measures after the next layout pass.
private fun fitDescriptionTwoLines(
    binding: ProductCardBinding
) {
    // Example: with freeSpace 162, a name of 40 and a description of 150, 190 > 162, so the
    // description drops to two lines. If it then measures 90, 130 fits and the chain stops without
    // touching the name.
    val space = measureTextSpace(binding)

    // The chain continues only while the name and description together are taller than freeSpace.
    // The first step where they fit ends the chain, so later steps never run.
    if (space.freeSpace < space.nameHeight + space.descriptionHeight) {
        binding.titleText.maxLines = 2
        binding.root.post {
            fitDescriptionOneLine(binding)
        }
    }
}

private fun fitDescriptionOneLine(
    binding: ProductCardBinding
) {
    val space = measureTextSpace(binding)

    if (space.freeSpace < space.nameHeight + space.descriptionHeight) {
        binding.titleText.maxLines = 1
        binding.root.post {
            fitNameTwoLines(binding)
        }
    }
}

private fun fitNameTwoLines(
    binding: ProductCardBinding
) {
    val space = measureTextSpace(binding)

    if (space.freeSpace < space.nameHeight + space.descriptionHeight) {
        binding.subtitleText.maxLines = 2
        binding.root.post {
            fitNameOneLine(binding)
        }
    }
}

/**
 * This is the last step, so if the card still overflows with one-line name and description, it is
 * left as it is.
 */
private fun fitNameOneLine(
    binding: ProductCardBinding
) {
    val space = measureTextSpace(binding)

    if (space.freeSpace < space.nameHeight + space.descriptionHeight) {
        binding.subtitleText.maxLines = 1
    }
}

/**
 * The fit steps only ever lower maxLines. Without this reset, a card whose earlier item was
 * trimmed would start the chain already clipped.
 */
private fun fitDescriptionTwoLinesStart(
    binding: ProductCardBinding
) {
    // The first measurement is posted so it reads sizes from the layout of the newly bound
    // content, not from the previous item, whose line limits a recycled card drops first.
    binding.titleText.maxLines = Int.MAX_VALUE
    binding.subtitleText.maxLines = Int.MAX_VALUE
    binding.root.post {
        fitDescriptionTwoLines(binding)
    }
}

/**
 * The nested ratings list combines two rating delegates in one adapter. ItemDiffCallback decides
 * which rows change when items is replaced.
 */
private fun createItemAdapter(): AsyncListDifferDelegationAdapter<ListItem> {
    return AsyncListDifferDelegationAdapter(
        ItemDiffCallback,
        createRatingDelegate(),
        UserRatingDelegates.createRatingDelegate()
    )
}

private fun onAddToCartClick(
    scope: AdapterDelegateViewBindingViewHolder<HorizontalProductItem, ProductCardBinding>,
    onReserveClicked: (Any) -> Unit,
    onAddToCartClicked: (Any) -> Unit,
    view: View
) {
    val item = scope.item

    // Reserve applies only to an item that is reservable and not available. Example: canReserved
    // true and isAvailable false goes to onReserveClicked. canReserved true and isAvailable true
    // goes to onAddToCartClicked, as does any item with canReserved false.
    if (item.canReserved && !item.isAvailable) {
        onReserveClicked(item)
    } else {
        onAddToCartClicked(item)
    }
}

private fun inflateBinding(
    layoutInflater: LayoutInflater,
    root: ViewGroup
): ProductCardBinding {
    // Passing false leaves attaching to the RecyclerView, which adds item views itself.
    return ProductCardBinding.inflate(layoutInflater, root, false)
}

/**
 * Runs once per created view holder, so listeners, the adapter and the decoration are installed
 * once and survive rebinding. Only the bind block registered at the end runs for each item.
 */
private fun bindViewHolder(
    onReserveClicked: (Any) -> Unit,
    onAddToCartClicked: (Any) -> Unit,
    onIncreaseQuantityClicked: (Any) -> Unit,
    onDecreaseQuantityClicked: (Any) -> Unit,
    onCountClicked: (Any) -> Unit,
    onProductClicked: (Any) -> Unit,
    onSubscribeClicked: (Any) -> Unit,
    onFavoriteClicked: (Any) -> Unit,
    scope: AdapterDelegateViewBindingViewHolder<HorizontalProductItem, ProductCardBinding>
) {
    val adapter = lazy { createItemAdapter() }
    val binding = scope.binding

    binding.actionButton.setOnDebouncedClickListener {
        onAddToCartClick(
            scope = scope,
            onReserveClicked = onReserveClicked,
            onAddToCartClicked = onAddToCartClicked,
            view = it
        )
    }

    // The button-to-callback pairing below is fixed here. Each binding view passes its own
    // callback, so changing a layout id means changing the matching line.
    binding.closeButton.setOnDebouncedClickListener {
        onQuantityAddClick(onIncreaseQuantityClicked, scope, it)
    }

    binding.favoriteButton.setOnDebouncedClickListener {
        onQuantityRemoveClick(onDecreaseQuantityClicked, scope, it)
    }

    binding.countText.setOnDebouncedClickListener {
        onQuantityTextClick(onCountClicked, scope, it)
    }

    binding.root.setOnDebouncedClickListener {
        onCardClick(onProductClicked, scope, it)
    }

    binding.ctaButton.setOnDebouncedClickListener {
        onSubscribeClick(onSubscribeClicked, scope, it)
    }

    binding.menuButton.setOnDebouncedClickListener {
        onFavoriteClick(onFavoriteClicked, scope, it)
    }

    binding.recyclerView.adapter = getAdapter(adapter)
    // With no animator, replacing the ratings list does not play change animations inside a card
    // that is itself scrolling in a list.
    binding.recyclerView.itemAnimator = null

    // This is added once per holder because this function is not called again on rebind. Moving it
    // into bindItem would stack a new decoration on every bind.
    binding.recyclerView.addItemDecoration(
        LastItemSpacingDecoration(4)
    )

    scope.bind { bindItem(scope, adapter) }
}

private fun bindItem(
    scope: AdapterDelegateViewBindingViewHolder<HorizontalProductItem, ProductCardBinding>,
    adapter: Lazy<AsyncListDifferDelegationAdapter<ListItem>>
) {
    val binding = scope.binding
    val item = scope.item

    binding.subtitleText.text = item.title
    binding.titleText.text = item.highlightVolume(scope.getColor(R.color.orangeColor))
    binding.priceText.isVisible = item.isPurchasable
    binding.priceText.text = item.priceText
    binding.ratingText.text = item.oldPriceText
    binding.headerRow.text.text = item.diffText

    binding.contentLayout.isVisible = item.hasOldPriceDiscount
    binding.headerRow.root.isVisible = item.hasDiscountBadge

    if (item.hasDiffDiscount) {
        // Using or and and-inv toggles only the strike-through bit and keeps the other paint
        // flags. A recycled view may carry the flag from its previous item, so both branches are
        // needed.
        binding.ratingText.paintFlags =
            binding.ratingText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
        binding.ratingText.paintFlags =
            binding.ratingText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }

    // The same placeholder is used while loading and on error, so a failed load shows the same
    // frame as a pending one. DiskCacheStrategy.ALL lets Glide cache images on disk for reuse.
    val options = RequestOptions()
        .fitCenter()
        .dontAnimate()
        .placeholder(R.drawable.rectangle_9)
        .error(R.drawable.rectangle_9)
        .diskCacheStrategy(DiskCacheStrategy.ALL)

    binding.avatarImage.loadThumbnail(item.image, options)

    binding.actionButton.isVisible = item.isPreorder
    binding.badgeFrame.isVisible = item.hasSpecPriceShield
    binding.countText.text = item.quantityLabel.resolve(scope.context.resources)
    binding.actionButton.text = item.buttonBuyText

    binding.ctaButton.isVisible = item.isSoldOut
    binding.closeButton.isEnabled = item.isLowStock
    binding.menuButton.setImageResource(item.iconRes)

    // A top shield makes the image card taller and gives the price margins. Without one, both go
    // back to the layout's own values, because a recycled view keeps those of its previous item.
    if (item.hasTopShield) {
        binding.imageCard.layoutParams.height = dpToPx(352)

        val layoutParams = binding.priceText.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(dpToPx(8), 0, dpToPx(8), dpToPx(8))
        binding.priceText.layoutParams = layoutParams
    } else {
        binding.imageCard.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        val layoutParams = binding.priceText.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(0, 0, 0, 0)
        binding.priceText.layoutParams = layoutParams
    }

    binding.footerBlock.root.isVisible = item.hasSpecPrice
    binding.footerBlock.titleText.text = item.specPriceShieldText
    binding.footerBlock.titleText.setTextColor(item.specPriceColor)

    binding.statusText.isVisible = item.hasDiscountOnlineShield
    binding.statusText.setTextColor(item.discountOnlineColor)
    binding.statusText.text = item.discountOnlineShieldText

    val topShieldSection = binding.detailsSection

    with(topShieldSection) {
        root.isVisible = item.isTopShieldVisible
        card.setCardBackgroundColor(item.topShieldType)

        // The left padding comes from topShieldCount passed through dpToPx, while the right
        // padding is fixed at 5 through the same call.
        text.setPadding(dpToPx(item.topShieldCount), 0, dpToPx(5), 0)
        text.setTextColor(item.topShieldTextColor)
        text.text = item.topShieldText

        image.isVisible = item.isTopShieldVisible
        // The image loads only when topShieldSubtitle is non-null.
        item.topShieldSubtitle?.let { image.loadImage(it) }
    }

    binding.recyclerView.isVisible = item.hasRatings
    // Items are replaced even when the list is hidden. The differ then compares against this
    // holder's previous ratings and posts only the differences.
    getAdapter(adapter).items = item.ratings

    binding.priceText.setTextColor(scope.getColor(item.backgroundRes))

    // This must run last, after every view whose height measureTextSpace reads has its new text,
    // visibility and margins.
    fitDescriptionTwoLinesStart(binding)
}

fun createDelegate(
    onAddToCartClicked: (Any) -> Unit,
    onIncreaseQuantityClicked: (Any) -> Unit,
    onDecreaseQuantityClicked: (Any) -> Unit,
    onReserveClicked: (Any) -> Unit,
    onProductClicked: (Any) -> Unit,
    onSubscribeClicked: (Any) -> Unit,
    onFavoriteClicked: (Any) -> Unit,
    onCountClicked: (Any) -> Unit
): AdapterDelegate<List<ListItem>> {
    // The lambda picks this delegate for any HorizontalProductItem in the list. The trailing block
    // runs once per created view holder, with this as the holder scope.
    return adapterDelegateViewBinding<HorizontalProductItem, ListItem, ProductCardBinding>(
        ::inflateBinding,
        { item, _, _ -> item is HorizontalProductItem }
    ) {
        bindViewHolder(
            onReserveClicked = onReserveClicked,
            onAddToCartClicked = onAddToCartClicked,
            onIncreaseQuantityClicked = onIncreaseQuantityClicked,
            onDecreaseQuantityClicked = onDecreaseQuantityClicked,
            onCountClicked = onCountClicked,
            onProductClicked = onProductClicked,
            onSubscribeClicked = onSubscribeClicked,
            onFavoriteClicked = onFavoriteClicked,
            scope = this
        )
    }
}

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
    // Each carousel view holder owns its own inner adapter. The casts hold because the card
    // delegate only ever passes its own HorizontalProductItem. Every forwarded item is tagged
    // OrdinaryBackendSource.
    val adapter = AsyncListDifferDelegationAdapter(
        ItemDiffCallback,
        createDelegate(
            onProductClicked = { productItem -> onProductClicked(CarouselProduct(productItem as HorizontalProductItem, CarouselProduct.ProductSource.OrdinaryBackendSource)) },
            onAddToCartClicked = { productItem -> onAddToCartClicked(CarouselProduct(productItem as HorizontalProductItem, CarouselProduct.ProductSource.OrdinaryBackendSource)) },
            onIncreaseQuantityClicked = { productItem -> onIncreaseQuantityClicked(CarouselProduct(productItem as HorizontalProductItem, CarouselProduct.ProductSource.OrdinaryBackendSource)) },
            onDecreaseQuantityClicked = { productItem -> onDecreaseQuantityClicked(CarouselProduct(productItem as HorizontalProductItem, CarouselProduct.ProductSource.OrdinaryBackendSource)) },
            onReserveClicked = { productItem -> onReserveClicked(CarouselProduct(productItem as HorizontalProductItem, CarouselProduct.ProductSource.OrdinaryBackendSource)) },
            onSubscribeClicked = { productItem -> onSubscribeClicked(CarouselProduct(productItem as HorizontalProductItem, CarouselProduct.ProductSource.OrdinaryBackendSource)) },
            onFavoriteClicked = { productItem -> onFavoriteClicked(CarouselProduct(productItem as HorizontalProductItem, CarouselProduct.ProductSource.OrdinaryBackendSource)) },
            onCountClicked = { productItem -> onCountClicked(CarouselProduct(productItem as HorizontalProductItem, CarouselProduct.ProductSource.OrdinaryBackendSource)) }
        )
    )

    with(binding) {
        // The choice is made when the holder is created, so all carousels built by one delegate
        // instance share the same centered setting.
        recyclerView.layoutManager = if (centered) {
            CenterItemLinearLayoutManager(recyclerView.context, HORIZONTAL, false)
        } else {
            LinearLayoutManager(recyclerView.context, HORIZONTAL, false)
        }
        recyclerView.addItemDecoration(
            EndSpacingDecoration(spacing = recyclerView.context.dpToPx(8f))
        )
        recyclerView.itemAnimator = null
        // The snap helper attaches here, once per holder. The listeners it installs then stay with
        // that RecyclerView across rebinds.
        StartSnapHelper(Gravity.START).attachToRecyclerView(recyclerView)
        recyclerView.adapter = adapter
    }

    // Each bind replaces the inner list. The differ computes the changes against the items this
    // holder last showed.
    bind {
        adapter.items = item.items
    }
}
