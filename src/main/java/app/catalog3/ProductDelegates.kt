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
import snap.StartSnapHelper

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

private fun getAdapter(adapter: Lazy<AsyncListDifferDelegationAdapter<Any>>): AsyncListDifferDelegationAdapter<Any> {
    return adapter.value
}

// Vertical space left for the name and description once the other parts of the card are laid out.
private fun measureTextSpace(
    binding: ProductCardBinding
): TextMeasure {
    // Heights come from the last layout pass, so this is only meaningful once the card has been
    // laid out; before that, every value here is zero.
    val root = binding.root

    val imageBottom = binding.image.y + binding.image.height
    val barrierTop = binding.barrier.y

    val bottomLimit = root.height.toFloat()
    // Everything below the barrier is taken out as one block, then the price, old price, super
    // price and footer heights. A missing bottom margin counts as 0. Example: root 600, image
    // bottom 300, barrier top 500, price 40 plus 8 margin, old price 20, others 0 gives 600 - 300
    // - 100 - 48 - 20 = 132.
    val freeSpace =
        bottomLimit -
            imageBottom -
            (bottomLimit - barrierTop) -
            (binding.price.height +
                ((binding.price.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)) -
            binding.priceOldLayout.height -
            binding.superPrice.height -
            binding.footerBlock.root.height

    // A top margin counts as part of the text's height, and is taken as 0 when the params carry no
    // margins.
    val nameHeight = binding.name.height +
        ((binding.name.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
    val descriptionHeight = binding.description.height +
        ((binding.description.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)

    return TextMeasure(freeSpace, nameHeight, descriptionHeight)
}

// Each step shortens the description, then the name, and re-measures after the next layout pass.
private fun fitDescriptionTwoLines(
    binding: ProductCardBinding
) {
    val space = measureTextSpace(binding)

    // The chain continues only while nameHeight < descriptionHeight + freeSpace. The first step
    // where this fails ends the chain, so later steps never run.
    if (space.nameHeight < space.descriptionHeight + space.freeSpace) {
        binding.description.maxLines = 2
        // The next step is posted rather than called directly, so it measures after the new
        // maxLines has been laid out.
        binding.root.post {
            fitDescriptionOneLine(binding)
        }
    }
}

private fun fitDescriptionOneLine(
    binding: ProductCardBinding
) {
    val space = measureTextSpace(binding)

    if (space.nameHeight < space.descriptionHeight + space.freeSpace) {
        binding.description.maxLines = 1
        binding.root.post {
            fitNameTwoLines(binding)
        }
    }
}

private fun fitNameTwoLines(
    binding: ProductCardBinding
) {
    val space = measureTextSpace(binding)

    if (space.nameHeight < space.descriptionHeight + space.freeSpace) {
        binding.name.maxLines = 2
        binding.root.post {
            fitNameOneLine(binding)
        }
    }
}

private fun fitNameOneLine(
    binding: ProductCardBinding
) {
    val space = measureTextSpace(binding)

    if (space.nameHeight < space.descriptionHeight + space.freeSpace) {
        // This is the last step. At most, the description and the name each end up at one line.
        binding.name.maxLines = 1
    }
}

private fun fitDescriptionTwoLinesStart(
    binding: ProductCardBinding
) {
    // The first measurement is posted so it reads sizes from the layout of the newly bound
    // content, not from the previous item.
    binding.root.post {
        fitDescriptionTwoLines(binding)
    }
}

private fun createItemAdapter(): AsyncListDifferDelegationAdapter<Any> {
    return AsyncListDifferDelegationAdapter(
        ItemDiffCallback,
        createRatingDelegate(),
        createUserRatingDelegate()
    )
}

private fun onAddToCartClick(
    scope: AdapterDelegateViewBindingViewHolder<HorizontalProductItem, ProductCardBinding>,
    onReserveClicked: (Any) -> Unit,
    onAddToCartClicked: (Any) -> Unit,
    view: View
) {
    val item = scope.item

    // Reserve is chosen only when the item can be reserved and is not available. Every other
    // combination goes to add-to-cart.
    if (item.canReserve && !item.isAvailable) {
        onReserveClicked(item)
    } else {
        onAddToCartClicked(item)
    }
}

private fun inflateBinding(
    layoutInflater: LayoutInflater,
    root: ViewGroup
): ProductCardBinding {
    return ProductCardBinding.inflate(layoutInflater, root, false)
}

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
    // There is one rating adapter per view holder, reused across binds. getAdapter below forces
    // its creation while the holder is being set up.
    val adapter = lazy { createItemAdapter() }
    val binding = scope.binding

    // Listeners are set once per holder. Each one reads scope.item when clicked, so it always acts
    // on the item currently bound.
    binding.buttonAddToCart.setOnDebouncedClickListener {
        onAddToCartClick(
            scope = scope,
            onReserveClicked = onReserveClicked,
            onAddToCartClicked = onAddToCartClicked,
            view = it
        )
    }

    binding.quantityAdd.setOnDebouncedClickListener {
        onQuantityAddClick(onIncreaseQuantityClicked, scope, it)
    }

    binding.quantityRemove.setOnDebouncedClickListener {
        onQuantityRemoveClick(onDecreaseQuantityClicked, scope, it)
    }

    binding.quantity.setOnDebouncedClickListener {
        onQuantityTextClick(onCountClicked, scope, it)
    }

    binding.root.setOnDebouncedClickListener {
        onCardClick(onProductClicked, scope, it)
    }

    binding.subscribeProduct.setOnDebouncedClickListener {
        onSubscribeClick(onSubscribeClicked, scope, it)
    }

    binding.favoritesIndicator.setOnDebouncedClickListener {
        onFavoriteClick(onFavoriteClicked, scope, it)
    }

    binding.ratingLayout.adapter = getAdapter(adapter)
    // With no item animator, replacing the ratings list on rebind shows the new rows without item
    // animations.
    binding.ratingLayout.itemAnimator = null

    binding.ratingLayout.addItemDecoration(
        LastItemSpacingDecoration(bottomSpace = 4)
    )

    // Everything item-specific runs on each bind. Work done above this point runs only once per
    // view holder.
    scope.bind { bindItem(scope, adapter) }
}

private fun bindItem(
    scope: AdapterDelegateViewBindingViewHolder<HorizontalProductItem, ProductCardBinding>,
    adapter: Lazy<AsyncListDifferDelegationAdapter<Any>>
) {
    val binding = scope.binding
    val item = scope.item

    binding.name.text = item.title
    binding.description.text = item.highlightVolume(orangeColor = scope.getColor(R.color.orangeColor))
    binding.price.isVisible = item.isPurchasable
    binding.price.text = item.priceText
    binding.ratingText.text = item.oldPriceText
    binding.headerRow.headerText.text = item.diffText

    binding.priceOldLayout.isVisible = item.hasOldPriceDiscount
    binding.headerRow.root.isVisible = item.hasDiscountBadge

    // The strike-through flag is both set and cleared explicitly, because a recycled view keeps
    // the paint flags left by its previous item.
    if (item.hasDiffDiscount) {
        binding.ratingText.paintFlags =
            binding.ratingText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
        binding.ratingText.paintFlags =
            binding.ratingText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }

    val options = RequestOptions()
        .o()
        .k()
        .d0(R.drawable.rectangle_9)
        .n(R.drawable.rectangle_9)
        .diskCacheStrategy(DiskCacheStrategy.a)

    binding.image.loadThumbnail(item.image, options)

    binding.buttonAddToCart.isVisible = item.isPreorder
    binding.quantityLayout.isVisible = item.isQuantityVisible
    binding.quantity.text = item.quantityLabel.resolve(scope.context.resources)
    binding.buttonAddToCart.text = item.buttonBuyText

    binding.subscribeProduct.isVisible = item.isSoldOut
    binding.quantityAdd.isEnabled = item.isButtonEnabled
    binding.favoritesIndicator.setImageResource(item.iconRes)

    // This branch only changes the image card height and the price margins. Nothing here sets them
    // back when hasTopShield is false.
    if (item.hasTopShield) {
        binding.imageCard.layoutParams.height = 352.dpToPx()

        val layoutParams = binding.price.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(8.dpToPx(), 0, 8.dpToPx(), 8.dpToPx())
        binding.price.layoutParams = layoutParams
    }

    binding.footerBlock.root.isVisible = item.hasSpecPrice
    binding.footerBlock.footerText.text = item.specPriceShieldText
    binding.footerBlock.footerText.setTextColor(item.specPriceColor)

    binding.superPrice.isVisible = item.hasSuperPrice
    binding.superPrice.setTextColor(item.superPriceColor)
    binding.superPrice.text = item.superPriceText

    val topShieldSection = binding.detailsSection

    with(topShieldSection) {
        root.isVisible = item.isTopShieldVisible
        card.setCardBackgroundColor(item.topShieldType)

        text.setPadding(item.topShieldCount.dpToPx(), 0, 5.dpToPx(), 0)
        text.setTextColor(item.topShieldTextColor)
        text.text = item.topShieldText

        topShieldIcon.isVisible = item.isTopShieldIconVisible
        // An icon image is loaded only when a subtitle is present. Otherwise the view keeps
        // whatever it showed before.
        item.topShieldSubtitle?.let { topShieldIcon.loadImage(it) }
    }

    binding.ratingLayout.isVisible = item.hasRatings
    getAdapter(adapter).items = item.ratings

    binding.price.setTextColor(scope.getColor(item.backgroundRes))

    // This runs last, so that every visibility and text change above is in place before measuring
    // starts.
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
): AdapterDelegate<List<Any>> {
    // The delegate accepts only HorizontalProductItem entries. Named arguments in the call below
    // keep the callbacks matched, even though this function and bindViewHolder list them in a
    // different order.
    return adapterDelegateViewBinding<HorizontalProductItem, Any, ProductCardBinding>(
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
