/*
 * Builds the adapter delegate that draws a ProductVerticalItem card through ProductDetailBinding
 * and sends its taps to callbacks supplied by the caller. Setup runs once per view holder in
 * bindItemViews. It attaches debounced listeners that read scope.item at tap time, prepares a
 * lazily created nested rating list and registers bindProduct. bindProduct then runs on every bind
 * and sets text, colors, images, the photo pager and visibility from the current item. Most tap
 * paths wrap the item in a CarouselProduct with OrdinaryBackendSource before calling back.
 */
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
import app.util2.setOnDebouncedClickListener
import app.catalog.model.ListItem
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

/**
 * Holds no state of its own; each function works only on the view holder scope, binding and
 * callbacks passed in.
 */
object ProductItemDelegates {

    /**
     * Returns a delegate that claims a list entry only when it is a ProductVerticalItem, inflates
     * ProductDetailBinding without attaching it to the parent, and takes its LayoutInflater from
     * the shared InflaterFactory instance.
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
        // This block runs once for each view holder the delegate creates, not once per bound item,
        // so listeners and the nested adapter are set up once and reused across recycled items.
        bindItemViews(
            onCardClicked, onCountClicked, onRemoveClicked, onIncreaseClicked,
            onReserveClicked, onBuyClicked, onFavoriteClicked, onSubscribeClicked, this
        )
    }

    private fun isPagerVisible(scope: AdapterDelegateViewBindingViewHolder<*, *>): Boolean {
        return (scope.item as ProductVerticalItem).hasMorePhotos
    }

    /**
     * Branch order gives availability priority over reservability. When available, legalText,
     * actionButton and statusText are all hidden. When unavailable but reservable, only statusText
     * is shown. When neither, legalText and actionButton are shown. For example, available=true
     * with canReserved=true still hides all three.
     */
    fun applyAvailabilityState(
        isPriceVisible: Boolean,
        isAddToCartVisible: Boolean,
        binding: ProductDetailBinding
    ) {
        when {
            isPriceVisible -> {
                binding.legalText.visibility = View.GONE
                binding.actionButton.visibility = View.GONE
                binding.statusText.visibility = View.GONE
            }

            isAddToCartVisible -> {
                binding.legalText.visibility = View.GONE
                binding.actionButton.visibility = View.GONE
                binding.statusText.visibility = View.VISIBLE
            }

            else -> {
                binding.legalText.visibility = View.VISIBLE
                binding.actionButton.visibility = View.VISIBLE
                binding.statusText.visibility = View.GONE
            }
        }
    }

    /**
     * The false case uses INVISIBLE rather than GONE, so the view keeps its layout space while
     * hidden.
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
        onCountClicked.invoke(CarouselProduct(item.toProductItem(), CarouselProduct.ProductSource.OrdinaryBackendSource))
    }

    /**
     * Handles a tap anywhere on the card root and goes through dispatchClick, so a search-similar
     * event may be logged before the card callback runs.
     */
    private fun onDetailsClick(
        scope: AdapterDelegateViewBindingViewHolder<*, *>,
        onCardClicked: (ProductVerticalItem) -> Unit,
        it: View
    ) {
        dispatchClick(onCardClicked, scope.item as ProductVerticalItem)
    }

    /**
     * Bound to shareButton in bindItemViews; each tap forwards the item to onRemoveClicked,
     * wrapped as a backend-sourced CarouselProduct.
     */
    private fun onQuantityRemoveClick(
        onRemoveClicked: (CarouselProduct) -> Unit,
        scope: AdapterDelegateViewBindingViewHolder<*, *>,
        it: View
    ) {
        val item = scope.item as ProductVerticalItem
        onRemoveClicked.invoke(CarouselProduct(item.toProductItem(), CarouselProduct.ProductSource.OrdinaryBackendSource))
    }

    /**
     * Bound to the photoPager view itself; it shares dispatchClick with root and page taps, so all
     * three reach the same card callback.
     */
    private fun onImageClick(
        scope: AdapterDelegateViewBindingViewHolder<*, *>,
        onCardClicked: (ProductVerticalItem) -> Unit,
        it: View
    ) {
        dispatchClick(onCardClicked, scope.item as ProductVerticalItem)
    }

    /**
     * Receives the tapped page index from PhotoPagerAdapter; the index does not affect the result,
     * and the card callback gets the whole item.
     */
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
        // Increase is ignored once basketQuantity reaches availableQuantity. For example, with 6
        // available and 6 already in the basket, the tap does nothing.
        if (item.basketQuantity < item.availableQuantity) {
            onIncreaseClicked.invoke(CarouselProduct(item.toProductItem(), CarouselProduct.ProductSource.OrdinaryBackendSource))
        }
    }

    private fun onFavoriteClick(
        onFavoriteClicked: (CarouselProduct) -> Unit,
        scope: AdapterDelegateViewBindingViewHolder<*, *>,
        it: View
    ) {
        val item = scope.item as ProductVerticalItem
        onFavoriteClicked.invoke(CarouselProduct(item.toProductItem(), CarouselProduct.ProductSource.OrdinaryBackendSource))
    }

    /**
     * Reserves only when canReserved is true and available is false; every other combination buys.
     * For example, canReserved=true with available=true goes to onBuyClicked. That path first logs
     * the search-similar event when searchInfo has non-null keywords.
     */
    private fun onAddToCartClick(
        scope: AdapterDelegateViewBindingViewHolder<*, *>,
        onReserveClicked: (CarouselProduct) -> Unit,
        onBuyClicked: (CarouselProduct) -> Unit,
        it: View
    ) {
        val item = scope.item as ProductVerticalItem
        val canReserve = item.canReserved
        if (canReserve && !item.available) {
            onReserveClicked.invoke(CarouselProduct(item.toProductItem(), CarouselProduct.ProductSource.OrdinaryBackendSource))
        } else {
            val fineRare = item.searchInfo
            if (fineRare != null && fineRare.keywords != null) {
                eventNameSearchSimilarWidgetClick(
                    fineRare.keywords,
                    fineRare.title
                )
            }
            onBuyClicked.invoke(CarouselProduct(item.toProductItem(), CarouselProduct.ProductSource.OrdinaryBackendSource))
        }
    }

    /**
     * Logs the search-similar widget click only when searchInfo and its keywords are both
     * non-null. It then always invokes onCardClicked with the item itself rather than a
     * CarouselProduct.
     */
    private fun dispatchClick(onCardClicked: (ProductVerticalItem) -> Unit, item: ProductVerticalItem) {
        val fineRare = item.searchInfo
        if (fineRare != null && fineRare.keywords != null) {
            eventNameSearchSimilarWidgetClick(
                fineRare.keywords,
                fineRare.title
            )
        }
        onCardClicked.invoke(item)
    }

    /**
     * Passes bitrixId straight to the Any?-typed callback, so the receiver must handle that
     * field's type and nullness.
     */
    private fun onFindOutDetailsClick(
        onSubscribeClicked: (Any?) -> Unit,
        scope: AdapterDelegateViewBindingViewHolder<*, *>,
        it: View
    ) {
        val item = scope.item as ProductVerticalItem
        val bitrixId = item.bitrixId
        onSubscribeClicked.invoke(bitrixId)
    }

    /**
     * Wiring follows the view, not the handler name. shareButton goes to onRemoveClicked,
     * closeButton to onQuantityAddClick, button to the buy-or-reserve choice and actionButton to
     * onSubscribeClicked. Each listener captures scope, so a tap acts on the item bound at that
     * moment.
     */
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
        val binding = scope.binding as ProductDetailBinding
        binding.root.setOnDebouncedClickListener {
            onDetailsClick(scope, onCardClicked, it)
        }
        binding.photoPager.setOnDebouncedClickListener {
            onImageClick(scope, onCardClicked, it)
        }
        binding.countText.setOnDebouncedClickListener {
            onQuantityClick(onCountClicked, scope, it)
        }
        binding.shareButton.setOnDebouncedClickListener {
            onQuantityRemoveClick(onRemoveClicked, scope, it)
        }
        binding.closeButton.setOnDebouncedClickListener {
            onQuantityAddClick(scope, onIncreaseClicked, it)
        }
        binding.button.setOnDebouncedClickListener {
            onAddToCartClick(scope, onReserveClicked, onBuyClicked, it)
        }
        binding.favoriteButton.setOnDebouncedClickListener {
            onFavoriteClick(onFavoriteClicked, scope, it)
        }
        binding.actionButton.setOnDebouncedClickListener {
            onFindOutDetailsClick(onSubscribeClicked, scope, it)
        }
        // One rating adapter is made per view holder. lazy creates it on the first value access,
        // which happens on the next line, and bindProduct reuses that same instance through
        // getDelegatesAdapter.
        val carouselAdapter = lazy { createPagerAdapter() }
        binding.reviewList.adapter = getDelegatesAdapter(carouselAdapter)
        binding.reviewList.itemAnimator = null
        binding.reviewList.addItemDecoration(LastItemSpacingDecoration(4))
        scope.bind {
            bindProduct(scope, carouselAdapter, onCardClicked)
        }
    }

    /**
     * Recycled holders keep the previous item's view state, so nearly every view here is set to
     * both its shown and hidden form from the current item's flags.
     */
    private fun bindProduct(
        scope: AdapterDelegateViewBindingViewHolder<*, *>,
        carouselAdapter: Lazy<AsyncListDifferDelegationAdapter<ListItem>>,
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

        val isRare = item.fineRare
        binding.iconLeft.visibility = if (isRare) View.VISIBLE else View.GONE
        binding.favoriteButton.setImageResource(item.favoriteIconRes)
        binding.ratingText.visibility = if (item.availableQuantityLow) View.VISIBLE else View.GONE
        // Overlay visibility follows shouldTint, which is true when the item is available or
        // reservable.
        binding.frameOverlay.setGoneIf {
            shouldTint(scope)
        }
        binding.button.visibility = if (item.isDiscounted) View.VISIBLE else View.GONE
        binding.priceText.visibility = if (item.isReservable) View.VISIBLE else View.GONE
        binding.priceText.text = (item.price.formatInteger()).addRubleSign()
        binding.priceText.setTextColor(scope.context.getColor(item.priceColorRes))
        applyAvailabilityState(
            isPriceVisible = item.available,
            isAddToCartVisible = item.canReserved,
            binding = binding
        )
        binding.group.visibility = if (item.isDiscountShown) View.VISIBLE else View.GONE
        binding.oldPriceText.text = item.oldPriceText
        binding.includedToolbar.text.visibility = if (item.isOldPriceVisible) View.VISIBLE else View.GONE

        binding.includedToolbar.text.text = item.diffText
        // For multi-packs (pack above 1), ratingText shows the per-unit discount price through
        // R.string.fmt_discount with a ruble sign. A null discountPricePerUnit falls back to 0f;
        // for example, pack 6 with no per-unit price formats 0f.
        if (item.pack > 1) {
            val oldPriceValue = item.discountPricePerUnit?.toFloat() ?: 0f
            binding.ratingText.text =
                (scope.context.getString(
                        R.string.fmt_discount,
                        oldPriceValue.formatFloat()
                    )).addRubleSign()
            binding.priceText.text = (item.price.formatInteger()).addRubleSign()
        }
        // The thumbnail is requested only when image is non-null; a null image leaves the
        // ImageView untouched.
        item.image?.let {
            binding.image.loadThumbnail(it,  placeholderOptions)
        }
        binding.reviewList.visibility = if (item.hasRatings) View.VISIBLE else View.GONE
        // setItems hands the list to the AsyncListDiffer, which diffs it against the previous rows
        // with ItemDiffCallback in the background before updating.
        getDelegatesAdapter(carouselAdapter).setItems(item.ratings)
        binding.iconRight.visibility = if (item.isNonAlcoholic) View.VISIBLE else View.GONE
        binding.frameContainer.visibility = if (item.isInBasket) View.VISIBLE else View.GONE

        val resources = scope.context.resources

        binding.countText.text =
            item.quantityFormat.resolve(resources = resources)

        binding.descriptionText.visibility =
            if (item.isSpecPriceVisible) View.VISIBLE else View.GONE

        binding.descriptionText.text = item.specPriceText
        binding.descriptionText.setTextColor(item.oldPriceColor)
        binding.includedInfo.root.visibility =
            if (item.isDiscountOnlineVisible) View.VISIBLE else View.GONE

        binding.includedInfo.titleText.text = item.discountOnlineText
        binding.includedInfo.titleText.setTextColor(item.discountOnlineColor)
        // The pager and the single image are driven by two separate flags, hasMorePhotos and
        // hasNoMorePhotos, while the dots indicator only turns invisible and keeps its space.
        binding.photoPager.visibility =
                if (item.hasMorePhotos) View.VISIBLE else View.GONE

        setVisibleIf(binding.dotsIndicator){
            isPagerVisible(scope)
        }

        binding.image.visibility =
            if (item.hasNoMorePhotos) View.VISIBLE else View.GONE
        // A new PhotoPagerAdapter with pinch zoom is built on every bind for items with extra
        // photos, and its page taps go through onImagePageClick.
        if (item.hasMorePhotos) {
            binding.photoPager.adapter =
                    PhotoPagerAdapter(
                            context = scope.context,
                            images = item.morePhotos,
                            enablePinchZoom = true,
                            onImageClick = { onImagePageClick(scope, onCardClicked, it) }
                    )

            // Clearing first drops listeners left from earlier binds, including the previous
            // ImageScrollTracker, so one page change logs one event. Clearing after
            // addOnPageChangeListener would remove the new tracker.
            binding.photoPager.clearOnPageChangeListeners()
            binding.dotsIndicator.setViewPager(binding.photoPager)
            // The adapter was assigned just above, so requireNotNull does not throw here; the
            // indicator's observer lets the dots follow changes in page count.
            val adapter = requireNotNull(binding.photoPager.adapter)
            adapter.registerDataSetObserver(binding.dotsIndicator.dataSetObserver)
            binding.photoPager.addOnPageChangeListener(ImageScrollTracker(scope))
        }
        binding.button.text = item.buttonBuyText
        // A positive itemAddPoints is shown with a plus prefix, for example 25 becomes "+25"; zero
        // or a negative value hides the container.
        if (item.itemAddPoints > 0) {
            binding.linearContainer.visibility = View.VISIBLE
            val availableText = "+${item.itemAddPoints}"
            binding.footerText.text = availableText
            val paint: Paint = binding.footerText.paint
            // Width is measured with the TextView's own paint and text, so the gradient ends where
            // the drawn text ends and CLAMP holds the last color beyond it.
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

        // The top shield takes its card color from topShieldPercent and its left padding, in dp,
        // from topShieldLines, with a fixed 5 dp right padding.
        val view = binding.includedSpecs
        view.root.visibility = if (item.discountOnlineShieldVisible) View.VISIBLE else View.GONE
        view.card.setCardBackgroundColor(item.topShieldPercent)
        view.text.setPadding(
            dpToPx(item.topShieldLines),
            0,
            dpToPx(5),
            0
        )
        view.text.setTextColor(item.topShieldColor)
        view.text.text = item.topShieldTitle
        view.image.visibility =
            if (item.topShieldActive) View.VISIBLE else View.GONE

        item.topShieldLabel?.let {
            view.image.loadImage(it)
        }

        // This block must stay last. For fineRare items it hides reviewList, iconRight and
        // linearContainer after earlier lines may have shown them, and removeAllViews empties the
        // rating list's child views.
        if (isRare) {
            binding.reviewList.visibility = View.GONE
            binding.reviewList.removeAllViews()
            binding.iconRight.visibility = View.GONE
            binding.linearContainer.visibility = View.GONE
        }

    }

    // The image is tinted while the item is unavailable or can only be reserved.
    private fun shouldTint(scope: AdapterDelegateViewBindingViewHolder<*, *>): Boolean {
        val item = scope.item as ProductVerticalItem
        return item.available || item.canReserved
    }

    /**
     * Combines two rating delegates in one list, diffed by ItemDiffCallback; the lazy in
     * bindItemViews creates it at most once per holder.
     */
    private fun createPagerAdapter(): AsyncListDifferDelegationAdapter<ListItem> {
        return AsyncListDifferDelegationAdapter(
            ItemDiffCallback,
                createRatingDelegate(),
                UserRatingDelegates.createRatingDelegate()
        )
    }

    /**
     * Reading value creates the adapter on the first call and returns the same instance
     * afterwards.
     */
    private fun getDelegatesAdapter(carouselAdapter: Lazy<AsyncListDifferDelegationAdapter<ListItem>>): AsyncListDifferDelegationAdapter<ListItem> {
        return carouselAdapter.value
    }

}
