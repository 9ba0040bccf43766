package app.catalog3

import ru.telnelio.wine.R

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.view.View
import app.catalog.model.ItemDiffCallback
import app.home.CarouselProduct
import app.ui.LastItemSpacingDecoration
import app.ui.binding.ProductDetailBinding
import app.ui.dpToPx
import app.ui.text.resolve
import app.util2.addRubleSign
import app.util2.throttledClick
import app.util2.formatFloat
import app.util2.formatInteger
import app.util2.loadImage
import app.util2.loadThumbnail
import app.util2.placeholderOptions
import app.util2.setGoneIf
import adapters.PhotoPagerAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telnelio.wine.features.you_purchases.toProductItem
import ru.telnelio.wine.utils.plugin.eventNameSearchSimilarWidgetClick

object ProductItemDelegates {

    /**
     * Matches only ProductVerticalItem rows. Each callback gets the item bound at tap time, not
     * the item bound when the holder was created.
     */
    fun createProductDelegate(
        onBuyClicked: (CarouselProduct) -> Unit,
        onIncreaseClicked: (CarouselProduct) -> Unit,
        onRemoveClicked: (CarouselProduct) -> Unit,
        onFavoriteClicked: (CarouselProduct) -> Unit,
        onReserveClicked: (CarouselProduct) -> Unit,
        onCardClicked: (ProductVerticalItem) -> Unit,
        onSubscribeClicked: (Any?) -> Unit,
        onCountClicked: (CarouselProduct) -> Unit
    ): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<ProductVerticalItem, Any, ProductDetailBinding>(
        viewBinding = { layoutInflater, parent -> ProductDetailBinding.inflate(layoutInflater, parent, false) },
        on = { item, _, _ -> item is ProductVerticalItem },
        layoutInflater = InflaterFactory.instance
    ) {
        // Runs once per created view holder. Per-item work happens in the bind block it registers.
        bindItemViews(
            onCardClicked, onCountClicked, onRemoveClicked, onIncreaseClicked,
            onReserveClicked, onBuyClicked, onFavoriteClicked, onSubscribeClicked, this
        )
    }

    /**
     * The dots indicator uses the same flag as the photo pager, so dots appear only when there are
     * pages to swipe.
     */
    private fun isPagerVisible(scope: AdapterDelegateViewBindingViewHolder<*, *>): Boolean {
        return (scope.item as ProductVerticalItem).hasMorePhotos
    }

    fun applyAvailabilityState(
        isPriceVisible: Boolean,
        isAddToCartVisible: Boolean,
        binding: ProductDetailBinding
    ) {
        // Branch order sets the priority: the first true flag wins, so an item with both flags
        // gets the first layout. legalText and findOutDetails show only when both flags are false.
        when {
            isPriceVisible -> {
                binding.legalText.visibility = View.GONE
                binding.findOutDetails.visibility = View.GONE
                binding.statusText.visibility = View.GONE
            }

            isAddToCartVisible -> {
                binding.legalText.visibility = View.GONE
                binding.findOutDetails.visibility = View.GONE
                binding.statusText.visibility = View.VISIBLE
            }

            else -> {
                binding.legalText.visibility = View.VISIBLE
                binding.findOutDetails.visibility = View.VISIBLE
                binding.statusText.visibility = View.GONE
            }
        }
    }

    /**
     * Hides with INVISIBLE rather than GONE, so the view keeps its space and the row layout does
     * not shift.
     */
    fun setVisibleIf(view: View, block: () -> Boolean) {
        if (block.invoke()) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.INVISIBLE
        }
    }

    private fun onQuantityClick(
        onCountClicked: (CarouselProduct) -> Unit,
        scope: AdapterDelegateViewBindingViewHolder<*, *>,
        it: View
    ) {
        val item = scope.item as ProductVerticalItem
        onCountClicked.invoke(CarouselProduct(item.toProductItem(), CarouselProduct.Source.Catalog))
    }

    private fun onDetailsClick(
        scope: AdapterDelegateViewBindingViewHolder<*, *>,
        onCardClicked: (ProductVerticalItem) -> Unit,
        it: View
    ) {
        dispatchClick(onCardClicked, scope.item as ProductVerticalItem)
    }

    private fun onQuantityRemoveClick(
        onRemoveClicked: (CarouselProduct) -> Unit,
        scope: AdapterDelegateViewBindingViewHolder<*, *>,
        it: View
    ) {
        val item = scope.item as ProductVerticalItem
        onRemoveClicked.invoke(CarouselProduct(item.toProductItem(), CarouselProduct.Source.Catalog))
    }

    private fun onImageClick(
        scope: AdapterDelegateViewBindingViewHolder<*, *>,
        onCardClicked: (ProductVerticalItem) -> Unit,
        it: View
    ) {
        dispatchClick(onCardClicked, scope.item as ProductVerticalItem)
    }

    private fun onImagePageClick(
        scope: AdapterDelegateViewBindingViewHolder<*, *>,
        onCardClicked: (ProductVerticalItem) -> Unit,
        it: Int
    ) {
        dispatchClick(onCardClicked, scope.item as ProductVerticalItem)
    }

    private fun onQuantityAddClick(
        scope: AdapterDelegateViewBindingViewHolder<*, *>,
        onIncreaseClicked: (CarouselProduct) -> Unit,
        it: View
    ) {
        val item = scope.item as ProductVerticalItem
        // Increase is ignored once basketQuantity reaches diff. For example, with diff 6 and 6
        // already in the basket, the tap does nothing.
        if (item.basketQuantity < item.diff) {
            onIncreaseClicked.invoke(CarouselProduct(item.toProductItem(), CarouselProduct.Source.Catalog))
        }
    }

    private fun onFavoriteClick(
        onFavoriteClicked: (CarouselProduct) -> Unit,
        scope: AdapterDelegateViewBindingViewHolder<*, *>,
        it: View
    ) {
        val item = scope.item as ProductVerticalItem
        onFavoriteClicked.invoke(CarouselProduct(item.toProductItem(), CarouselProduct.Source.Catalog))
    }

    private fun onAddToCartClick(
        scope: AdapterDelegateViewBindingViewHolder<*, *>,
        onReserveClicked: (CarouselProduct) -> Unit,
        onBuyClicked: (CarouselProduct) -> Unit,
        it: View
    ) {
        val item = scope.item as ProductVerticalItem
        val canReserve = item.isCanReserved
        // Reserve runs only for a reservable item that is not unavailable. Every other case goes
        // to buy, and the similar-search event is logged first when fineRare has keywords.
        if (canReserve && !item.isUnavailable) {
            onReserveClicked.invoke(CarouselProduct(item.toProductItem(), CarouselProduct.Source.Catalog))
        } else {
            val fineRare = item.fineRare
            if (fineRare != null && fineRare.keywords != null) {
                eventNameSearchSimilarWidgetClick(
                    fineRare.keywords,
                    fineRare.title
                )
            }
            onBuyClicked.invoke(CarouselProduct(item.toProductItem(), CarouselProduct.Source.Catalog))
        }
    }

    /**
     * Card, image and photo-page taps all go through here, so they log the same event before the
     * card callback.
     */
    private fun dispatchClick(onCardClicked: (ProductVerticalItem) -> Unit, item: ProductVerticalItem) {
        val fineRare = item.fineRare
        if (fineRare != null && fineRare.keywords != null) {
            eventNameSearchSimilarWidgetClick(
                fineRare.keywords,
                fineRare.title
            )
        }
        onCardClicked.invoke(item)
    }

    private fun onFindOutDetailsClick(
        onSubscribeClicked: (Any?) -> Unit,
        scope: AdapterDelegateViewBindingViewHolder<*, *>,
        it: View
    ) {
        val item = scope.item as ProductVerticalItem
        val bitrixId = item.bitrixId
        // The callback takes Any?, so bitrixId is passed as is, null included.
        onSubscribeClicked.invoke(bitrixId)
    }

    private fun bindItemViews(
        onCardClicked: (ProductVerticalItem) -> Unit,
        onCountClicked: (CarouselProduct) -> Unit,
        onRemoveClicked: (CarouselProduct) -> Unit,
        onIncreaseClicked: (CarouselProduct) -> Unit,
        onReserveClicked: (CarouselProduct) -> Unit,
        onBuyClicked: (CarouselProduct) -> Unit,
        onFavoriteClicked: (CarouselProduct) -> Unit,
        onSubscribeClicked: (Any?) -> Unit,
        scope: AdapterDelegateViewBindingViewHolder<*, *>
    ) {
        // Listeners are set once per holder and read scope.item only when tapped, so they follow
        // whatever item is bound later.
        val binding = scope.binding as ProductDetailBinding
        binding.root.throttledClick {
            onDetailsClick(scope, onCardClicked, it)
        }
        binding.viewPager.throttledClick {
            onImageClick(scope, onCardClicked, it)
        }
        binding.quantity.throttledClick {
            onQuantityClick(onCountClicked, scope, it)
        }
        binding.quantityRemove.throttledClick {
            onQuantityRemoveClick(onRemoveClicked, scope, it)
        }
        binding.quantityAdd.throttledClick {
            onQuantityAddClick(scope, onIncreaseClicked, it)
        }
        binding.buttonAddToCart.throttledClick {
            onAddToCartClick(scope, onReserveClicked, onBuyClicked, it)
        }
        binding.favoritesIndicator.throttledClick {
            onFavoriteClick(onFavoriteClicked, scope, it)
        }
        binding.findOutDetails.throttledClick {
            onFindOutDetailsClick(onSubscribeClicked, scope, it)
        }
        // The lazy is read on the next line, so the ratings adapter is created once per holder and
        // reused on every bind.
        val carouselAdapter = lazy { createPagerAdapter() }
        binding.ratingLayout.adapter = getDelegatesAdapter(carouselAdapter)
        // With no item animator, replacing the ratings list does not animate row changes.
        binding.ratingLayout.itemAnimator = null
        // Added here, not in bind, so the holder gets this decoration only once.
        binding.ratingLayout.addItemDecoration(LastItemSpacingDecoration(4))
        scope.bind {
            bindProduct(scope, carouselAdapter, onCardClicked)
        }
    }

    private fun bindProduct(
        scope: AdapterDelegateViewBindingViewHolder<*, *>,
        carouselAdapter: Lazy<AsyncListDifferDelegationAdapter<Any>>,
        onCardClicked: (ProductVerticalItem) -> Unit
    ) {
        val item = scope.item as ProductVerticalItem
        val binding = scope.binding as ProductDetailBinding

        binding.subtitle.text = item.title

        binding.titleText.setText(
            item.buildVolumeSpan(
                scope.getColor(R.color.volume)
            )
        )

        val isRare = item.isFineRare
        binding.ivFAndR.visibility = if (isRare) View.VISIBLE else View.GONE
        binding.favoritesIndicator.setImageResource(item.color)
        binding.unitPrice.visibility = if (item.oldPrice2) View.VISIBLE else View.GONE
        setGoneIf(binding.layoutTintImage){
            shouldTint(scope)
        }
        binding.buttonAddToCart.visibility = if (item.isDiscounted) View.VISIBLE else View.GONE
        binding.price.visibility = if (item.isReservable) View.VISIBLE else View.GONE
        binding.price.text = (formatInteger(item.price)).addRubleSign()
        binding.price.setTextColor(scope.context.getColor(item.priceColorRes))
        // Unavailable takes precedence over reservable, because of the branch order in
        // applyAvailabilityState.
        applyAvailabilityState(
            isPriceVisible = item.isUnavailable,
            isAddToCartVisible = item.isCanReserved,
            binding = binding
        )
        binding.diffViews.visibility = if (item.isDiscountShown) View.VISIBLE else View.GONE
        binding.oldPriceText.text = item.basketItemId
        binding.includedToolbar.diffText.visibility = if (item.isOldPriceVisible) View.VISIBLE else View.GONE

        binding.includedToolbar.diffText.text = item.countryName
        // Unit price text is written only when dyProduct is above 1. A null discountPricePerUnit
        // is shown as 0.
        if (item.dyProduct > 1) {
            val oldPriceValue = item.discountPricePerUnit?.toFloat() ?: 0f
            binding.unitPrice.text =
                (scope.context.getString(
                        R.string.fmt_discount,
                        formatFloat(oldPriceValue)
                    )).addRubleSign()
            binding.price.text = (formatInteger(item.price)).addRubleSign()
        }
        item.image?.let {
            binding.image.loadThumbnail(it,  placeholderOptions)
        }
        binding.ratingLayout.visibility = if (item.hasRatings) View.VISIBLE else View.GONE
        // The same adapter gets each new list, and AsyncListDiffer diffs it against the previous
        // one off the main thread.
        getDelegatesAdapter(carouselAdapter).setItems(item.ratings)
        binding.ivNonAlcohol.visibility = if (item.isNonAlcoholic) View.VISIBLE else View.GONE
        binding.quantityLayout.visibility = if (item.isInBasket) View.VISIBLE else View.GONE

        val resources = scope.context.resources

        binding.quantity.text =
            item.quantityFormat.resolve(resources = resources)

        binding.superPriceBadge.visibility =
            if (item.isSpecPriceVisible) View.VISIBLE else View.GONE

        binding.superPriceBadge.text = item.specPriceText
        binding.superPriceBadge.setTextColor(item.oldPriceColor)
        binding.includedInfo.root.visibility =
            if (item.isDiscountOnlineVisible) View.VISIBLE else View.GONE

        binding.includedInfo.label.text = item.availableQuantity
        binding.includedInfo.label.setTextColor(item.discountOnlineColor)
        binding.viewPager.visibility =
                if (item.hasMorePhotos) View.VISIBLE else View.GONE

        setVisibleIf(binding.dotsIndicator){
            isPagerVisible(scope)
        }

        binding.image.visibility =
            if (item.hasNoMorePhotos) View.VISIBLE else View.GONE
        if (item.hasMorePhotos) {
            binding.viewPager.adapter =
                    PhotoPagerAdapter(
                            context = scope.context,
                            images = item.morePhotos,
                            enablePinchZoom = true,
                            onImageClick = { onImagePageClick(scope, onCardClicked, it) }
                    )

            // The adapter is assigned first, so the indicator attaches to a pager that already has
            // the photos. The observer keeps the dots in step with the adapter's data.
            binding.dotsIndicator.setViewPager(binding.viewPager)
            // Cannot be null here, because the adapter was assigned just above.
            val adapter = requireNotNull(binding.viewPager.adapter)
            adapter.registerDataSetObserver(binding.dotsIndicator.dataSetObserver)
            binding.viewPager.addOnPageChangeListener(ImageScrollTracker(scope))
        }
        binding.buttonAddToCart.text = item.buttonBuyText
        // For example, available 3 shows "+3". Zero or less hides the whole counter.
        if (item.available > 0) {
            binding.linearContainer.visibility = View.VISIBLE
            val availableText = "+${item.available}"
            binding.footerText.text = availableText
            val paint: Paint = binding.footerText.paint
            // The shader spans exactly the measured text width, so the three colours cover the
            // text whatever its length. The positions are null, so the colours are spaced evenly,
            // and CLAMP extends the end colours past the edges.
            val width = paint.measureText(availableText)
            // Horizontal gradient across the counter text
            val textShader: Shader = LinearGradient(
                    0f,
                    0f,
                    width,
                    binding.footerText.textSize,
                    intArrayOf(
                            Color.parseColor("#E40F7E"),
                            Color.parseColor("#4A0348"),
                            Color.parseColor("#28282A")
                    ),
                    null,
                    Shader.TileMode.CLAMP
            )
            binding.footerText.paint.setShader(textShader)
        } else {
            binding.linearContainer.visibility = View.GONE
        }

        val view = binding.includedSpecs
        view.root.visibility = if (item.hasRatings2) View.VISIBLE else View.GONE
        view.card.setCardBackgroundColor(item.topShieldPercent)
        // Left padding is topShieldLines converted from dp. Right padding is a fixed 5 dp.
        view.text.setPadding(
            dpToPx(item.topShieldLines),
            0,
            dpToPx(5),
            0
        )
        view.text.setTextColor(item.topShieldColor)
        view.text.text = item.topShieldText
        view.topShieldIcon.visibility =
            if (item.isTopShieldIconVisible) View.VISIBLE else View.GONE

        item.floatingDiscountShortText?.let {
            view.topShieldIcon.loadImage(it)
        }

        // This must stay after the lines that set these views, because it overrides their
        // visibility for rare items.
        if (isRare) {
            binding.ratingLayout.visibility = View.GONE
            binding.ratingLayout.removeAllViews()
            binding.ivNonAlcohol.visibility = View.GONE
            binding.linearContainer.visibility = View.GONE
        }

    }

    // The image is tinted while the item is unavailable or can only be reserved.
    private fun shouldTint(scope: AdapterDelegateViewBindingViewHolder<*, *>): Boolean {
        val item = scope.item as ProductVerticalItem
        return item.isUnavailable || item.isCanReserved
    }

    /**
     * The ratings list mixes two row types, each handled by its own delegate. ItemDiffCallback
     * decides which rows changed.
     */
    private fun createPagerAdapter(): AsyncListDifferDelegationAdapter<Any> {
        return AsyncListDifferDelegationAdapter(
            ItemDiffCallback,
                RatingDelegates.createRatingDelegate(),
                UserRatingDelegates.createRatingDelegate()
        )
    }

    /**
     * The first call creates the adapter, and later calls return the same instance.
     */
    private fun getDelegatesAdapter(carouselAdapter: Lazy<AsyncListDifferDelegationAdapter<Any>>): AsyncListDifferDelegationAdapter<Any> {
        return carouselAdapter.value
    }

}
